package app.dialog2;

import android.view.View;
import app.gate.FeatureGate;
import ads.request.StringDecoder.AdHelpers;
import app.pdffiles.FileItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreMenuDialog owner;

    public FavoriteClickListener(MoreMenuDialog moreMenuDialog, int mode) {
        this.mode = mode;
        this.owner = moreMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MoreMenuDialog moreMenuDialog = this.owner;
                if (FeatureGate.isAllowed()) {
                    boolean favorite = moreMenuDialog.isFavorite;
                    moreMenuDialog.logDebugInfo(favorite ? AdHelpers.decodeString("", "") : AdHelpers.decodeString("", ""));
                    FileItem fileItem = moreMenuDialog.item;
                    MoreMenuDialog.MoreMenuListener moreMenuListener = moreMenuDialog.listener;
                    if (moreMenuListener != null) {
                        moreMenuDialog.logPath(favorite ? AdHelpers.decodeString("", "") : AdHelpers.decodeString("", ""));
                        moreMenuListener.onAddDesktop(fileItem, favorite);
                    }
                    moreMenuDialog.isFavorite = !favorite;
                    fileItem.favorite = favorite ? 0 : 1;
                    moreMenuDialog.updateFavoriteState(!favorite);
                    return;
                }
                return;
            default:
                MoreMenuDialog moreMenuDialog2 = this.owner;
                if (FeatureGate.isAllowed()) {
                    moreMenuDialog2.logDebugInfo(AdHelpers.decodeString("", ""));
                    moreMenuDialog2.cancel();
                    MoreMenuDialog.MoreMenuListener moreMenuListener2 = moreMenuDialog2.listener;
                    if (moreMenuListener2 != null) {
                        moreMenuDialog2.logPath(AdHelpers.decodeString("", ""));
                        moreMenuListener2.onPrint(moreMenuDialog2.item);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
