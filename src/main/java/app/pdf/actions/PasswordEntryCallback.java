/*
 * Handles the choice made in the activity's password dialog for an opened document. The dialog is
 * dismissed and its text stored in the view model first. On exit, a saved password that the core
 * accepts leads to the export dialog; otherwise the FAQ-unable dialog is shown with
 * retryOpenAction. The other choice marks the view model as searching and starts FAQActivity.
 */
package app.pdf.actions;

import android.text.TextUtils;

import ads.request.StringDecoder.AdHelpers;
import app.dialog2.FaqUnableDialog;
import app.dialog2.ItemSelectListener;
import app.pdffiles.FileItem;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

public final class PasswordEntryCallback implements ItemSelectListener {
    public final BaseDocumentActivity owner;
    public final FileItem file;
    public final ZjPDFCore document;
    public final String path;

    public PasswordEntryCallback(BaseDocumentActivity owner, FileItem file, ZjPDFCore document, String path) {
        this.owner = owner;
        this.file = file;
        this.document = document;
        this.path = path;
    }

    @Override
    public final void onItemSelected(String item, boolean isExit) {
        BaseDocumentActivity activity = owner;
        activity.passwordDialog.dismiss();
        activity.viewModel.passwordInput = activity.passwordDialog.getInputTextOrEmpty();
        if (isExit) {
            FileItem fileItem = file;
            ZjPDFCore core = document;
            // An empty saved password skips authentication and goes straight to the FAQ-unable
            // dialog.
            if (!TextUtils.isEmpty(fileItem.getPassword())
                    && core.authenticatePassword(fileItem.getPassword())) {
                activity.showExportDialog(fileItem);
                // Returning here keeps the FAQ-unable dialog from showing after the export dialog.
                return;
            }
            FaqUnableDialog.show(
                    activity, path, activity.retryOpenAction);
        } else {
            activity.viewModel.searching = true;
            FAQActivity.Companion.start(activity,
                    AdHelpers.decodeString("XW9Taw==", "c1eKWvao"),
                    AdHelpers.decodeString("HG4cZRtl", "PTLy2Vhs"));
        }
    }
}
