package viewmodel

import androidx.lifecycle.ViewModel
import app.model.Options
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ToggleViewModel : ViewModel() {

    private val _state = MutableStateFlow(
        Options(
            enabled = AppPrefs.instance().prefs.getBoolean(AppPrefs.KEY_ENABLED, false),
            visible = AppPrefs.instance().prefs.getBoolean(AppPrefs.KEY_VISIBLE, false)
        )
    )
    val state: StateFlow<Options> = _state

    fun toggle() {
        _state.value = _state.value.copy(enabled = !_state.value.enabled)
    }
}
