package app.callbacks3;

import java.util.concurrent.atomic.AtomicBoolean;

import app.filewatch.Callback;
import app.filewatch.FileScanner;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;

public final class MergeChooserCallback implements Callback {
    public final int kind;
    public final MergePdfChooserActivity activity;

    @Override
    public final void onDone() {
        switch (this.kind) {
            case 0:
                activity.scanning = false;
                activity.refreshList();
                activity.updateViews();
                break;
            default:
                AtomicBoolean atomicBoolean = FileScanner.initialized;
                activity.onFilesLoaded(FileScanner.InstanceHolder.instance.getVisibleFiles());
                break;
        }
    }

    public MergeChooserCallback(MergePdfChooserActivity mergePdfChooserActivity, int kind) {
        this.kind = kind;
        this.activity = mergePdfChooserActivity;
    }
}
