package app.adjust

import app.pagestate.ImageItem

interface AdjustListener {
    fun apply(main: ImageItem, callback: FilterCallback)
    fun reset(main: ImageItem)
}
