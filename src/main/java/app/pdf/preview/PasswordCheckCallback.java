package app.pdf.preview;

import android.text.TextUtils;

import app.analytics2.TrackingHelper;
import app.dialog3.BaseCenterDialog;
import app.dialog2.FaqUnableDialog;
import app.dialog2.ItemSelectListener;
import app.dialog2.SecurityQuestionDialog2;
import app.pdffiles.FileItem;
import app.filewatch.FileScanner;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;
import ads.request.StringDecoder;

public final class PasswordCheckCallback implements ItemSelectListener {

    public final PDFPreviewActivity activity;

    public PasswordCheckCallback(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String passwordInput, boolean selected) {
        PDFPreviewActivity activity = this.activity;
        activity.passwordChecked = true;
        if (!selected) {
            android.app.Dialog baseCenterDialog = activity.passwordDialog;
            if (baseCenterDialog != null) {
                baseCenterDialog.dismiss();
            }
            activity.faqOpened = true;
            FAQActivity.Companion.start(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
            return;
        }

        FileItem file = FileScanner.InstanceHolder.instance.findByPath(activity.filePath);
        if (file != null && !TextUtils.isEmpty(file.getPassword()) && activity.pdfCore.authenticatePassword(file.getPassword())) {
            TrackingHelper.logInternal(ReaderApplication.getAppContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
            SecurityQuestionDialog2 questionDialog = new SecurityQuestionDialog2(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), new DocumentActionCallback(activity, file));
            questionDialog.show();
            android.app.Dialog dialog = activity.passwordDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        android.app.Dialog baseCenterDialog = activity.passwordDialog;
        if (baseCenterDialog != null) {
            baseCenterDialog.dismiss();
        }
        activity.unableDialogShown = true;
        FaqUnableDialog.FaqDialogLauncher.show(activity, "", activity.openFrom);
    }
}
