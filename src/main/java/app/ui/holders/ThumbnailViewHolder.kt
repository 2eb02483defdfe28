/*
 * Binds a font row as a thumbnail. Each bind clears boldFlag, shows the image resource from the
 * entry's info.displayNameImgRes, and makes a FontClickHandler holding the entry and this holder
 * the row's click action.
 */
package app.ui.holders

import app.viewbinding.RecentFontBinding
import ads.request.StringDecoder.AdHelpers
import androidx.recyclerview.widget.RecyclerView
import app.font3.FontEntry
import app.insets.setOnClickAction
import app.print.FontClickHandler
import app.search.FontPreviewViewModel

class ThumbnailViewHolder(
    private val binding: RecentFontBinding,
    val viewModel: FontPreviewViewModel,
    val onFontItemClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        AdHelpers.decodeString("IWklZBhuZw==", "TrCKqIun")
        AdHelpers.decodeString("D2kNdyRvCWVs", "b2uogjch")
        AdHelpers.decodeString("Xm52byx0A3QibStsJmNr", "TlTQvFpS")
    }

    fun bindItem(info: FontEntry) {
        info.boldFlag = false
        val binding = this.binding
        binding.thumbnail.setImageResource(info.info.displayNameImgRes)
        val root = binding.root
        setOnClickAction(FontClickHandler(info, this), root)
    }

    companion object {
        const val viewType = 0
    }
}
