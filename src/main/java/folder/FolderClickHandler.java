package folder;

import app.function.Callback;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

/** The empty folder's "add from the app" card (kind 2): the app's file picker for the folder. */
public final class FolderClickHandler implements Callback {
    public final FolderInternalActivity activity;
    public final int kind;

    public FolderClickHandler(FolderInternalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        activity.launchImport();
        return Unit.INSTANCE;
    }
}
