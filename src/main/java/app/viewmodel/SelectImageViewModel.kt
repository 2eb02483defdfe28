package app.viewmodel

import androidx.lifecycle.ViewModel

/** The view model of the picked-images preview screen (SelectImagePreviewActivity). */
class SelectImageViewModel : ViewModel()
