/*
 * One object serves three roles, and what host and data must be depends on which callback is
 * called. perform shows a PdfDetailDialog for the FileItem in data, with kind choosing whether
 * host is the search activity or a BaseFragment. onPaidEvent reads ad details from data as an
 * AppOpenAdManager and reports the paid value using host as the Context. onDecrypted treats host
 * as a MenuCallback and data as the FileItem to split. An instance built for one role will fail
 * with a ClassCastException if used for another.
 */
package app.callbacks3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import app.dialog2.PdfDetailDialog;
import decrypt.FileEntry;
import app.menu.ActionItem;
import app.pdf.actions.BaseFragment;
import app.pdffiles.FileItem;
import app.support.DialogUtils;
import ads.openad.AppOpenAdManager;
import ads.request.StringDecoder.AdHelpers;
import ads.admob.AdPaidReporter;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

public final class AdCallbackTask implements ActionItem, DecryptTask.DecryptListener, OnPaidEventListener {
    public final int kind;
    public final Object host;
    public final Object data;

    public AdCallbackTask(int kind, Object host, Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void perform() {
        Object data = this.data;
        Object host = this.host;
        // Kind 0 needs host to be the search activity, and any other kind needs a BaseFragment.
        // Data must be a FileItem in both cases.
        switch (kind) {
            case 0:
                PdfAndFolderSearchActivity pd = (PdfAndFolderSearchActivity) host;
                DialogUtils.hideKeyboard(pd, pd.searchEdit);
                // The new dialog is stored in detailDialog before the check, so the isShowing test
                // is made on the freshly built dialog. Only when it is not showing are other
                // popups dismissed and the dialog shown.
                if (!(pd.detailDialog = new PdfDetailDialog(pd, (FileItem) data)).isShowing()) {
                    pd.dismissPopups(pd);
                    pd.detailDialog.show();
                    return;
                }
                return;
            default:
                BaseFragment bSF = (BaseFragment) host;
                // A fragment with no activity shows nothing, because requireContext would throw
                // without an attached context.
                if (bSF.getActivity() != null) {
                    bSF.dismissPopups(bSF.getActivity());
                    bSF.detailDialog = new PdfDetailDialog(bSF.requireContext(), (FileItem) data);
                    bSF.detailDialog.show();
                    return;
                }
                return;
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // For this role data must be the AppOpenAdManager and host a Context.
        AppOpenAdManager adManager = (AppOpenAdManager) this.data;
        String adUnitId = adManager.adUnitId;
        AppOpenAd appOpenAd = adManager.appOpenAd;
        ResponseInfo responseInfo;
        String responseId;
        // The response id falls back to null when no ad is loaded or it has no response info, and
        // the paid event is still reported.
        if (appOpenAd != null && (responseInfo = appOpenAd.getResponseInfo()) != null) {
            responseId = responseInfo.getResponseId();
        } else {
            responseId = null;
        }
        String mediationName = adManager.mediationName;
        String placement = adManager.placement;
        AdPaidReporter.reportPaidEvent((Context) this.host, adValue, adUnitId, responseId, mediationName, placement);
    }

    @Override
    public void onDecrypted(final ArrayList list) {
        PdfAndFolderSearchActivity.MenuCallback host = (PdfAndFolderSearchActivity.MenuCallback) this.host;
        // An empty list does nothing. Otherwise only the first entry's path is used; it is copied
        // onto the FileItem in data before the split screen opens.
        if (list.size() > 0) {
            PdfAndFolderSearchActivity activity = host.outer;
            TrackingHelper.logInternal(activity, AdHelpers.decodeString("VGg_bxxlEW1n", "dm7Pox4Q"), AdHelpers.decodeString("UmhfbzFlI20gXxtoIHc=", "hUuRZaeE"), AdHelpers.decodeString("QmVRciFo", "OvEdW7qa"));
            FileItem fileItem = PdfHelper.copyWithPath(((FileEntry) list.get(0)).path, (FileItem) data);
            SplitPdfActivity.Companion.start(activity, fileItem, AdHelpers.decodeString("HGUVcglo", "9uotjnBh"));
        }
    }
}
