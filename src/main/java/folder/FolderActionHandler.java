package folder;

import app.function.Callback;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

/** The empty folder's "add from the device" card (kind 1): the file picker for the folder. */
public final class FolderActionHandler implements Callback {
    public final FolderInternalActivity activity;
    public final int kind;

    public FolderActionHandler(FolderInternalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        activity.launchPicker("");
        return Unit.INSTANCE;
    }
}
