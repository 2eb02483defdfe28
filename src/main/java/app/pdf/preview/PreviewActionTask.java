package app.pdf.preview;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import callbacks.PreviewSessionListener;
import app.ui.tasks.Pdf2WordHelper;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PreviewActionTask implements Runnable {
    public final int action;
    public final PDFPreviewActivity activity;

    public PreviewActionTask(PDFPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                PDFPreviewActivity outer = activity;
                if (outer.isActivityAlive() && !outer.loadingFinished) {
                    outer.loadingStartTime = System.currentTimeMillis();
                    Dialog progressDialog = outer.progressDialog;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        outer.progressDialog.restartProgress();
                    } else {
                        TextView messageTextView = outer.loadingMessageView;
                        if (messageTextView != null) {
                            messageTextView.setText("");
                        }
                        View loadingBar = outer.loadingBar;
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.VISIBLE);
                            outer.loadingBar.startLoading();
                        }
                    }
                }
            } break;

            default:
                PDFPreviewActivity previewActivity = this.activity;

                previewActivity.convertStarted = true;

                PreviewSessionListener previewSessionListener = new PreviewSessionListener(previewActivity);
                previewActivity.sessionListener = previewSessionListener;

                Pdf2WordHelper.listener = previewSessionListener;

                String fileName = previewActivity.fileName;
                if (fileName == null) {
                    fileName = "";
                }

                String password = previewActivity.password;
                int pageCount = 0;
                boolean isPasswordProtected = password != null && !password.isEmpty();

                ZjPDFCore pdfCore = previewActivity.pdfCore;
                if (pdfCore != null) {
                    pageCount = pdfCore.countPages();
                }

                Pdf2WordHelper.startConvert(previewActivity, previewActivity.filePath, fileName, pageCount, isPasswordProtected);
                break;
        }
    }
}
