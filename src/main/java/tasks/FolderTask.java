package tasks;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

/** Shows a folder listing once it is loaded (DispatchRunnable's last kind runs kind 1 through runWithCheck). */
public final class FolderTask implements Runnable {
    public final FolderInternalActivity activity;
    public final FolderInternalActivity.FolderEntry entry;
    public final int kind;

    public FolderTask(FolderInternalActivity activity, FolderInternalActivity.FolderEntry entry, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.refreshFolder();
    }
}
