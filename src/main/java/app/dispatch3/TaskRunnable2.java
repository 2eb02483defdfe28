package app.dispatch3;

import app.pdf.preview.DocSaveTask;
import app.pdf.preview.SavePdfJob;
import save.SaveCallback;

/** The save SavePdfJob starts on the worker pool (kind 1): the viewer's file is written by DocSaveTask. */
public final class TaskRunnable2 implements Runnable {
    public final SavePdfJob job;
    public final int mode;
    public final int kind;
    public final SaveCallback callback;

    public TaskRunnable2(SavePdfJob job, int mode, int kind, SaveCallback callback) {
        this.job = job;
        this.mode = mode;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        new DocSaveTask(job.activity, job.activity.filePath, callback, false, false, false, true).run();
    }
}
