package pageselection

import androidx.lifecycle.ViewModel

/** The PDF-to-image page grid's selection store, handed to its PageThumbAdapter. */
class PageSelectionModel : ViewModel()
