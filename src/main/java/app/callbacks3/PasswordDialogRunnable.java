package app.callbacks3;

import android.app.Dialog;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.analytics2.TrackingHelper;
import app.data2.ReaderSettings;
import app.dialog2.InquirySecurityQuestionDialog;
import app.files.FileNameUtils;
import app.helpers.CounterTag;
import app.helpers.PrefsTag;
import app.support.ToastUtil;
import app.model2.PreviewSettings;
import ads.request.StringDecoder;
import app.tasks.DispatchRunnable;
import ads.request.StringDecoder.TextFormatter;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

/**
 * Closes the pending dialogs after a password change and reports the result.
 */
public final class PasswordDialogRunnable implements Runnable {

    public final PdfReaderHomeActivity.PasswordTask task;
    public final String path;
    public final boolean encrypted;

    public PasswordDialogRunnable(PdfReaderHomeActivity.PasswordTask task, String path, boolean encrypted) {
        this.task = task;
        this.path = path;
        this.encrypted = encrypted;
    }

    @Override
    public void run() {
        PdfReaderHomeActivity.PasswordTask task = this.task;
        boolean running = PdfReaderHomeActivity.isRunning;
        PdfReaderHomeActivity pdfReaderHomeActivity = task.activity;
        Dialog loadingDialog = pdfReaderHomeActivity.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            pdfReaderHomeActivity.loadingDialog.cancel();
        }
        Handler handler = pdfReaderHomeActivity.handler;
        if (handler != null) {
            DispatchRunnable runnable = pdfReaderHomeActivity.timeoutRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        Dialog progressDialog = pdfReaderHomeActivity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            pdfReaderHomeActivity.progressDialog.cancel();
        }
        StringBuilder sbA = TextFormatter.newBuilder(pdfReaderHomeActivity.tabPager.getCurrentTab() == 0 ? StringDecoder.decode("", "")
                : pdfReaderHomeActivity.tabPager.getCurrentTab() == 1 ? StringDecoder.decode("", "")
                : pdfReaderHomeActivity.tabPager.getCurrentTab() == 2 ? StringDecoder.decode("", "") : "");
        sbA.append(StringDecoder.decode("", ""));
        sbA.append(FileNameUtils.toLabel(path));
        String string = sbA.toString();
        if (encrypted) {
            TrackingHelper.logInternal(pdfReaderHomeActivity, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), string);
            ToastUtil.showWithIcon(pdfReaderHomeActivity, pdfReaderHomeActivity.getResources().getString(2131952095), ContextCompat.getDrawable(pdfReaderHomeActivity, R.drawable.pdf_ic_more_menu_password), pdfReaderHomeActivity.getToastAnchor());
        } else {
            TrackingHelper.logInternal(pdfReaderHomeActivity, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), string);
            ToastUtil.showWithIcon(pdfReaderHomeActivity, pdfReaderHomeActivity.getResources().getString(2131952319), ContextCompat.getDrawable(pdfReaderHomeActivity, R.drawable.pdf_ic_more_menu_unlock), pdfReaderHomeActivity.getToastAnchor());
        }
        AppExecutors.getInstance().singleThreadExecutor.execute(new PasswordFileTask(pdfReaderHomeActivity, path, encrypted));
        if (!encrypted) {
            return;
        }
        PreviewSettings previewSettings = PreviewSettings.getInstance(pdfReaderHomeActivity);
        previewSettings.getClass();
        int iPreferredMode = PreviewSettings.getPreferredMode(pdfReaderHomeActivity);
        if (iPreferredMode < 0 && (iPreferredMode > -4 || (iPreferredMode + 3) % 5 == 0)) {
            if (pdfReaderHomeActivity.securityQuestionDialog == null) {
                String str2 = StringDecoder.decode("", "");
                HomeDialogCallback dialogCallback = new HomeDialogCallback(pdfReaderHomeActivity);
                pdfReaderHomeActivity.securityQuestionDialog = new InquirySecurityQuestionDialog(pdfReaderHomeActivity, dialogCallback, str2);
            }
            pdfReaderHomeActivity.securityQuestionDialog.show();
            TrackingHelper.logInternal(ReaderApplication.getAppContext(), StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            String prefsTag = PrefsTag.TAG;
            String counterTag = CounterTag.TAG;
            ReaderSettings readerSettings = ReaderSettings.INSTANCE;
            if (iPreferredMode < 0) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                PreviewSettings previewSettings2 = PreviewSettings.getInstance(pdfReaderHomeActivity);
                previewSettings2.getClass();
                PreviewSettings.savePreferredMode(iPreferredMode - 1, pdfReaderHomeActivity);
            }
        }
    }
}
