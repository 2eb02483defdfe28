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
        val a = activity
        if (AppPrefs.getVersionCode(a) >= 27L && !RatePrefsStore.hasFlag(a,
                StringDecoder.AdHelpers.decodeString("", "")) &&
            RatePrefsStore.getLaunchCount(a) != 5) {
            RatePrefsStore.record(a, 3, StringDecoder.AdHelpers.decodeString("", ""))
        }
        TrackingHelper.trackDeepLink(a, StringDecoder.AdHelpers.decodeString("", ""))
        TrackingHelper.logInternal(a, StringDecoder.AdHelpers.decodeString("", "", ),
            StringDecoder.AdHelpers.decodeString("", ""), a.sourceLabel)
        ConfigManager.logEvent(a, Event.SplitPdf)
        val size = items.size
        val logSize = StringDecoder.AdHelpers.decodeString("", "") + size
        LogHelper.logInfo(logSize)
        for (f in items) {
            val path = f.path
            val ts = f.timestamp
            val id = f.id
            val msg = StringBuilder()
            StringAppender.appendDecoded("OnAjaUMgCmk2aSFoY3IGc0JsQSAKc086IA==", "ndIO7l9U", path, msg)
            LogHelper.logInfo(msg
                .append(StringDecoder.AdHelpers.decodeString("", "", )).append(ts)
                .append(StringDecoder.AdHelpers.decodeString("", "")).append(id).toString())
            CacheManager.getRecentFiles().add(f)
            CacheManager.dirty = false
            try { FileUtils.recordFile(a, f.path) } catch (ignored: Exception) {}
            StringDecoder.AdHelpers.decodeString("", "", )
            LogUtils2.TAG
            PdfStrings.configValue
            ReaderSettings
        }
        FileUtils.commit()
        // app.ixmeren.DeferredAction (excluded: a mixed class) kind 2, posted here, runs inline:
        a.handler.post { if (a.isPaused) a.pendingRefresh = true else a.contentView.post(SplitPdfTask(a, 1)) }
    }

    override fun onError() {}
}
