package app.util

import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.ObjectWrapper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.internal.ads.zzbkg
import com.google.android.gms.internal.play_billing.zzc
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.model.timing.TimedValue
import app.model2.LayoutConfig
import app.model2.PreviewSettings
import app.search.FilterDiffRunnable
import app.search.HomeListViewModel
import app.split2.HomeFragment
import app.pdf.preview.ColorToolbarController
import app.preview.listener.SeekBarListener
import cache.CacheHolder
import app.dialog2.ProgressDialog
import editor.EventFlags
import app.support.PasswordDialogController
import app.support.ToastUtil
import app.debug.ProgressTextFormatter
import db.entity.AdPaidReporter
import app.task2.TaskRunnable
import provider.ValueProvider
import save.SaveListener

class ReaderDelegate : ValueProvider, ActivityResultCallback<ActivityResult>, zzbkg, SeekBarListener, SaveListener, app.factory.ValueFactory {
    var target: Any? = null

    constructor(kind: Int) {
        when(kind){
            9 -> target = HashMap<String, TimedValue>()
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    override fun onFailure(throwable: Throwable?) {
        val controller = target as PasswordDialogController
        PasswordDialogController.cancelPendingDialog(controller)
        controller.reloadDocument()
    }

    override fun getResult(): Any {
        return ((target as ValueProvider?) ?: throw IllegalStateException()).getResult()
    }

    override fun showDialog() {
        val controller = target as PasswordDialogController

        val dialog = controller.progressDialog
        val activity = controller.activity

        if (dialog == null) {
            controller.progressDialog = ProgressDialog(activity, ProgressTextFormatter(controller, 1)::invoke, false, false)
        }
        val labels = controller.labels
        labels[0] = activity.getString(R.string.saving)
        labels[1] = activity.getString(R.string.about_to_return_to_original)
        labels[2] = activity.getString(R.string.edited)
        controller.title = labels[0]
        controller.progressDialog?.showProgress(0)
        controller.handler.postDelayed(controller.removeRunnable, 10000L)
    }

    override fun onSaveComplete(path: String, flag: Boolean) {
        val ctx = ReaderApplication.getAppContext()
        val category = StringDecoder.decodeString("", "")
        val action = StringDecoder.decodeString("", "")

        val controller = target as PasswordDialogController

        TrackingHelper.logInternal(ctx, category, action, controller.fromPath)
        val act = controller.activity
        ToastUtil.showIconToastWithOffset(
            act,
            act.resources.getString(R.string.folder_save_success),
            ContextCompat.getDrawable(act, R.drawable.ic_savepdf_success),
            0
        )
        PasswordDialogController.cancelPendingDialog(controller)
        AppExecutors.getInstance().workerExecutor.execute(TaskRunnable(12, controller, path))
        controller.previewHost.hasSaved = true
        controller.previewHost.refresh()
        controller.previewHost.updateStatus("")
    }

    public fun putEntry(timedValue: TimedValue) {
        val map = target as HashMap<String, TimedValue>
        map.put(timedValue.label, timedValue)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val billingResult = zzc.zzi(result.data, "ProxyBillingActivityV2")
        val responseCode: Int = billingResult.responseCode
        val receiver = activity.e
        receiver?.send(responseCode, result.data?.extras)

        val resultCode = result.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode"
            )
        }

        activity.finish()
    }

    public fun get(key: String): TimedValue? {
        val map = target as HashMap<String, TimedValue>
        return map.get(key) as TimedValue?
    }

