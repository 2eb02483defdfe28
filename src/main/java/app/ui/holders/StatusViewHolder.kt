/*
 * Binds a font row whose look follows the download state of its FontEntry. Ordinals 0 and 1 hide
 * and stop the animation, 2 plays the download animation, 3 shows a failure icon, and any other
 * ordinal throws. Each bind also clears boldFlag, sets the background from italicFlag, and makes a
 * DownloadStateHandler with this holder and the entry the row's click action.
 */
package app.ui.holders

import app.databinding.ChooseFontBinding
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.font3.FontEntry
import app.insets.setOnClickAction
import app.search.FontPreviewViewModel
import ads.request.StringDecoder.AdHelpers
import pdf.convert.handlers.DownloadStateHandler
import pdf.reader.pdfviewer.pdfeditor.R

class StatusViewHolder(
    val binding: ChooseFontBinding,
    val viewModel: FontPreviewViewModel,
    val onFontItemClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        AdHelpers.decodeString("JGkgZCFuZw==", "M9FNHClL")
        AdHelpers.decodeString("D2kNdyRvCWVs", "lngzrDlM")
        AdHelpers.decodeString("Km4fbwZ0f3Q9bRFsKmNr", "oMEYh67R")
    }

    fun bindState(data: FontEntry) {
        data.boldFlag = false
        when (data.state.ordinal) {
            0, 1 -> {
                binding.animation.visibility = View.GONE
                binding.animation.cancelAnimation()
            }
            2 -> {
                binding.animation.visibility = View.VISIBLE
                // Clears any failure icon that a recycled row kept from state 3 before the
                // animation is set.
                binding.animation.setImageResource(0)
                binding.animation.setAnimation(R.raw.lottie_download)
                binding.animation.playAnimation()
            }
            3 -> {
                binding.animation.visibility = View.VISIBLE
                binding.animation.setImageResource(R.drawable.ic_home_failure)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val root = binding.root
        // When italicFlag is false, the null background removes any background left by an earlier
        // bind of this recycled view.
        root.background = if (data.italicFlag) {
            ContextCompat.getDrawable(root.context, R.drawable.bg_format_no_select)
        } else null
        setOnClickAction(DownloadStateHandler(1, this, data), binding.root)
    }

    companion object {
        const val viewType = 0
    }
}
