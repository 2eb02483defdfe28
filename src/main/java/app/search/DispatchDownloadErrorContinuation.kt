package app.search

import app.font3.DownloadError
import app.font3.FontEntry
import app.font3.FontFailure

/** Hands a failed download and its reason to the font list while its screen is open. */
suspend fun DispatchDownloadErrorContinuation(viewModel: FontPreviewViewModel, font: FontEntry, errorType: DownloadError) {
    viewModel.downloadError.value = FontFailure(font, errorType)
}
