/*
 * Dialog callback whose execute picks its action by taskType. Type 0 invokes the owning activity's
 * retryOpenAction; every other value resets a DecryptTask's dialog and shows it again.
 */
package app.pdf.actions;

import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;

public final class DeferredCommandAction extends DialogCallbackBase {
    public final int taskType;
    public final Object target;

    public DeferredCommandAction(Object target, int taskType) {
        super(8);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (taskType) {
            case 0: {
                ((BaseDocumentActivity) target).retryOpenAction.invoke();
                break;
            }
            default: {
                DecryptTask task = (DecryptTask) target;
                // The reset runs before show, so the dialog reopens from its reset state.
                task.dialog.reset();
                task.dialog.show();
                break;
            }
        }
    }
}
