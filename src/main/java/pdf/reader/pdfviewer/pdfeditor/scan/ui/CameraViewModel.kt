package pdf.reader.pdfviewer.pdfeditor.scan.ui

import androidx.lifecycle.ViewModel
import camerastate.CameraUiState
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/**
 * The camera screen's view model (CameraActivity.viewModel): its switches, started from the saved
 * preferences, and the count of button clicks it was told of (ViewClickDispatcher kind 0).
 */
class CameraViewModel : ViewModel() {
    val uiState = MutableStateFlow(CameraUiState(
        pinned = AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_CAMERA_PINNED, false),
        optionEnabled = AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_CAMERA_OPTION, false)))
    val buttonClicks = MutableStateFlow(0)

    fun onButtonClick() {
        buttonClicks.value = buttonClicks.value + 1
    }
}
