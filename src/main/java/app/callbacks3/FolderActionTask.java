/*
 * Defers a picker request for either the home screen or a folder screen. The constructor used sets
 * kind, and kind decides which activity host is cast to. When invoked, the ActionType ordinal
 * picks the picker call on that activity, and the name and the two strings are passed through as
 * given.
 */
package app.callbacks3;

import app.cache.ActionType;
import app.function.NoArgFunction;
import kotlin.Unit;
import app.pdf.actions.BaseDocumentActivity;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class FolderActionTask implements NoArgFunction {
    public final int kind;
    public final ActionType action;
    public final BaseDocumentActivity host;
    public final String name, arg1, arg2;

    /**
     * Sets kind 0, so host must be the home activity.
     */
    public FolderActionTask(PdfReaderHomeActivity host, ActionType action, String name, String arg1, String arg2) {
        this.kind = 0;
        this.host = host;
        this.action = action;
        this.name = name;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets kind 1, so host must be a folder screen. Apart from the types, the parameter order
     * differs from the other constructor: the action comes first.
     */
    public FolderActionTask(ActionType action, FolderInternalActivity host, String name, String arg1, String arg2) {
        this.kind = 1;
        this.action = action;
        this.host = host;
        this.name = name;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        String extra = arg2;
        String data = arg1;
        String pickerAction = name;
        BaseDocumentActivity activity = host;
        ActionType actionType = action;
        switch (kind) {
            case 0:
                BaseActivity homeActivity = ((PdfReaderHomeActivity) activity);
                // Kind 0 handles ordinals 0 to 2 and returns null. Kind 1 also handles ordinal 3
                // and returns Unit.
                int ordinal = actionType.ordinal();
                if (ordinal == 0) {
                    homeActivity.openDocumentPicker(pickerAction);
                } else if (ordinal == 1) {
                    homeActivity.openImagePicker(pickerAction);
                } else if (ordinal == 2) {
                    homeActivity.openFilePicker(pickerAction, data, extra);
                }
                return null;
            default:
                int actionOrdinal = actionType.ordinal();
                BaseActivity folderInternalActivity = (FolderInternalActivity) activity;
                if (actionOrdinal == 0) {
                    folderInternalActivity.openDocumentPicker(pickerAction);
                } else if (actionOrdinal == 1) {
                    folderInternalActivity.openImagePicker(pickerAction);
                } else if (actionOrdinal == 2) {
                    folderInternalActivity.openFilePicker(pickerAction, data, extra);
                } else if (actionOrdinal == 3) {
                    // Ordinal 3 ignores arg1 and arg2. It relaunches with the folder screen's own
                    // pendingData and pendingExtra and marks the launch as FOLDER.
                    folderInternalActivity.launchWithKind(pickerAction, folderInternalActivity.pendingData, folderInternalActivity.pendingExtra, ActionType.FOLDER);
                }
                return Unit.INSTANCE;
        }
    }
}
