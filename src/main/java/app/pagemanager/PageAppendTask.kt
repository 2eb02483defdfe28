/*
 * Runs on the activity's handler after an insert to show the new pages. It ends the inserting
 * state, then adds one placeholder BitmapCache per inserted page to the grid at the insert
 * position, selects just those pages and scrolls to them.
 */
package app.pagemanager

import app.cache.BitmapCache
import app.support.ToastUtil
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class PageAppendTask(
    @JvmField val showToast: Ref.BooleanRef,
    @JvmField val activity: PDFPageManagerActivity,
    @JvmField val countRef: Ref.IntRef,
    @JvmField val startIndex: Int
) : Runnable {
    override fun run() {
        if (showToast.element) {
            val message = activity.resources.getString(2131952609)
            ToastUtil.showIconToastWithOffset(activity, message, null, 0)
        }
        // The flag is cleared before the count check, so a failed insert with count 0 still ends
        // the inserting state.
        activity.isInserting = false

        val count = countRef.element
        if (count > 0) {
            val cacheList: ArrayList<BitmapCache> = ArrayList()
            val end = startIndex + count
            // Indexes run from startIndex up to, but not including, startIndex + count: startIndex
            // 4 with count 2 gives pages 4 and 5.
            for (i in startIndex until end) {
                val pageCache = BitmapCache()
                pageCache.index = i
                cacheList.add(pageCache)
            }
            activity.selectionViewModel().clearSelection()
            if (!cacheList.isEmpty()) {
                activity.selectionViewModel().selectPages(cacheList)
            }
            activity.pageAdapter().insertItems(cacheList, startIndex)
            activity.refreshPageCount()
            activity.scrollToPage(startIndex)
            activity.updateActionBar()
            // An insert is an edit (PageInsertTask records it): the save button lights, as the screen's other edits light it.
            activity.updateEditState(true, false)
        }
    }
}
