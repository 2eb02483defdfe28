package app.dialog2;

import android.view.View;
import app.gate.FeatureGate;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreMenuDialog owner;

    public ToggleClickListener(MoreMenuDialog moreMenuDialog, int mode) {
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
                    MoreMenuDialog.MoreMenuListener moreMenuListener = moreMenuDialog.listener;
                    if (moreMenuListener != null) {
                        moreMenuDialog.logPath(AdHelpers.decodeString("", ""));
                        moreMenuListener.onSplit(moreMenuDialog.item, moreMenuDialog.menuType == 2);
                        AppPrefs.getInstance().markSplitUsed();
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
                        listener.onFavoriteToggle(dialog.item, dialog.menuType == 2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
