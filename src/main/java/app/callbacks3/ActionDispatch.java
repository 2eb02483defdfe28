/*
 * Defers a picker request for the search activity. It holds the activity, an ActionType and three
 * strings, and when invoked it picks one picker call from the action's ordinal.
 */
package app.callbacks3;

import app.cache.ActionType;
import app.function.NoArgFunction;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class ActionDispatch implements NoArgFunction {
    public final PdfAndFolderSearchActivity activity;
    public final ActionType action;
    public final String name, arg1, arg2;

    public ActionDispatch(PdfAndFolderSearchActivity activity, ActionType action, String name, String arg1, String arg2) {
        this.activity = activity;
        this.action = action;
        this.name = name;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        BaseActivity ba = activity;
        int ordinal = action.ordinal();
        String pickerAction = name;
        // Ordinal 0 opens the document picker, 1 the image picker and 2 the file picker with arg1
        // and arg2. Any other ordinal does nothing.
        if (ordinal == 0) {
            ba.openDocumentPicker(pickerAction);
        } else if (ordinal == 1) {
            ba.openImagePicker(pickerAction);
        } else if (ordinal == 2) {
            ba.openFilePicker(pickerAction, arg1, arg2);
        }
        // Returns null on every path, whichever picker ran.
        return null;
    }
}
