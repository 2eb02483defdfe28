package app.dialog2;

import android.view.View;
import app.gate.FeatureGate;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import app.analytics2.TrackingHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreMenuDialog owner;

    public ActionClickListener(MoreMenuDialog moreMenuDialog, int mode) {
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
                    TrackingHelper.trackSession(moreMenuDialog.getContext(), AdHelpers.decodeString("", ""));
                    MoreMenuDialog.MoreMenuListener moreMenuListener = moreMenuDialog.listener;
                    if (moreMenuListener != null) {
                        moreMenuDialog.logPath(AdHelpers.decodeString("", ""));
                        moreMenuListener.onSelectionChange(moreMenuDialog.item, moreMenuDialog.menuType == 2);
                        AppPrefs.getInstance().markSelectionChangeUsed();
                    }
                    moreMenuDialog.cancel();
                    return;
                }
                return;
            default:
                MoreMenuDialog dialog = this.owner;
                if (FeatureGate.isAllowed()) {
                    dialog.logDebugInfo(AdHelpers.decodeString("", ""));
                    dialog.cancel();
                    MoreMenuDialog.MoreMenuListener listener = dialog.listener;
                    if (listener != null) {
                        dialog.logPath(AdHelpers.decodeString("", ""));
                        listener.onRemove(dialog.item);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
