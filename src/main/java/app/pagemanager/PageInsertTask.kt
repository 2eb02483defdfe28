/*
 * Runs one of three page manager jobs picked by taskType: 0 redraws every grid item with the
 * activity's refresh payload, 1 inserts blank pages, and any other value ends a scrollbar drag and
 * redraws the bar. The insert path reads the pages in PageRepository.selectedForInsert and writes
 * the insert position and a default page size into the object from getPageSetup. It then asks
 * pdfCore to insert, records the step as a PageManagerAction and hands the count to PageAppendTask
 * on the activity's handler. isInserting is set at the start and cleared by PageAppendTask or on
 * an exception.
 */
package app.pagemanager

import android.graphics.Rect
import app.cache.BitmapCache
import app.history.PageManagerAction
import app.insets.isActivityAlive
import app.repository.PageRepository
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class PageInsertTask(
    @JvmField val taskType: Int,
    @JvmField val activity: PDFPageManagerActivity
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val adapterFirstPageCache = activity.pageAdapter().items
                // An empty grid has nothing to redraw, so the range call is skipped.
                if (adapterFirstPageCache.size > 0) {
                    activity.pageAdapter().notifyItemRangeChanged(
                        0, adapterFirstPageCache.size,
                        (activity.refreshPayload.value) as ArrayList<BitmapCache?>?
                    )
                }
            }

            1 -> {
                val rInsert: Boolean?
                activity.isInserting = true
                try {
                    val pagesFromBottomSheet = PageRepository.selectedForInsert.value
                    val pagesList = pagesFromBottomSheet?.toList() ?: emptyList()

                    val pageSetup = PDFPageManagerActivity.getPageSetup()
                    // Insert after the highest selected page, or at the end when nothing is selected
                    val maxIndex: Int
                    if (pagesList.isEmpty()) {
                        maxIndex = activity.pageAdapter().items.size
                    } else {
                        // lastIndex starts at 0, so whenever any page is picked the position is at
                        // least 1: picked indexes 2 and 5 give 6, right after page 5.
                        var lastIndex = 0

                        for (item in pagesList) {
                            val index = item.index
                            if (index > lastIndex) {
                                lastIndex = index
                            }
                        }
                        maxIndex = lastIndex + 1
                    }
                    // The position is clamped into 0..grid size and stored in the dpi field, which
                    // insertBlankPages receives as its position: with 10 pages, a picked index 12
                    // gives 13, which is stored as 10.
                    pageSetup.dpi = if (maxIndex > activity.pageAdapter().items.size) {
                        activity.pageAdapter().items.size
                    } else if (maxIndex < 0) {
                        0
                    } else {
                        maxIndex
                    }
                    if (pageSetup.pageRect == null) {
                        // Only when no size is set yet, the size comes from the page just before
                        // the insert point, or page 0 when inserting at the start, scaled down by
                        // zoomInfo: a 1200 by 1600 page at zoom 2 gives 600 by 800. An unknown
                        // size uses 1000.
                        var index = pageSetup.dpi - 1
                        if (index < 0) index = 0
                        val pageSize = activity.pdfCore?.getPageSize(index)

                        val zoomInfo = activity.pdfCore?.zoomInfo ?: 1f
                        pageSetup.pageRect = Rect(
                            0, 0, ((pageSize?.x?.toInt()
                                ?: 1000) / zoomInfo).toInt(), ((pageSize?.y?.toInt()
                                ?: 1000) / zoomInfo).toInt()
                        )
                    }
                    rInsert = activity.pdfCore?.insertBlankPages(
                        pageSetup.pageRect,
                        pageSetup.pageCount,
                        pageSetup.copies,
                        pageSetup.rotation,
                        pageSetup.dpi,
                        pageSetup.fitMode,
                        pageSetup.duplex,
                        pageSetup.gridSize
                    )
                    if (rInsert == true) {
                        activity.pdfCore?.addPageManagerAction(
                            PageManagerAction().also {
                                it.type = 1
                                it.insertIndex = pageSetup.dpi
                                it.pageMode = pageSetup.fitMode
                            }
                        )
                    }
                    if (isActivityAlive(activity)) {
                        // The new pages go into the grid, selected, and the screen scrolls to them.
                        val inserted = Ref.IntRef().also { it.element = if (rInsert == true) maxOf(1, pageSetup.pageCount) else 0 }
                        activity.handler.post(PageAppendTask(Ref.BooleanRef(), activity, inserted, pageSetup.dpi))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.isInserting = false
                }
            }

            else -> {
                activity.pageBinding().recyclerView.scrollBar.isDragging = false
                activity.pageBinding().recyclerView.scrollBar.refresh()
            }
        }
    }
}
