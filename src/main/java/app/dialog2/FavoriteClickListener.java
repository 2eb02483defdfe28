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
                MoreMenuDialog dialog = this.owner;
                if (FeatureGate.isAllowed()) {
                    dialog.logDebugInfo(AdHelpers.decodeString("", ""));
                    dialog.cancel();
                    MoreMenuDialog.MoreMenuListener listener = dialog.listener;
                    if (listener != null) {
                        dialog.logPath(AdHelpers.decodeString("", ""));
                        listener.onPrint(dialog.item);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
