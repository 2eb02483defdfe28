package app.pdf.preview;

import java.io.File;

import androidx.core.content.ContextCompat;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.BuilderHelper;
import ads.request.StringDecoder.AdHelpers;
import app.dialog2.OperateFailDialog;
import app.recycle.EventTracker;
import pagelayout.PageLayoutHelper;
import pagelayout.PageLayoutMode;
import save.SaveCallback;
import app.callbacks3.DefaultValueSupplier;
import app.support.LogUtils;
import app.support.ToastUtil;

public final class SavePdfTask implements Runnable {
    public final PDFPreviewActivity activity;
    public final boolean success;
    public final String outputPath;
    public final boolean showError;
    public final boolean isSigned;
    public final boolean isCompressed;
    public final boolean isPasswordSet;
    public final SaveCallback callback;
    public final boolean showAd;
    public final boolean adEnabled;
    public final boolean openAfterSave;
    public final boolean showNotification;

    public SavePdfTask(PDFPreviewActivity activity, boolean success, String outputPath,
            boolean showError, boolean isSigned, boolean isCompressed, boolean isPasswordSet,
            SaveCallback callback, boolean showAd, boolean adEnabled, boolean openAfterSave,
            boolean showNotification) {
        this.activity = activity;
        this.success = success;
        this.outputPath = outputPath;
        this.showError = showError;
        this.isSigned = isSigned;
        this.isCompressed = isCompressed;
        this.isPasswordSet = isPasswordSet;
        this.callback = callback;
        this.showAd = showAd;
        this.adEnabled = adEnabled;
        this.openAfterSave = openAfterSave;
        this.showNotification = showNotification;
    }

    @Override
    public final void run() {
        PDFPreviewActivity activity = this.activity;
        boolean success = this.success;
        String outputPath = this.outputPath;
        boolean showError = this.showError;
        boolean isSigned = this.isSigned;
        boolean isCompressed = this.isCompressed;
        boolean isPasswordSet = this.isPasswordSet;
        SaveCallback callback = this.callback;
        boolean showAd = this.showAd;
        boolean adEnabled = this.adEnabled;
        boolean openAfterSave = this.openAfterSave;
        boolean showNotification = this.showNotification;

        if (activity.isActivityAlive()) {
            activity.hideSavingView();

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            if (success) {
                StringBuilder successMsg = new StringBuilder();
                successMsg.append(activity.formatLogTag(AdHelpers.decodeString("", "")));
                successMsg.append(AdHelpers.decodeString("", ""));
                successMsg.append(outputPath);
                successMsg.append(AdHelpers.decodeString("", ""));
                successMsg.append(activity.filePath);
                LogUtils.logInfo(successMsg.toString());

                activity.hasUnsavedChanges = false;

                if (showAd && adEnabled && !activity.saveEventLogged) {
                    activity.saveEventLogged = true;
                    TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""), outputPath);
                }

                if (openAfterSave) {
                    EventTracker.INSTANCE.logEventUnique(activity, AdHelpers.decodeString("", ""),
                            outputPath);
                }

                activity.switchToolMode(0, false, false);
                activity.pendingSave = false;

                if (activity.readerView != null) {
                    PageLayoutHelper pageSettingsController = activity.readerView.pageLayoutHelper;
                    if (pageSettingsController != null) {
                        pageSettingsController.setLayoutMode(PageLayoutMode.NONE);
                        pageSettingsController.reset();
                    }
                    activity.readerView.refreshPages(true, true);
                }

                if (showNotification) {
                    ToastUtil.showIconToastWithOffset(activity, activity.getString(2131952543),
                            ContextCompat.getDrawable(activity, R.drawable.ic_savepdf_success),
                            activity.getToastOffset());
                }

                activity.refreshAfterSave();

                if (callback != null) {
                    callback.onSuccess();
                } else {
                    activity.onSaveFinished(1);
                }

                if (activity.currentFile != null) {
                    File savedFile = activity.currentFile.getFile();
                    activity.currentFile.size = savedFile.length();
                    activity.currentFile.lastModified = System.currentTimeMillis();
                }

            } else {
                StringBuilder errorLog = new StringBuilder();
                errorLog.append(activity.formatLogTag(AdHelpers.decodeString("", "")));
                errorLog.append(AdHelpers.decodeString("", ""));
                errorLog.append(outputPath);

                BuilderHelper.appendFlag("HSBDcCNjL0Upbx1nJz0=", "mtymU0fS", errorLog, showError);
                BuilderHelper.appendFlag("HSBDYTRlHmU_dCFuJFMRYyllEnM9", "5BennBpH", errorLog, isSigned);
                BuilderHelper.appendFlag("VSALbxtlPmEPZT91KGMgcwU9", "RZZvsksy", errorLog, isCompressed);
                BuilderHelper.appendFlag("HSMCptM4LCUsGaXbUNZhOWfcC8m0", "UiW2kalS", errorLog, isPasswordSet);

                errorLog.append(AdHelpers.decodeString("", ""));
                errorLog.append(activity.filePath);

                LogUtils.logError(errorLog.toString(), new Throwable(AdHelpers.decodeString("", "")));

                if (showError) {
                    if (!isPasswordSet) {
                        activity.failDialog = new OperateFailDialog(activity, true, true, new DefaultValueSupplier(7));
                        activity.failDialog.setContent(activity.getResources().getString(2131952539),
                                activity.getResources().getString(2131952541));
                        activity.failDialog.show();
                    } else {
                        activity.failDialog = new OperateFailDialog(activity, true, true, new DefaultValueSupplier(7));
                        activity.failDialog.setContent(activity.getResources().getString(2131952539),
                                activity.getResources().getString(2131952540));
                        activity.failDialog.show();
                    }
                } else {
                    activity.handleSaveFailure();
                }
            }

            activity.isSaving = false;

            if (activity.pdfCore != null) {
                activity.pdfCore.setSavingPdf(false);
            }
            if (activity.readerView != null) {
                activity.readerView.setSavingPdf(false);
            }
            activity.setSavingState(false);

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.setSaving(false);
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
