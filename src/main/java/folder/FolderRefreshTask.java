package folder;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

/** A pending reading of the folder shown, posted on the folder screen's handler (DispatchRunnable's last kind cancels it). */
public final class FolderRefreshTask implements Runnable {
    public final FolderInternalActivity activity;

    public FolderRefreshTask(FolderInternalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshFolder();
    }
}
