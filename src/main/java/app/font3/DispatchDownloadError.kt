package app.font3

import androidx.lifecycle.viewModelScope
import app.search.CallbackAdapter
import app.search.DispatchDownloadErrorContinuation
import app.search.FontPreviewViewModel
import kotlinx.coroutines.launch

class DispatchDownloadError(
    private val font: FontEntry,
    private val listener: CallbackAdapter,
    private val errorType: DownloadError
) {
    operator fun invoke() {
        font.state = FontDownloadState.ERROR
        val viewModel = listener.target as FontPreviewViewModel
        val fontName = font.info.fontName
        font.state.toString()
        errorType.toString()
        viewModel.updateFont(font)

        if (viewModel.cleared) {
            FontManager.mainCoroutine.launch {
                val matchingFont = FontManager.getFontList().firstOrNull { it.url == font.url }
                matchingFont?.state = font.state
                FontManager.fontScope.emit(font)
            }
        } else {
            viewModel.viewModelScope.launch {
                DispatchDownloadErrorContinuation(viewModel, font, errorType)
            }
        }
    }

}
