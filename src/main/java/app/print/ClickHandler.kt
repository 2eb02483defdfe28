package app.print

import app.cache.CacheManager
import app.font3.FontDownloadState
import app.font3.FontEntry
import app.ui.holders.ThumbnailViewHolder
import android.view.View

class ClickHandler<VH: MergeAdapter.PdfViewHolder>(private val adapter: MergeAdapter, private val holder: VH): (View) -> Unit {
    override fun invoke(view: View) {
        holder.adapterPosition.takeIf { it in 0 until adapter.mergeItems.size }?.let { position ->
            CacheManager.dirty = true
            adapter.listener.onItemRemoved(position)
            adapter.listener.onCountChanged(adapter.mergeItems.size)
        }
    }
}

class FontClickHandler(private val font: FontEntry, private val holder: ThumbnailViewHolder): (View) -> Unit {
    override fun invoke(view: View) {
        if (font.state == FontDownloadState.DOWNLOADED) {
            holder.onFontItemClick.invoke()
            // Applies the font from the view model's coroutine scope
            holder.viewModel.applyFont(font, false)
        }
    }
}
