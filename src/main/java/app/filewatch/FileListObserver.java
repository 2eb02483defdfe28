package app.filewatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import app.callbacks3.TaskRunnable;
import app.pdffiles.FileItem;
import util.tasks.DispatchTask;

public abstract class FileListObserver implements Observer {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void update(Observable ob, Object arg) {
        if (arg instanceof ArrayList) {
            handler.post(new DispatchTask(4, this, (ArrayList)arg));
        } else if (arg instanceof FileItem) {
            handler.post(new TaskRunnable(3, this, (FileItem)arg));
        }

    }

    public abstract void onFilesChanged(ArrayList<FileItem> files);
    public abstract void onFileChanged(FileItem file);
}
