package app.pdffiles;

import app.paths.PathUtils;

import androidx.room.Room;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.data2.ReaderSettings;
import app.storage.PublicMediaStorage;
import app.support.SystemUtils;

import ads.request.StringDecoder.AdHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.db.AppDataBase;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class PdfRepository {
    public static PdfRepository instance;
    public Context context;
    public AppExecutors executor;
    public AppDataBase database;

    public static PdfRepository getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            PdfRepository repository = new PdfRepository();
            repository.executor = AppExecutors.getInstance();
            if (AppDataBase.instance == null) {
                AppDataBase.instance = Room.databaseBuilder(appContext.getApplicationContext(), AppDataBase.class, AppDataBase.databaseName).build();
            }
            repository.database = AppDataBase.instance;
            repository.context = appContext;
            PdfRepository.instance = repository;
        }
        return PdfRepository.instance;
    }

    public void fillMissingTitles() {
        try {
            AppDataBase db = this.database;
            List<FileItem> allRecords = db.recordDao().getAll();
            if (allRecords != null && !allRecords.isEmpty()) {
                ArrayList<FileItem> toUpdate = new ArrayList<>();
                for (FileItem record : allRecords) {
                    if (record != null && !TextUtils.isEmpty(record.path) && TextUtils.isEmpty(record.title)) {
                        record.title = PathUtils.getDisplayName(record.path);
                        toUpdate.add(record);
                    }
                }
                if (!toUpdate.isEmpty()) {
                    db.recordDao().updateAll(toUpdate);
                }
                toUpdate.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAsync(FileItem filePath) {
        if (filePath == null) return;
        // app.tasks.ActionRunnable (a class of many kinds) ran this as kind 13: update the record, or
        // insert it when no row was updated.
        executor.executor.execute(() -> {
            try {
                if (database.recordDao().update(filePath) <= 0) {
                    database.recordDao().insert(filePath);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    public void saveRecord(FileItem filePath) {
        AppDataBase db = this.database;
        if (filePath == null) return;
        try {
            long result = db.recordDao().insert(filePath);
            if (result <= 0) {
                db.recordDao().updateByPath(filePath.path);
            }
            AdHelpers.decodeString("", "");
            String pdfLabel = app.support.PdfStrings.TAG;
            String textLabel = app.support.LogUtils2.TAG;
            ReaderSettings settings = ReaderSettings.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAsync(FileItem record) {
        if (record == null) return;
        // The save runs on the executor.
        executor.executor.execute(() -> saveRecord(record));
    }

    public List<FileItem> getAllRecords() {
        String appDir = FileUtils.getAppFilesDir(context).getAbsolutePath();
        boolean useLegacyQuery = !SystemUtils.isAndroid11OrLater() || Environment.isExternalStorageManager();
        AppDataBase db = this.database;
        if (useLegacyQuery) {
            return db.recordDao().getAll();
        }
        // Without all-files access: records in the app directory, readable ones in the public directory, and unassigned ones
        String publicDir = null;
        try {
            publicDir = PublicMediaStorage.getInstance().getDocumentsPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<FileItem> records = new ArrayList<>();
        List<FileItem> byDir = db.recordDao().findByDirectory(appDir);
        if (byDir != null && byDir.size() > 0) {
            records.addAll(byDir);
        }
        if (!TextUtils.isEmpty(publicDir)) {
            List<FileItem> byPublic = db.recordDao().findByDirectory(publicDir);
            if (byPublic != null && byPublic.size() > 0) {
                for (FileItem item : byPublic) {
                    if (item != null && !TextUtils.isEmpty(item.path)) {
                        File file = new File(item.path);
                        if (file.exists() && file.canRead()) {
                            records.add(item);
                        }
                    }
                }
            }
        }
        List<FileItem> unassigned = database.recordDao().findUnassigned();
        if (unassigned != null && !unassigned.isEmpty()) {
            records.addAll(unassigned);
        }
        return records;
    }

    public FileItem findByPath(String filePath) {
        return database.recordDao().findByPath(filePath);
    }

    public interface ListCallback {
        void onError();
        void onLoaded(ArrayList<FileItem> list);
    }

    public interface ItemCallback {
        void onLoaded(FileItem item);
    }

    static {
        AdHelpers.decodeString("", "");
    }

    /** Deletes the stored record of a file (lambdas.ActionTask's last kind, once the file is gone from disk). */
    public void delete(FileItem item) {
        database.recordDao().deleteByPath(item.path);
    }
}
