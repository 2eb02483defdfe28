package app.callbacks3

import ads.request.StringDecoder
import app.analytics2.ConfigManager
import app.analytics2.Event
import app.analytics2.TrackingHelper
import app.cache.CacheManager
import app.data2.ReaderSettings
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.rate.RatePrefsStore
import app.support.LogHelper
import app.support.LogUtils2
import app.support.PdfStrings
import ads.request.StringDecoder.StringAppender
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class SplitPdfSelectionCallback(val activity: SplitPdfActivity) : PdfRepository.ListCallback {
    override fun onLoaded(items: ArrayList<FileItem>) {
        if (AppPrefs.getVersionCode(activity) >= 27L && !RatePrefsStore.hasFlag(activity,
                StringDecoder.AdHelpers.decodeString("", "")) &&
            RatePrefsStore.getLaunchCount(activity) != 5) {
            RatePrefsStore.record(activity, 3, StringDecoder.AdHelpers.decodeString("", ""))
        }
        TrackingHelper.trackDeepLink(activity, StringDecoder.AdHelpers.decodeString("", ""))
        TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", "", ),
            StringDecoder.AdHelpers.decodeString("", ""), activity.sourceLabel)
        ConfigManager.logEvent(activity, Event.SplitPdf)
        val size = items.size
        val logSize = StringDecoder.AdHelpers.decodeString("", "") + size
        LogHelper.logInfo(logSize)
        for (item in items) {
            val path = item.path
            val ts = item.timestamp
            val id = item.id
            val msg = StringBuilder()
            StringAppender.appendDecoded("OnAjaUMgCmk2aSFoY3IGc0JsQSAKc086IA==", "ndIO7l9U", path, msg)
            LogHelper.logInfo(msg
                .append(StringDecoder.AdHelpers.decodeString("", "", )).append(ts)
                .append(StringDecoder.AdHelpers.decodeString("", "")).append(id).toString())
            CacheManager.getRecentFiles().add(item)
            CacheManager.dirty = false
            try { FileUtils.recordFile(activity, item.path) } catch (ignored: Exception) {}
            StringDecoder.AdHelpers.decodeString("", "", )
            LogUtils2.TAG
            PdfStrings.configValue
            ReaderSettings
        }
        FileUtils.commit()
        // The split's result shows now (SplitPdfTask kind 1), or once the screen resumes if it is paused.
        activity.handler.post { if (activity.isPaused) activity.pendingRefresh = true else activity.contentView.post(SplitPdfTask(activity, 1)) }
    }

    override fun onError() {}
}
