package app.viewmodel

import androidx.lifecycle.ViewModel

/** The view model of the picked-images preview screen (SelectImagePreviewActivity). */
class SelectImageViewModel : ViewModel() {
    /** The picked images the preview pages through (app.ui.tasks.ViewActionTask kind 3 builds its adapter from them). */
    val images = androidx.lifecycle.MutableLiveData<ArrayList<app.pagestate.ImageItem>>()
}
