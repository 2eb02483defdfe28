package preview.callbacks

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.banner.BannerLifecycleObserver
import ads.banner.HomeBannerAd
import app.ads2.AdLog
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import app.callbacks3.ClickDispatcher
import app.callbacks3.ListScrollRunnable
import app.callbacks3.LoadingStateRunnable
import app.callbacks3.ReaderCallbacks
import app.callbacks3.RefreshRunnable
import app.callbacks3.ReflowTapAction
import app.data2.ReaderSettings
import app.dispatch2.MessageRunnable
import app.dispatch2.StopLoadingRunnable
import app.errors.ErrorRunnable
import app.files.FileNameUtils
import app.filewatch.FileScanner
import app.rate.RatePrefsStore
import ads.request.StringDecoder.AdHelpers
import app.support.IntSettingLoader
import app.support.LogUtils
import app.support.ThresholdConfig
import app.tasks.UpdateRunnable
import app.theme2.RenderConfig
import app.timeline.DataListener
import com.google.android.spw.system.beans.pagelist.APageListView
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppConstants
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/**
 * Forwards the document engine callbacks of [RenderConfig] to [WPSPreviewActivity].
 */
class PreviewHandler(private val activity: WPSPreviewActivity) : RenderConfig() {

    override fun getActivity(): Activity = activity

    override fun onUpdate() {
        activity.runOnUiThread(UpdateRunnable(activity, 2))
    }

