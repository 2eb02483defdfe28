/*
 * A click callback on the folder screen that opens the images-to-PDF picker. It reads neither its
 * argument nor kind, and returns Unit as its result.
 */
package pdf.convert.handlers;

import app.function.Callback;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

/** The empty folder's "images to PDF" card (kind 7): the images-to-PDF picker. */
public final class ActivityActionLambda implements Callback {
    public final FolderInternalActivity activity;
    public final int kind;

    public ActivityActionLambda(FolderInternalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        // The folder activity is the context the picker starts from.
        Img2PDFChooseActivity.start(activity);
        return Unit.INSTANCE;
    }
}
