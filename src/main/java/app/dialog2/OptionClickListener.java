package app.dialog2;

import android.view.View;
import app.gate.FeatureGate;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import app.analytics2.TrackingHelper;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreMenuDialog owner;

    public OptionClickListener(MoreMenuDialog moreMenuDialog, int mode) {
        this.mode = mode;
        this.owner = moreMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MoreMenuDialog moreMenuDialog = this.owner;
                if (FeatureGate.isAllowed()) {
                    moreMenuDialog.logDebugInfo(AdHelpers.decodeString("", ""));
                    AppPrefs.getInstance().setFlag(AppPrefs.RENAME_FLAG, false);
                    MoreMenuDialog.MoreMenuListener moreMenuListener = moreMenuDialog.listener;
                    if (moreMenuListener != null) {
                        moreMenuDialog.logPath(AdHelpers.decodeString("", ""));
                        TrackingHelper.logIfValid(moreMenuDialog.getContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        moreMenuListener.onRename(moreMenuDialog.item);
                    }
                    moreMenuDialog.cancel();
                    return;
                }
                return;
            default:
                MoreMenuDialog moreMenuDialog2 = this.owner;
                if (FeatureGate.isAllowed()) {
                    moreMenuDialog2.logDebugInfo(AdHelpers.decodeString("", ""));
                    MoreMenuDialog.MoreMenuListener moreMenuListener2 = moreMenuDialog2.listener;
                    if (moreMenuListener2 != null) {
                        moreMenuDialog2.logPath(AdHelpers.decodeString("", ""));
                        moreMenuListener2.onDelete(moreMenuDialog2.item);
                    }
                    moreMenuDialog2.cancel();
                    return;
                }
                return;
        }
    }
}
