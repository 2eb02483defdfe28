/*
 * Opens the image preview for a gallery item when the expand icon is tapped, first logging a
 * tracking event with the activity's tracking source. It finds the item by the holder's current
 * position. It then opens the single-pick preview when the host is SingleImg2PDFChooseActivity,
 * and otherwise the multi-pick preview, which also receives the host's add-mode flag and extra
 * path.
 */
package ui.convert.adapter

import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity

class ItemPreviewListener(
    private val viewHolder: GalleryAdapter.ItemViewHolder,
    private val adapter: GalleryAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
		// A stale or missing position gives null, so the tap does nothing.
		adapter.items.getOrNull(viewHolder.adapterPosition)?.let { item ->
            val callback = adapter.activityCallback
            TrackingHelper.logInternal(callback.activity, StringDecoder.decodeString("WG1XcydsL2N0", "DOZSjCBM"),
                StringDecoder.decodeString("WG1XcydsL2MzXx5pKnc7YyZpAms=", "yq0x4qK1"),
                callback.activity.getTrackingSource())

            if (callback.activity is SingleImg2PDFChooseActivity) {
                ImgPreviewActivity.startSingle(callback.activity, item.id, callback.activity.sourceTag)
            } else {
                ImgPreviewActivity.startMulti(callback.activity, item.id, callback.activity.sourceTag, callback.activity.isAddMode, callback.activity.extraPath)
            }
        }
    }
}
