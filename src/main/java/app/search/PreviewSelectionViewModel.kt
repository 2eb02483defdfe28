package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pdffiles.FileItem

/** The PDF picked on the choose screen: its id, its row, and the rows to redraw. */
class PreviewSelectionViewModel : ViewModel() {
    @JvmField var lastId = -1L
    @JvmField var currentIndex = -1
    @JvmField val selectedIndex = MutableLiveData<Int>()
    @JvmField val selectedDocument = MutableLiveData<FileItem>()
}
