package app.notes;

import android.content.Context;

import app.entity.FileInfo;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase;

public final class FolderRepository {
    public static FolderRepository instance;
    public final Object lock;
    public final Object appContext;
    public final Object database;

    public FolderRepository(Context context) {
        this.lock = new Object();
        this.appContext = context.getApplicationContext();
        if (FolderDataBase.instance == null) {
            FolderDataBase.instance = androidx.room.Room.databaseBuilder(((Context) this.appContext).getApplicationContext(), FolderDataBase.class, FolderDataBase.databaseName).build();
        }
        this.database = FolderDataBase.instance;
    }

    public static FolderRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FolderRepository(context.getApplicationContext());
        }
        return instance;
    }

    public int countByName(String name) {
        int count;
        synchronized (this.lock) {
            count = ((FolderDataBase) this.database).folderDao().countByName(name);
        }
        return count;
    }

    public void upsertFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            if (((FolderDataBase) this.database).folderDao().update(fileInfo) <= 0) {
                ((FolderDataBase) this.database).folderDao().countByName(fileInfo.name);
            }
        }
    }

    public void deleteByName(String name) {
        synchronized (this.lock) {
            ((FolderDataBase) this.database).folderDao().deleteByName(name);
        }
    }

    public long saveFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            FileInfo existing = ((FolderDataBase) this.database).folderDao().getByName(fileInfo.name);
            if (existing == null) {
                return ((FolderDataBase) this.database).folderDao().insert(fileInfo);
            }
            return existing.id;
        }
    }

    public void updateFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            ((FolderDataBase) this.database).folderDao().update(fileInfo);
        }
    }

    /** Drops the folder row of a folder that is gone (its path is the key deleteByName takes). */
    public void removeFolder(String path) {
        deleteByName(path);
    }
}
