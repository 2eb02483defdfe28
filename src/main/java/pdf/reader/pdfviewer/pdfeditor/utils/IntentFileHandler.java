package pdf.reader.pdfviewer.pdfeditor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.filetype.FileType;
import app.pdf.actions.DocumentOpener;
import app.pdffiles.FileItem;
import app.support.FileTypeUtil;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

/** Opens the files that a VIEW or SEND intent hands to the app (SplashIntentTask, IntentDispatchTask). */
public final class IntentFileHandler {
    public static final IntentFileHandler INSTANCE = new IntentFileHandler();
    public static final String TAG = "IntentFileHandler";

    /** SINGLE while an intent hands in one file. */
    public static FileType openMode = FileType.SINGLE;

    private IntentFileHandler() {
    }

    /** The file of a VIEW intent's data or a SEND intent's stream; content is copied to the cache. */
    public static ArrayList<FileItem> readFiles(Activity activity, Intent intent) {
        ArrayList<FileItem> files = new ArrayList<>();
        Uri uri = Intent.ACTION_SEND.equals(intent.getAction())
                ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)
                        : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM))
                : intent.getData();
        if (uri == null) {
            return files;
        }
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String name = FileUtils.nameOf(activity, uri);
            file = new File(new File(activity.getCacheDir(), "shared"), name);
            file.getParentFile().mkdirs();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return files;
            }
        }
        if (file.isFile()) {
            FileItem item = new FileItem();
            item.path = file.getPath();
            item.filePath = file.getPath();
            item.name = file.getName();
            files.add(item);
        }
        openMode = files.size() > 1 ? FileType.MULTIPLE : FileType.SINGLE;
        return files;
    }

    /** Opens the first file in its viewer: the PDF viewer, or the office viewer for other types. */
    public static void openSingle(Activity activity, Intent intent, ArrayList files) {
        FileItem item = (FileItem) files.get(0);
        if (FileTypeUtil.getFileType(item) == 1) {
            DocumentOpener.open(activity, item.path, item, 0, TAG);
        } else {
            WPSPreviewActivity.start(activity, item.path);
        }
    }

    /** Several files: each is opened in turn, the last one on top. */
    public static void openMultiple(Activity activity, ArrayList files, int sortMode, Intent intent) {
        for (Object file : files) {
            ArrayList<Object> one = new ArrayList<>();
            one.add(file);
            openSingle(activity, intent, one);
        }
    }
}
