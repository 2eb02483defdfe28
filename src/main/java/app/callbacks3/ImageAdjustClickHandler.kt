package app.callbacks3

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.debug.ProgressLabelFormatter
import app.dialog2.MemoryLowDialog
import app.dialog2.ProgressDialog
import app.dialog2.SheetOptionsDialog
import app.font.ActionDispatcher
import app.imagepdf.ScanJob
import app.imagepdf.ScanRun
import app.imagepdf.ScanStep
import app.pagestate.ImageItem
import app.support.LogUtils2
import app.support.StorageUtils
import device.DeviceUtils as PoolSizeHelper
import java.io.File
import java.util.Vector
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class ImageAdjustClickHandler(
    val activity: ImageAdjustActivity,
    val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                if (activity.isReady) {
                    SheetOptionsDialog(activity).apply {
                        dialogListener = ImageAdjustDialogListener(activity)
                        show()
                    }
                }
                return Unit
            }

            else -> {
                if (activity.isReady) {
                    TrackingHelper.logEvent(
                        activity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val list1 = activity.imageModel().images.toList()
                    val b2 = ActionDispatcher(activity, 2)
                    val imageBigPdfViewModel = ScanJob(activity, list1, b2)
                    val activityManager = StorageUtils.getAvailableStorageMb()
                    val list: List<ImageItem> = imageBigPdfViewModel.items
                    var f = 0f
                    for (imageItem in list) {
                        f += imageItem.fileSize.toFloat()
                    }
                    val f2 = f / 1000f / 1000f
                    LogUtils2.log(StringDecoder.decode("", "") + f2)
                    // Estimated size plus headroom must fit into what is available.
                    if (f2 * 1.5f > activityManager) {
                        MemoryLowDialog(
                            imageBigPdfViewModel.context,
                            0
                        ).show()
                    } else {
                        val bo =
                            ScanRun()
                        bo.job = imageBigPdfViewModel
                        if (imageBigPdfViewModel.progressDialog == null) {
                            val pDialog =
                                ProgressDialog(
                                    imageBigPdfViewModel.context,
                                    ProgressLabelFormatter(
                                        imageBigPdfViewModel,
                                        1
                                    ),
                                    false, false
                                )
                            pDialog.showProgress(0)
                            imageBigPdfViewModel.progressDialog = pDialog
                        }
                        bo.counter.set(0)
                        if (bo.executor == null) {
                            val a = ThreadPoolExecutor.CallerRunsPolicy()
                            val carrierPackageNamesLoadedKey =
                                PoolSizeHelper.getInstance()
                            val b3 = PoolSizeHelper.getPoolSizes(
                                imageBigPdfViewModel.context
                            )
                            val _abi_sq: Int = b3[0]
                            val _api_level: Int = b3[1]
                            val timeUnit = TimeUnit.SECONDS
                            val linkedBlockingQueue =
                                LinkedBlockingQueue<Runnable>(100000)
                            val l = 5000L
                            bo.executor = ThreadPoolExecutor(
                                _abi_sq,
                                _api_level,
                                l,
                                timeUnit,
                                linkedBlockingQueue,
                                a
                            )
                        }
                        val vector: Vector<*> = Vector<Any?>()
                        val size = list.size
                        var file1 = File(FileUtils.getWorkDir())
                        if (!file1.exists()) {
                            file1.mkdirs()
                        }
                        val b4 = StringDecoder.decode("", "")
                        file1 = File(file1, b4)
                        if (!file1.exists()) {
                            file1.mkdir()
                        }
                        for (imageItem in list) {
                            val executorService = bo.executor
                            executorService?.execute(
                                ScanStep(
                                    imageItem,
                                    vector,
                                    imageBigPdfViewModel.context,
                                    bo,
                                    file1,
                                    size,
                                    imageBigPdfViewModel
                                )
                            )
                        }
                    }
                    activity.pdfJob = imageBigPdfViewModel
                }
                return Unit
            }
        }
    }
}