    override fun getWorkDir(): File {
        val dir = File(activity.filesDir, AdHelpers.decodeString("", ""))
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    override fun onLoadFinished() {
        LogUtils.logInfo(
            WPSPreviewActivity.buildLogTag(activity, AdHelpers.decodeString("", "")) +
                AdHelpers.decodeString("", "") + activity.filePath,
        )
        if (!activity.isAlive()) return
        activity.loadingView?.hideLoading()
        activity.documentLoaded = true
        activity.refreshUi()
        StatsReporter.recordEvent(
            activity.intent.getStringExtra(AdHelpers.decodeString("", "")), activity.filePath,
        )

        if (!activity.openLogged) {
            activity.openLogged = true
            val fromTag = activity.intent.getStringExtra(AdHelpers.decodeString("", ""))
            val fromName = when (fromTag) {
                AdHelpers.decodeString("", "") -> AppConstants.defaultSource
                AdHelpers.decodeString("", "") -> AppConstants.defaultSource
                AdHelpers.decodeString("", "") -> AppConstants.defaultSource
                AdHelpers.decodeString("", "") ->
                    AdHelpers.decodeString("", "")
                else -> AdHelpers.decodeString("", "")
            }
            TrackingHelper.logInternal(
                activity,
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
                fromName + AdHelpers.decodeString("", "") + FileNameUtils.getFileType(activity.filePath),
            )
        }
        activity.startReadTime = System.currentTimeMillis()
        activity.pausedTime = 0L
        activity.readTime = 0L
        activity.handler.removeCallbacks(activity.readTimer)
        if (!activity.readTimerStopped) {
            activity.handler.postDelayed(activity.readTimer, 30_000L)
        }
        if (!activity.externalSource.isNullOrEmpty() && !activity.externalOpenLogged) {
            activity.externalOpenLogged = true
            TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
                activity.getSourceLabel() + AdHelpers.decodeString("", ""),
            )
        }
        activity.passwordPopup?.takeIf { it.isShowing }?.dismiss()
        val render = getContentView() ?: return
        (render.parent as? ViewGroup)?.removeView(render)
        val scrollHandle = activity.scrollHandle ?: return
        scrollHandle.setOnPageChanged(PageProgressUpdater(activity))
        scrollHandle.setOnSliderShown(ClickDispatcher(activity, 1))
        scrollHandle.setOnReflowTap(ReflowTapAction(activity, 1))
        scrollHandle.setListView(render)
        activity.pageListView = render as? APageListView
        if (activity.pageListView == null) activity.allPagesLoaded = true
        if (activity.isSinglePageMode()) activity.applySinglePageMode(true) else activity.applyContinuousMode(true)
        activity.applyViewMode(AppPrefs.getInt(activity, 0, activity.getViewModeKey()) == 1)
        activity.pageListView?.setLoadDataListener(PageLoadListener(activity))
        WPSPreviewActivity.adjustListLayout(activity, render)

        val open = activity.currentFile
        if (open != null) {
            val scanner = FileScanner.InstanceHolder.instance
            val open2 = scanner.findByPath(open.path)
            val reflowFlag = if (open2 != null) open2.reflowEnabled else open.reflowEnabled
            open.reflowEnabled = reflowFlag
            if (reflowFlag) {
                // The stored answer of the reflow prompt decides whether the prompt is shown again
                val key = AdHelpers.decodeString("", "")
                val prefs = AppPrefs.getPreferences(activity)
                var resume: String? = try {
                    prefs.getString(key, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (resume == null) resume = ""
                if (resume == AdHelpers.decodeString("", "")) {
                    activity.setReflowMode(true)
                } else if (resume == AdHelpers.decodeString("", "")) {
                    open.reflowEnabled = false
                    scanner.setReflowEnabled(open.path, false)
                } else {
                    val tipView = activity.reflowTipView
                    if (tipView != null) {
                        tipView.visibility = View.VISIBLE
                    } else {
                        activity.reflowTipStub?.let { stub ->
                            val inflated = stub.inflate()
                            if (inflated != null) {
                                activity.reflowTipView = inflated
                                TrackingHelper.logInternal(
                                    activity,
                                    WPSPreviewActivity.EVENT_CATEGORY,
                                    AdHelpers.decodeString("", ""),
                                    FileNameUtils.getFileType(activity.filePath),
                                )
                                inflated.findViewById<View>(R.id.reflow_keep_tip_close_img)
                                    ?.setOnClickListener(ReflowTipClickListener(activity, 0))
                                inflated.findViewById<View>(R.id.reflow_keep_tip_no_btn)
                                    ?.setOnClickListener(ReflowTipClickListener(activity, 1))
                                inflated.findViewById<View>(R.id.reflow_keep_tip_keep_btn)
                                    ?.setOnClickListener(ReflowTipClickListener(activity, 2))
                            }
                        }
                    }
                }
            }
        }
        if (activity.bannerObserver == null) {
            activity.adFree = ReaderSettings.isAdFree()
            activity.showBanner = RatePrefsStore.getOpenCount(activity) > IntSettingLoader.readIntSetting(ThresholdConfig.bannerThreshold)
            AdLog.logWithDetail(HomeBannerAd.getInstance().tag, AdHelpers.decodeString("", "") + activity.showBanner, "")
            if (activity.showBanner) {
                val container = activity.bannerContainer
                if (container != null) {
                    val obs = BannerLifecycleObserver(
                        activity,
                        container,
                        null,
                        ReaderCallbacks(activity, 1),
                    )
                    activity.lifecycle.addObserver(obs)
                    activity.bannerObserver = obs
                }
            }
        }
    }

    override fun onStopLoading() {
        activity.runOnUiThread(StopLoadingRunnable(activity, 4))
    }

    override fun onRender() {
        activity.runOnUiThread(RenderRunnable(activity, 1))
    }

    override fun onProgressVisible(show: Boolean) {
        if (!show) activity.runOnUiThread(LoadingStateRunnable(activity, 1))
    }

    override fun onSearchSubmit() {
        if (config?.canSearch != true) return
        val query = activity.searchEditText?.text?.toString()?.let { it.trim() }
        if (query.isNullOrEmpty()) return
        activity.startSearch(query)
    }

    override fun onError(i: Int, e: Throwable?) {
        LogUtils.logError(
            WPSPreviewActivity.buildLogTag(activity, AdHelpers.decodeString("", "")) +
                AdHelpers.decodeString("", "") + i + AdHelpers.decodeString("", "") + activity.filePath,
            e ?: Throwable(AdHelpers.decodeString("", "") + i),
        )
        activity.runOnUiThread(ErrorRunnable(i, 2, activity))
    }

    override fun onCancelled() {}

    override fun onClosed() {}

    override fun onReload() {
        activity.runOnUiThread(ReloadRunnable(activity, 1))
    }

    override fun onRefresh() {
        activity.runOnUiThread(RefreshRunnable(activity, 1))
    }

    override fun onShowMessage(s: String) {
        activity.runOnUiThread(MessageRunnable(4, activity, s))
    }

    override fun onNotice(s: String) {
        activity.runOnUiThread(MessageRunnable(4, activity, s))
    }

    override fun onListViewUpdate() {
        activity.scrollHandle?.listView?.post(ListScrollRunnable(activity, 3))
    }

    class PageLoadListener(private val activity: WPSPreviewActivity) : DataListener {
        override fun onLayoutFinished(complete: Boolean) {
            if (complete) activity.allPagesLoaded = true
            activity.scrollHandle?.setLoadingPageFinish(complete)
            activity.runOnUiThread(LoadFinishRunnable(activity, false))
        }

        override fun onLayoutChanged(complete: Boolean) {
            if (complete) activity.allPagesLoaded = true
            activity.scrollHandle?.setLoadingPageFinish(complete)
            activity.runOnUiThread(LoadFinishRunnable(activity, true))
        }
    }
}
