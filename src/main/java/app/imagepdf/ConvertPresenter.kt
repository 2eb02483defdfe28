package app.imagepdf

import androidx.lifecycle.ViewModel

/** The images-to-PDF picker's view model, kept in the screen's store (no caller reads members of it yet). */
class ConvertPresenter : ViewModel()
