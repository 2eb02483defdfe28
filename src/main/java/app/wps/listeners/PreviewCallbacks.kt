/*
 * Implements RenderConfig's callbacks for a WPSConvertPreviewActivity, mostly by queuing small
 * runnables on the UI thread. onLoadFinished wires the produced content view into the activity's
 * scroll handle and page list in place. The nested PageLoadListener then reports layout progress,
 * marks the activity loaded and refreshes scrolling. Errors are logged, then shown through
 * DelayedPreviewTask in mode 0.
 */
package app.wps.listeners

import android.app.Activity
import android.view.ViewGroup
import com.google.android.spw.system.beans.pagelist.APageListView
import app.callbacks3.DispatchRunnable2
import app.ixmeren.ActivityActionHandler
import app.files.FileNameUtils
import ads.request.StringDecoder
import ads.request.StringDecoder.LogBuilder
import app.support.LogHelper
import app.tasks.ViewActionRunnable
import app.timeline.DataListener
import app.theme2.RenderConfig
import app.ui.tasks.ActionTask
import app.ui.tasks.DispatchRunnable
import app.ui.tasks.SwitchRunnable
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class PreviewCallbacks(private val activity: WPSConvertPreviewActivity) : RenderConfig() {

    override fun getActivity(): Activity {
        return activity
    }

    override fun onNotice(message: String) {
        // The message text is ignored; the runnable receives only the activity and the fixed value
        // 7.
        activity.runOnUiThread(DispatchRunnable(activity, 7))
    }

    override fun onLoadFinished() {
        // A load that finishes after the activity has died is dropped before any view is touched.
        if (!activity.isAlive()) {
            return
        }
        activity.loadingView?.hideLoading()
        activity.loadingDialog?.let {
            if (it.isShowing) it else null
        }?.dismiss()

        val listView = getContentView() ?: return
        (listView.parent as? ViewGroup)?.removeView(listView)

        // Without a scroll handle the method stops here, leaving pageListView and isPageLoaded
        // unchanged.
        val scrollHandle = activity.scrollHandle ?: return
        scrollHandle.setOnPageChanged(WpsProgressCallback(activity))
        scrollHandle.setOnSliderShown(ActivityActionHandler(activity, 6))
        scrollHandle.setListView(listView)

        activity.pageListView = listView as? APageListView
        activity.pageListView?.viewTreeObserver?.addOnGlobalLayoutListener(WpsLayoutListener(activity))

        // A content view that is not an APageListView never gets a load listener, so the activity
        // is marked loaded here. Otherwise PageLoadListener sets the flag later.
        if (activity.pageListView == null) {
            activity.isPageLoaded = true
        }

        activity.pageListView?.setLoadDataListener(PageLoadListener(activity))
        WPSPreviewActivity.adjustListLayout(activity, listView)
    }

    override fun onProgressVisible(show: Boolean) {
    }

    override fun onPageChanged() {
        activity.refreshPreview()
    }

    override fun onLayoutChanged() {
        activity.refreshPreview()
    }

    override fun onShowMessage(message: String) {
        activity.runOnUiThread(DispatchRunnable2(2, activity, message))
    }

    override fun getWorkDir(): File {
        // The directory is created on demand, and the same path is returned whether or not mkdirs
        // succeeds.
        val file = File(activity.filesDir, StringDecoder.AdHelpers.decodeString("IXACVDVtcA==", "k7VqPNRo"))
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    override fun onViewAction() {
        activity.runOnUiThread(ViewActionRunnable(activity, 3))
    }

    override fun onIdle() {
    }

    override fun onSwitch() {
        activity.runOnUiThread(SwitchRunnable(activity, 7))
    }

    override fun onTaskRun() {
        // app.tasks.TaskRunner kind 5's step, run here: that class is not built (its kind 14 reaches
        // dynamicanimation's AnimationHandler privates).
        activity.runOnUiThread {
            // Aliveness is checked when the posted block runs on the UI thread, not when onTaskRun
            // is called.
            if (activity.isAlive) {
                activity.pageListView?.let { WPSPreviewActivity.applyPageList(activity, it) }
                activity.scrollHandle?.refresh()
                activity.updatePageIndicator()
            }
        }
    }

    override fun onSaving() {
        activity.runOnUiThread(PreviewUiRunnable(1, activity))
    }

    override fun onListViewUpdate() {
        activity.scrollHandle?.getListView()?.post(ActionTask(activity, 5))
    }

    override fun onError(code: Int, error: Throwable?) {
        // The error code and source file name are logged before DelayedPreviewTask picks a message
        // from the code.
        val fName = FileNameUtils.getFileName(activity.sourceFile)
        val builder = StringBuilder()
        LogBuilder.appendDecoded("ZlBjIC1wL25nZRpyIHJeIClvBWU9", "2Pqri0Tt", builder, code)
        LogHelper.logError(builder.append(StringDecoder.AdHelpers.decodeString("EWYncgFhOT0=", "EH1HlMDH")).append(fName).toString(), error)
        activity.runOnUiThread(DelayedPreviewTask(code, 0, activity))
    }

    /**
     * Both callbacks set isPageLoaded only when finished is true and never reset it. Each also
     * passes the flag to the scroll handle and queues a scroll refresh whose boolean is false
     * after a finished layout and true after a change.
     */
    class PageLoadListener(private val activity: WPSConvertPreviewActivity) : DataListener {
        override fun onLayoutFinished(finished: Boolean) {
            if (finished) {
                activity.isPageLoaded = true
            }
            activity.scrollHandle?.setLoadingPageFinish(finished)
            activity.runOnUiThread(WpsScrollRefreshTask(activity, false))
        }

        override fun onLayoutChanged(finished: Boolean) {
            if (finished) {
                activity.isPageLoaded = true
            }
            activity.scrollHandle?.setLoadingPageFinish(finished)
            activity.runOnUiThread(WpsScrollRefreshTask(activity, true))
        }
    }
}
