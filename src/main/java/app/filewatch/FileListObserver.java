/*
 * Forwards Observable notifications to the main thread through a Handler on the main looper. A
 * list goes to onFilesChanged and a single FileItem to onFileChanged. Arguments of any other type
 * are ignored.
 */
package app.filewatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import app.pdffiles.FileItem;

public abstract class FileListObserver implements Observer {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void update(Observable ob, Object arg) {
        // The list's elements are not type-checked before the unchecked cast to
        // ArrayList<FileItem>, and the same list object is handed on.
        if (arg instanceof ArrayList) {
            // util.tasks.DispatchTask and app.callbacks3.TaskRunnable (classes of many kinds) ran these.
            handler.post(() -> onFilesChanged((ArrayList<FileItem>) arg));
        } else if (arg instanceof FileItem) {
            handler.post(() -> onFileChanged((FileItem) arg));
        }

    }

    public abstract void onFilesChanged(ArrayList<FileItem> files);
    public abstract void onFileChanged(FileItem file);
}
