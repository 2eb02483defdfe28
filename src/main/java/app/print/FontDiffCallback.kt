package app.print

import app.font3.FontItemType
import app.font3.FontSelection
import androidx.recyclerview.widget.DiffUtil

class FontDiffCallback : DiffUtil.ItemCallback<FontSelection>() {
    override fun areItemsTheSame(oldItem: FontSelection, newItem: FontSelection): Boolean {
        return oldItem.source == newItem.source &&
                oldItem.entry?.info?.fontName == newItem.entry?.info?.fontName &&
                newItem.entry?.boldFlag != true
    }

    override fun areContentsTheSame(oldItem: FontSelection, newItem: FontSelection): Boolean {
        if (oldItem.source == newItem.source) {
            when (oldItem.source) {
                FontItemType.RECENT_HEADER, FontItemType.CHOOSE_HEADER -> return true
                else -> {}
            }
        }
        return oldItem.entry?.url == newItem.entry?.url &&
                oldItem.entry?.state == newItem.entry?.state
    }

    override fun getChangePayload(oldItem: FontSelection, newItem: FontSelection): Any? {
        // Only update download status overlay, not the font image
        return 1
    }
}