    fun onSelectionChanged(set: LinkedHashSet<Int>) {
        val activity = target as PdfReaderHomeActivity

        val pos = activity.itemsViewModel!!.getFilterMode()
        val selection = LinkedHashSet(set)
        val settings = PreviewSettings.getInstance(activity)

        if (pos == 0) {

            settings.putPageSet(pos, selection)
            settings.saveSettings(activity)
            activity.itemsViewModel!!.selectedTypes.value = selection
            PdfReaderHomeActivity.refreshSelectionState(activity)

            val fragment = activity.currentFragment
            if (fragment is HomeFragment) {
                val homeFragment: HomeFragment = fragment
                val ctx = homeFragment.context
                if (ctx != null) {
                    val viewModel = homeFragment.viewModel
                    if (viewModel != null) {
                        val layoutConfig = PreviewSettings.getInstance(ctx).primaryLayout
                        val listViewModel: HomeListViewModel = homeFragment.viewModel!!
                        val settings = PreviewSettings.getInstance(ctx).getPageSet(0)

                        val filterLiveData = listViewModel.filterLiveData

                        val config = LayoutConfig()
                        config.copyFrom(layoutConfig)
                        filterLiveData.value = config
                        val requestId = listViewModel.requestCounter.incrementAndGet()
                        val itemsSnapshot = ArrayList(listViewModel.items)
                        val filteredItems = LinkedHashSet(settings)

                        val runnable =
                            FilterDiffRunnable(listViewModel, config, itemsSnapshot, filteredItems, requestId)
                        HomeListViewModel.executor.execute(runnable)
                    }
                }
            }

        } else {
            if (pos == 1) {
                settings.showThumbnails = false
                settings.putPageSet(pos, selection)
                settings.saveSettings(activity)
                activity.itemsViewModel!!.pendingTypes.value = selection
            } else if (pos == 2) {

                settings.putPageSet(pos, selection)
                settings.saveSettings(activity)
                activity.itemsViewModel!!.appliedTypes.value = selection
                PdfReaderHomeActivity.refreshSelectionState(activity)
            }
        }
    }

    public fun clear(){
        (target as HashMap<*, *>?)?.clear()
    }

    override fun onProgressChanged(progress: Int, fromUser: Boolean) {
        val controller = target as ColorToolbarController
        val binding = controller.binding

        val enablePrevious = (progress > binding.addTextSeekbar.min)
        binding.addTextZoomInImg.isEnabled = enablePrevious
        binding.addTextZoomOutImg.isEnabled = progress < binding.addTextSeekbar.max

        (controller.indexMap.value as android.os.Handler).removeCallbacks(controller.layoutListener)

        binding.addTextSizeTv.text = progress.toString()
        binding.addTextSizeTv.visibility = View.VISIBLE

        (controller.indexMap.value as android.os.Handler).postDelayed(controller.layoutListener, 3000L)
        val callback = controller.callback
        if (callback != null) {
            val activity = callback.target as PDFPreviewActivity
            val settings = PreviewSettings.getInstance(activity)
            settings.size = progress
            activity.onTextSizeChanged()
            activity.pdfCore?.let { lib ->
                if (lib.curEditPDFPageView != null) {
                    val pageView = lib.curEditPDFPageView
                    pageView.setTextSize(progress, fromUser)
                }
            }
        }
    }

    fun getCacheDir(): File {
        val cacheHolder = target as CacheHolder
        val cacheDir = File(cacheHolder.context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) cacheDir.delete()

        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }

    @Throws(IOException::class)
    public fun writeToCache(url: String, inputStream: InputStream, type: AdPaidReporter): File {
        val fileName = buildCacheFileName(url, type, true)
        val temp = File(getCacheDir(), fileName)

        try {
            val output = FileOutputStream(temp)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return temp
    }


    override fun setProgress(progress: Int) {
        val controller = target as PasswordDialogController
        if (controller.progressDialog?.isShowing == true) {
            controller.progressDialog?.showProgress(progress)
        }
    }

    override fun zza(scaleType: ImageView.ScaleType?) {
        val view = target as NativeAdView
        try {
            val b = view.b
            if (b != null && scaleType != null) {
                b.zzdB(ObjectWrapper.wrap(scaleType))
            }
        } catch (e: RemoteException) {
            zzo.c()
        }
    }

    override fun onCancel() {
        val controller = target as PasswordDialogController
        PasswordDialogController.cancelPendingDialog(controller)
        controller.reloadDocument()
    }

    override fun onViewSelected(view: View) {
        val callback = (target as ColorToolbarController).callback
        if (callback != null) {
            val activity = callback.target as PDFPreviewActivity
            if (activity.pdfCore!!.curEditPDFPageView != null) {
                activity.pdfCore!!.curEditPDFPageView.finishTextEdit()
            }
        }
        val context = view.context
        if (!EventFlags.viewSelectedLogged) {
            EventFlags.viewSelectedLogged = true
            TrackingHelper.logIfValid(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        }
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(url: String, type: AdPaidReporter, isTemp: Boolean): String {
            return "lottie_cache_" + url.replace("\\W+".toRegex(), "") + (if (isTemp) ".temp" + type.name else type.name)
        }
    }

    /** Kind 4, a node of the asset-pack graph bound later (PdfReaderSupport kind 2): the value of the provider it was bound to. */
    override fun create(): Any = getResult()
}
