package pdf.convert.handlers

import android.view.View
import app.font3.FontDownloadState
import app.font3.FontEntry
import app.ui.holders.StatusViewHolder

/**
 * A click on a row, by its download state; the tree sets kind 1, the font list's choose-font row
 * (StatusViewHolder): a downloaded font is applied (as the recent row's FontClickHandler does), one
 * not downloaded or failed starts its download, and one downloading does nothing.
 */
class DownloadStateHandler(val kind: Int, val holder: Any, val item: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        val row = holder as StatusViewHolder
        val font = item as FontEntry
        when (font.state) {
            FontDownloadState.DOWNLOADED -> {
                row.onFontItemClick.invoke()
                row.viewModel.applyFont(font, false)
            }
            FontDownloadState.NOT_DOWNLOADED, FontDownloadState.ERROR -> row.viewModel.download(font)
            FontDownloadState.DOWNLOADING -> {}
        }
    }
}
