package app.ui2;

import app.gate.FeatureGate;

import ads.request.StringDecoder.AdHelpers;

import app.print.FontSizeAdapter;

import ui.convert.adapter.ImgPreviewAdapter;

import app.util.ListUtils;

import Z5.FolderBinding;

import app.cache.ListItem;

import app.analytics2.TrackingHelper;

import app.pagestate.ImageItem;

import android.view.View;
import android.widget.LinearLayout;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

import app.support.ShareHelper;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object data;

    public ViewClickListener(int i, Object owner, Object data) {
        this.type = i;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Type picks which owner/data pair the two fields hold; see each case's casts.
        switch (this.type) {
            case 0:
                if (FeatureGate.canClick()) {
                    ((ItemListAdapter) this.owner).onItemClick.invoke((ListItem) this.data);
                    return;
                }
                return;
            case 1:
                // -1 means no adapter position, as when the row is being removed; the click is
                // ignored.
                int adapterPosition = ((FontSizeAdapter.SizeViewHolder) this.owner).getAdapterPosition();
                if (adapterPosition != -1) {
                    FontSizeAdapter fontSizeAdapter = (FontSizeAdapter) this.data;
                    int intValue = ((Number) fontSizeAdapter.sizes.get(adapterPosition)).intValue();
                    int i = fontSizeAdapter.selectedSize;
                    // Tapping the size that is already selected does nothing.
                    if (intValue != i) {
                        Integer valueOf = Integer.valueOf(i);
                        int indexOf = fontSizeAdapter.sizes.indexOf(valueOf);
                        fontSizeAdapter.selectedSize = intValue;
                        // The old size may be missing from the list, giving -1; then only the new
                        // row is redrawn.
                        if (indexOf >= 0) {
                            fontSizeAdapter.notifyItemChanged(indexOf);
                        }
                        fontSizeAdapter.notifyItemChanged(adapterPosition);
                        fontSizeAdapter.onSizeClick.invoke(Integer.valueOf(intValue));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int adapterPosition2 = ((ImgPreviewAdapter.SelectViewHolder) this.owner).getAdapterPosition();
                ImgPreviewAdapter imgPreviewAdapter = (ImgPreviewAdapter) this.data;
                // getOrNull guards against a stale or -1 position.
                ImageItem imageItem = (ImageItem) ListUtils.getOrNull(adapterPosition2, imgPreviewAdapter.getItems());
                if (imageItem != null) {
                    imgPreviewAdapter.getListener().onItemSelected(imageItem, adapterPosition2);
                    return;
                }
                return;
            default:
                FolderInternalActivity folderInternalActivity = (FolderInternalActivity) this.owner;
                // Without a selected file, the click does nothing.
                if (folderInternalActivity.selectedFile != null) {
                    // Logs whether the bottom layout is VISIBLE (0) at the time of the share.
                    boolean z = ((LinearLayout) ((FolderBinding) this.data).bottomLayout).getVisibility() == 0;
                    TrackingHelper.logEventWithState(folderInternalActivity, AdHelpers.decodeString("CmgJcmU=", "lOLxLLbx"), z);
                    ShareHelper.shareFile(folderInternalActivity, folderInternalActivity.selectedFile);
                    return;
                }
                return;
        }
    }
}
