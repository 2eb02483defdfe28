package app.callbacks3;

import app.cache.ActionType;
import app.function.NoArgFunction;
import kotlin.Unit;
import app.pdf.actions.BaseDocumentActivity;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/**
 * Picker dispatch for two host activities. The constructor that is used fixes kind, and the host's
 * type must match it.
 */
public final class FolderActionTask implements NoArgFunction {
    public final int kind;
    public final ActionType action;
    public final BaseDocumentActivity host;
    public final String name, arg1, arg2;

    public FolderActionTask(PdfReaderHomeActivity host, ActionType action, String name, String arg1, String arg2) {
        this.kind = 0;
        this.host = host;
        this.action = action;
        this.name = name;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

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
        String str3 = arg2;
        String str2 = arg1;
        String str = name;
        BaseDocumentActivity ba = host;
        ActionType actionType = action;
        switch (kind) {
            case 0:
                BaseActivity dr = ((PdfReaderHomeActivity) ba);
                // Kind 0 handles ordinals 0 to 2 and returns null. Kind 1 also handles ordinal 3
                // and returns Unit.
                int i = actionType.ordinal();
                if (i == 0) {
                    dr.openDocumentPicker(str);
                } else if (i == 1) {
                    dr.openImagePicker(str);
                } else if (i == 2) {
                    dr.openFilePicker(str, str2, str3);
                }
                return null;
            default:
                int i2 = actionType.ordinal();
                BaseActivity folderInternalActivity = (FolderInternalActivity) ba;
                if (i2 == 0) {
                    folderInternalActivity.openDocumentPicker(str);
                } else if (i2 == 1) {
                    folderInternalActivity.openImagePicker(str);
                } else if (i2 == 2) {
                    folderInternalActivity.openFilePicker(str, str2, str3);
                } else if (i2 == 3) {
                    // Uses the folder activity's pending subject and path, so these must be set
                    // before ordinal 3 is dispatched.
                    folderInternalActivity.launchWithKind(str, folderInternalActivity.pendingData, folderInternalActivity.pendingExtra, ActionType.FOLDER);
                }
                return Unit.INSTANCE;
        }
    }
}
