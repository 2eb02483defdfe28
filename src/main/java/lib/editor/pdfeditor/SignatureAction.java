/*
 * Menu action picked by a SignatureState ordinal. State 0 shows an information dialog, state 1
 * shows a two-button dialog, and state 2 starts a SignatureTask. Each branch first requires the
 * page view to allow a dialog.
 */
package lib.editor.pdfeditor;

import pdf.reader.pdfviewer.pdfeditor.R;

import android.app.AlertDialog;

public final class SignatureAction extends MenuAction{
    public final SignatureState result;

    public SignatureAction(boolean enabled, int i) {
        super(enabled);
        // i indexes SignatureState.values(), so it must be a valid ordinal. Any other value makes
        // the constructor throw ArrayIndexOutOfBoundsException.
        SignatureState[] values = SignatureState.values();
        result = values[i];
    }

    @Override
    public final void perform(PDFPageView.ClickRunnable.ClickTask.ResultHandler handler) {
        // Cases follow SignatureState's declaration order. An ordinal other than 0, 1 or 2 does
        // nothing.
        switch (result.ordinal()){
            case 0:
                PDFPageView pageView = handler.parent.owner.pageView;
                if(pageView.canShowDialog()){
                    AlertDialog.Builder alert = new AlertDialog.Builder(pageView.activity);
                    alert.setTitle("Signature checked");
                    alert.setPositiveButton(R.string.dismiss, new AdRequestInfo());
                    AlertDialog dialog = alert.create();
                    dialog.setTitle("App built with no signature support");
                    dialog.show();
                }
                break;
            case 1:
                pageView = handler.parent.owner.pageView;
                if(pageView.canShowDialog()){
                    AlertDialog.Builder alert = new AlertDialog.Builder(pageView.activity);
                    alert.setTitle("Select certificate and sign?");
                    alert.setNegativeButton(2131951750, new ItemHolder());
                    // The positive button's listener receives the page view. The negative button's
                    // ItemHolder gets no arguments.
                    alert.setPositiveButton(R.string.dismiss, new FontFace(pageView));
                    alert.create().show();
                }
                break;
            case 2:
                pageView = handler.parent.owner.pageView;
                if(pageView.canShowDialog()){
                    new SignatureTask(pageView).execute();
                }
                break;
        }
    }
}
