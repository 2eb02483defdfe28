/*
 * Counts the document's signature dictionaries on a new thread, then posts the result to the UI
 * thread and shows it in a dialog, or a could-not-read message when the read threw.
 */
package lib.editor.pdfeditor;

import pdf.reader.pdfviewer.pdfeditor.R;

import android.app.AlertDialog;

/** Checks a signed field (SignatureAction): reads the document's signatures off the main thread and says how many it holds. */
public final class SignatureTask {
    public final PDFPageView pageView;

    public SignatureTask(PDFPageView pageView) {
        this.pageView = pageView;
    }

    public void execute() {
        new Thread(() -> {
            int count;
            try {
                count = pageView.core.document.getSignatureDictionaries().size();
            } catch (Exception e) {
                // -1 marks a failed read: a real count is never below 0, so the dialog can tell
                // them apart.
                count = -1;
            }
            final int found = count;
            pageView.post(() -> {
                // Checked when the post runs, not when the thread started, since the read may take
                // a while.
                if (pageView.canShowDialog()) {
                    new AlertDialog.Builder(pageView.activity).setTitle("Signature checked")
                            .setMessage(found < 0 ? "Signatures could not be read" : String.valueOf(found)).setPositiveButton(R.string.dismiss, new AdRequestInfo()).show();
                }
            });
        }).start();
    }
}
