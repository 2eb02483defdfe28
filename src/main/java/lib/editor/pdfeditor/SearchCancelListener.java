/*
 * Stops the running search when its progress dialog is cancelled, whether by the user or by the
 * search handler's message 13. It also clears the controller's thread reference, so the next
 * startSearch does not interrupt a finished thread.
 */
package lib.editor.pdfeditor;

import android.content.DialogInterface;

public final class SearchCancelListener implements DialogInterface.OnCancelListener {
    public final PdfSearchController owner;
    public SearchCancelListener(PdfSearchController owner){
        this.owner = owner;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        PdfSearchController parent = owner;

        if (parent.searchThread != null) {
            try {
                parent.searchThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            parent.searchThread = null;
        }
    }
}
