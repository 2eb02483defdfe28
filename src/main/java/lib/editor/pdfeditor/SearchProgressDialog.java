package lib.editor.pdfeditor;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog of a longer text search, page by page. */
public class SearchProgressDialog extends ProgressDialog {
    public SearchProgressDialog(Context context) {
        super(context);
    }
}
