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
                MoreMenuDialog dialog = this.owner;
                if (FeatureGate.isAllowed()) {
                    dialog.logDebugInfo(AdHelpers.decodeString("", ""));
                    MoreMenuDialog.MoreMenuListener listener = dialog.listener;
                    if (listener != null) {
                        dialog.logPath(AdHelpers.decodeString("", ""));
                        listener.onDelete(dialog.item);
                    }
                    dialog.cancel();
                    return;
                }
                return;
        }
    }
}
