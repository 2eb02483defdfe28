package app.tasks

import android.content.Context
import app.common.PostedTask
import app.dispatch2.ActivityCallback
import app.callbacks3.UiUpdateTask
import app.draw.OverlayUpdate
import app.insets.isActivityAlive
import app.livedata.ConvertLiveData
import app.pdf.actions.ActionArgs
import app.search.SearchItem
import app.task2.UndoManager
import app.view.ViewChecks
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.L5_2
import com.inmobi.media.e2_2
import java.io.IOException
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.PageView
import lib.editor.pdfeditor.ZjPDFCore
import media.audio.AudioEventDispatcher
import media.audio.AudioOutput
import media.common.VideoDimensions
import media.player.VideoSizeEvent
import media.video.VideoEventDispatcher
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class MainThreadRunnable : Runnable {
    val taskType: Int
    val arg1: Any?
    val arg2: Any?

    constructor(taskType: Int, arg1: Any?, arg2: Any?) {
        this.taskType = taskType
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun run() {
        when (taskType) {
            0 -> {
                IOException("File not found or empty: " + (arg2 as String?))
                val args = arg1 as ActionArgs
                args.activity.mainHandler.post(PostedTask(11, args, args.callback))
            }

            1 -> {
                val dispatcher = arg1 as AudioEventDispatcher
                val listener = dispatcher.listener
                val config = arg2 as AudioOutput.TrackConfig
                listener.owner.analytics.onTrackInitialized(config)
            }

            2 -> {
                val activity = arg1 as PdfAndFolderSearchActivity
                val searchStatus =
                    FileUtils2.findFile(activity, (arg2 as SearchItem).path, activity.searchFilter) != null
                activity.runOnUiThread(UiUpdateTask(activity, searchStatus, 0))
            }

            3 -> {
                val allItems = arg1 as ArrayList<*>
                if (allItems.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST") UndoManager.scheduleUndo(allItems as ArrayList<app.task2.PendingQueue.PendingItem>)
                }
                @Suppress("UNCHECKED_CAST") (arg2 as UndoManager.EntriesCallback).onEntries(allItems as ArrayList<app.task2.PendingEntryStore.PendingEntry>)
            }

            4 -> {
                val activity = arg1 as Pdf2ImageBigPicPreviewActivity
                if (!activity.isActivityAlive()) {
                    return
                }
                activity.onCoreLoaded()
                val core = arg2 as ZjPDFCore
                activity.viewModelLazy.value.core = core
                ConvertLiveData.pagesChanged.observe(
                    activity,
                    Pdf2ImageBigPicPreviewActivity.ObserverAdapter(ActivityCallback(activity, 4))
                )
                activity.pageAdapter().core = core
                val cacheList = ConvertLiveData.pageList.value ?: ArrayList()
                val adapter = activity.pageAdapter()
                val items = adapter.items
                items.clear()
                items.addAll(cacheList)
                adapter.notifyDataSetChanged()
                val cacheSize = cacheList.size
                val currentPage = activity.initialPage
                if (currentPage >= 0 && currentPage < cacheSize) {
                    val pageIndex = cacheList[currentPage].pageIndex
                    val requestedPage = activity.initialPage
                    if (pageIndex != requestedPage) {
                        cacheList.firstOrNull { cache ->
                            cache.pageIndex == activity.initialPage
                        }?.let { cache ->
                            activity.currentPosition = cacheList.indexOf(cache)
                            activity.binding().viewPager.setCurrentItem(activity.currentPosition, false)
                        }
                        return
                    }
                    activity.currentPosition = requestedPage
                    activity.binding().viewPager.setCurrentItem(activity.currentPosition, false)
                }
            }

            5 -> {
                val ctx = arg2 as Context
                L5_2.a(arg1 as LinkedHashMap<*, *>, ctx)
            }

            6 -> {
                e2_2.a(arg1 as e2_2, arg2 as AdMetaInfo)
            }

            7 -> {
                val dispatcher = arg1 as VideoEventDispatcher
                val player = dispatcher.listener.owner
                val size = arg2 as VideoDimensions
                player.videoSize = size
                val event = VideoSizeEvent(size, 0)
                player.listeners.sendEvent(25, event)
            }

            8 -> {
                val task = arg2 as Runnable
                val executor = arg1 as scheduling.SchedulerPool
                val semaphore = executor.semaphore
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    executor.scheduleNext()
                }
            }

            9 -> {
                val update = arg1 as OverlayUpdate
                val imageList = arg2 as ArrayList<*>
                update.target.regions = imageList
                update.target.canvasView.invalidate()
            }

            else -> {
                val readerView = arg1 as PDFReaderView
                val pageView = arg2 as PageView?
                if (pageView == null || !ViewChecks.isAlive(readerView)) {
                    return
                }
                if (!PDFReaderView.isEditMode(readerView.touchMode)) {
                    val textRegion = pageView.getTextRegion()
                    if (textRegion != null) {
                        readerView.selectText(textRegion.startChar, textRegion.endChar)
                    } else {
                        readerView.clearSelection()
                    }
                } else {
                    readerView.clearSelection()
                }
            }
        }
    }
}
