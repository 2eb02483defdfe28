/*
 * View holder for the row with the back and save controls. Whether apply or reset is called, it
 * only rebinds the two click actions: back finishes the hosting activity and save forwards to the
 * listener's triggerSave.
 */
package adjust.preview

import android.app.Activity
import app.adjust.AdjustListener
import app.adjust.FilterCallback
import app.insets.setOnClickAction
import app.pagestate.ImageItem
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import layouts.OptionsBinding

class ImageAdjustOptionsViewHolder(
    val binding: OptionsBinding,
    private val listener: ImageAdjustActivity.OptionsListener
) : RecyclerView.ViewHolder(binding.root), AdjustListener {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun apply(item: ImageItem, filter: FilterCallback) {
        reset(item)
    }

    override fun reset(item: ImageItem) {
        // The cast requires the item view's context to be an Activity itself, not a wrapper around
        // one.
        binding.backLayout.setOnClickAction {
            (itemView.context as Activity).finish()
        }
        binding.saveLayout.setOnClickAction {
            listener.triggerSave()
        }
    }
}
