package camerastate

/**
 * The camera screen's switches, kept by its view model (CameraViewModel.uiState): whether the
 * picked-image strip is pinned (AppPrefs KEY_CAMERA_PINNED), whether capture is locked, and whether
 * the option switch is on (AppPrefs KEY_CAMERA_OPTION). The app.ixmeren hubs' kind 0 flip one each
 * (CallbackAdapter, MultiClickListener, ViewClickHandler and MultiCallback, which names it Options).
 */
data class CameraUiState(val pinned: Boolean = false, val locked: Boolean = false, val optionEnabled: Boolean = false)
