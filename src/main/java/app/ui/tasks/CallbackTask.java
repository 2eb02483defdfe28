package app.ui.tasks;

import android.widget.Toast;

import app.pdf.actions.BaseDocumentActivity;
import app.pdfviewer.DialogCallbackBase;

/** Posted to the main thread by a worker step; kind 3: the file could not be opened (LoadDocumentTask2). */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public CallbackTask(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseDocumentActivity activity = (BaseDocumentActivity) this.owner;
        if (activity.isAlive()) {
            Toast.makeText(activity, pdf.reader.pdfviewer.pdfeditor.R.string.toast_cannot_open_pdf, Toast.LENGTH_SHORT).show();
        }
        ((DialogCallbackBase) this.callback).onResume();
    }
}
