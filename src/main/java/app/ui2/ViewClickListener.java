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

/**
 * Click handler whose type picks one of four actions, with owner and data cast per type. Type 0
 * passes the list item to its adapter's click callback when FeatureGate allows; type 1 switches a
 * font-size list to the tapped size; type 2 reports the tapped image to the preview adapter's
 * listener; any other type logs a share event and shares the folder activity's selected file.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object data;

    /**
     * owner and data must match the types the chosen branch casts to, or the click throws
     * ClassCastException.
     */
    public ViewClickListener(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (FeatureGate.canClick()) {
                    ((ItemListAdapter) this.owner).onItemClick.invoke((ListItem) this.data);
                    return;
                }
                return;
            case 1:
                int adapterPosition = ((FontSizeAdapter.SizeViewHolder) this.owner).getAdapterPosition();
                // -1 means the row is pending layout, so the click is ignored.
                if (adapterPosition != -1) {
                    FontSizeAdapter fontSizeAdapter = (FontSizeAdapter) this.data;
                    int clickedSize = ((Number) fontSizeAdapter.sizes.get(adapterPosition)).intValue();
                    int previousSize = fontSizeAdapter.selectedSize;
                    // Tapping the size already selected does nothing, not even the callback.
                    // Example: sizes [12,14,16], selected 14, tap row 2: clicked 16, old index 1,
                    // rows 1 and 2 redraw and the callback gets 16.
                    if (clickedSize != previousSize) {
                        int previousIndex = fontSizeAdapter.sizes.indexOf(Integer.valueOf(previousSize));
                        fontSizeAdapter.selectedSize = clickedSize;
                        // The old size may be missing from the list, giving -1; then only the
                        // tapped row is redrawn.
                        if (previousIndex >= 0) {
                            fontSizeAdapter.notifyItemChanged(previousIndex);
                        }
                        fontSizeAdapter.notifyItemChanged(adapterPosition);
                        fontSizeAdapter.onSizeClick.invoke(Integer.valueOf(clickedSize));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int imagePosition = ((ImgPreviewAdapter.SelectViewHolder) this.owner).getAdapterPosition();
                ImgPreviewAdapter imgPreviewAdapter = (ImgPreviewAdapter) this.data;
                // getOrNull gives null for -1 or any index outside the list, so such clicks are
                // ignored.
                ImageItem imageItem = ListUtils.getOrNull(imagePosition, imgPreviewAdapter.getItems());
                if (imageItem != null) {
                    imgPreviewAdapter.getListener().onItemSelected(imageItem, imagePosition);
                    return;
                }
                return;
            default:
                FolderInternalActivity folderInternalActivity = (FolderInternalActivity) this.owner;
                // With no selected file, neither the event nor the share happens.
                if (folderInternalActivity.selectedFile != null) {
                    // Logs whether the bottom layout is visible at the time of the share.
                    boolean bottomLayoutVisible = ((LinearLayout) ((FolderBinding) this.data).bottomLayout).getVisibility() == View.VISIBLE;
                    TrackingHelper.logEventWithState(folderInternalActivity, AdHelpers.decodeString("CmgJcmU=", "lOLxLLbx"), bottomLayoutVisible);
                    ShareHelper.shareFile(folderInternalActivity, folderInternalActivity.selectedFile);
                    return;
                }
                return;
        }
    }
}
