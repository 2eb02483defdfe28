package app.callbacks3

import ads.request.StringDecoder
import app.analytics2.ConfigManager
import app.analytics2.Event
import app.analytics2.TrackingHelper
import app.cache.CacheManager
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.rate.RatePrefsStore
import app.support.LogHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class MergeResultCallback(
    private val activity: MergePdfActivity,
    private val path: String
) : PdfRepository.ListCallback {

    override fun onLoaded(entities: ArrayList<FileItem>) {
        val deepLink = StringDecoder.decodeString("", "")
        TrackingHelper.trackDeepLink(activity, deepLink)
        TrackingHelper.logInternal(
            activity,
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            activity.launchSource
        )
        ConfigManager.logFeature(activity, Event.Merge.COMPLETED)
        if (AppPrefs.getUsageCount(activity) >= 27L
            && !RatePrefsStore.isFlagSet(activity, StringDecoder.decodeString("", ""))
            && RatePrefsStore.getRateStatus(activity) != 5
        ) {
            RatePrefsStore.setRateStatus(activity, 2, StringDecoder.decodeString("", ""))
        }
        for (entity in entities) {
            CacheManager.getRecentFiles().add(entity)
            CacheManager.ready = false
            CacheManager.dirty = false
            val id = entity.id
            LogHelper.logInfo(
                StringDecoder.decodeString("", "") + id
            )
            StringDecoder.decodeString("", "")
        }
        try {
            FileUtils.clearCache()
            FileUtils.openFile(activity, path)
        } finally {
            // The list reads again now, or once the screen resumes if it is paused.
            activity.mainHandler().post { if (!activity.isPaused) activity.refreshList() else activity.pendingRefresh = true }
        }
    }

    override fun onError() {
    }
}
