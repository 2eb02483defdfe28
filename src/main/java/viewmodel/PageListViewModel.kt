package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adjust.PageColorMode
import app.helpers.TaggedHolder
import app.model.ModeHolder
import app.model.PageMode
import app.pagestate.ImageItem
import app.pagestate.PageState
import filter.FilterEffect
import kotlinx.coroutines.flow.MutableStateFlow

class PageListViewModel : ViewModel() {
    val pages = mutableListOf<ImageItem>()
    private val _pageModeFlow = MutableStateFlow(ModeHolder(PageMode.DEFAULT))
    val pageModeFlow = _pageModeFlow
    val pageListState = MutableLiveData<List<ImageItem>>(emptyList())

    var currentIndex: Int = 0
    var multiSelect: Boolean = false
    var lastMultiSelect: Boolean? = null
    /** A chosen filter goes to every page. */
    @JvmField
    var applyToAll: Boolean = false
    /** The filter picked last in the filter mode (null: none). */
    @JvmField
    var currentSelection: FilterEffect? = null

    /** Tells the observers of [pageListState] that the pages' states changed. */
    fun notifyItemsChanged() {
        pageListState.value = pages
    }

    // Common methods for all modes
    fun getCurrentPage(): ImageItem? = pages.getOrNull(currentIndex)

    val pageMode: PageMode
        get() = pageModeFlow.value.pageMode

    fun getCurrentPageInfo(): PageState? {
        return if (pageMode == PageMode.DEFAULT) {
            getCurrentPage()?.originalState
        } else {
            getCurrentPage()?.modifiedState
        }
    }

    fun isMultiSelect(): Boolean = multiSelect

    fun toggleSelectionMode() {
        if (lastMultiSelect == null) {
            lastMultiSelect = multiSelect
        }
        multiSelect = !multiSelect
    }

    // --- Editing methods ---
    fun rotateLeft(): Int {
        val info = getCurrentPageInfo() ?: return -1
        info.pageHeight -= 90
        if (info.pageHeight % 360 == 0) info.pageHeight = 0
        return currentIndex
    }

    fun applyAiFilter(aiFilter: FilterEffect) {
        val prevIdx = currentIndex - 1
        val nextIdx = currentIndex + 1

        pages.forEachIndexed { idx, pageItem ->
            if (idx < prevIdx || idx > nextIdx) {
                pageItem.thumbnail = null
                pageItem.bitmap = null
            }

            pageItem.modifiedState.pageColor = aiFilter.copyWithContext()
        }
    }

    // --- Mode switching logic ---
    fun resetToDefault() {
        pages.forEach { pageItem ->
            pageItem.tintMode = PageColorMode.NORMAL
        }

        _pageModeFlow.value = ModeHolder(PageMode.DEFAULT)
        pageListState.value = pages
    }


    fun resetModifiedPages() {
        pages.forEach { item ->
            if (item.originalState != item.modifiedState) {
                item.thumbnail = null
                item.bitmap = null
            }
        }
    }

    fun switchToContinuous() {
        pages.forEach { pageItem ->
            pageItem.tintMode = PageColorMode.INVERTED
            val o = pageItem.originalState
            if (o.isTinted()) {
                pageItem.bitmap = null
            }
            TaggedHolder.copyFrom(pageItem.modifiedState, o)
        }
        _pageModeFlow.value = ModeHolder(PageMode.CONTINUOUS)
        pageListState.value = pages
    }

    fun switchToPaged() {
        pages.forEach { pageItem ->
            pageItem.tintMode = PageColorMode.DARK
            val originalState = pageItem.originalState
            TaggedHolder.copyFrom(pageItem.modifiedState, originalState)
        }
        _pageModeFlow.value = ModeHolder(PageMode.PAGED)
        pageListState.value = pages
    }


    /** The pages under the name the image-adjust Save reads (ImageAdjustClickHandler kind 1). */
    val images: List<ImageItem> get() = pages
}
