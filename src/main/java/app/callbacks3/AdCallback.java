package app.callbacks3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;

import ads.BannerAd;
import ads.admob.AdPaidReporter;
import ads.request.StringDecoder.AdHelpers;
import app.dialog2.PasswordInputDialog;
import app.dialog2.SimilarTextSearchActivity;
import decrypt.FileEntry;
import app.pdf.actions.FileActionsHelper;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import app.pdf.preview.DeferredActionRunnable;
import app.support.PasswordDialogController;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class AdCallback implements DecryptTask.DecryptListener, OnPaidEventListener, SimilarTextSearchActivity.FileMatchListener {

    public final int type;
    public final Object context;
    public final Object payload;

    public AdCallback(int type, Object context, Object payload) {
        this.type = type;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onCheckResult(boolean z10) {
        PasswordDialogController passwordDialogController = (PasswordDialogController) context;
        if (z10) {
            passwordDialogController.getClass();
            ResultDispatcher dispatcher = new ResultDispatcher(passwordDialogController, (FileItem) payload, 2);
            PasswordInputDialog passwordInputDialog = new PasswordInputDialog(passwordDialogController.getActivity(), dispatcher);
            passwordInputDialog.setFromSource(passwordDialogController.getFromPath());
            passwordInputDialog.cancelCallback = new DeferredActionRunnable(passwordDialogController, 1);
            passwordInputDialog.show();
            return;
        }
        DialogCallbackBase dialogCallbackBase = passwordDialogController.getListener();
        if (dialogCallbackBase != null) {
            passwordDialogController.openDocument(passwordDialogController.getFilePath(), passwordDialogController.getSavedPassword(), passwordDialogController.getFromPath(), dialogCallbackBase);
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        BannerAd bannerAd = (BannerAd) payload;
        String adId = bannerAd.adUnitId;
        BaseAdView baseAdView = bannerAd.adView;
        String response = null;
        if (baseAdView != null) {
            ResponseInfo responseInfo = baseAdView.getResponseInfo();
            if (responseInfo != null) {
                response = responseInfo.a();
            }
        }
        AdPaidReporter.reportPaidEvent((Context) context, adValue, adId, response, bannerAd.adType, bannerAd.placement);
    }

    @Override
    public void onDecrypted(ArrayList entries) {
        switch (type) {
            case 0:
                PdfAndFolderSearchActivity.MenuCallback searchCallback = (PdfAndFolderSearchActivity.MenuCallback) context;
                searchCallback.getClass();
                if (!entries.isEmpty()) {
                    String path = ((FileEntry) entries.get(0)).path;
                    FileItem fileItem = (FileItem) payload;
                    fileItem.filePath = path;
                    PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                    String str = AdHelpers.decodeString("", "");
                    companion.start(searchCallback.outer, str, fileItem);
                    break;
                }
                break;
            default:
                FileActionsHelper.DecryptedFileStep actionsCallback = (FileActionsHelper.DecryptedFileStep) context;
                actionsCallback.getClass();
                if (!entries.isEmpty()) {
                    actionsCallback.this$0.fileHandler.handleFile(((FileEntry) entries.get(0)).path, (FileItem) payload);
                    break;
                }
                break;
        }
    }
}
