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
                    val images = activity.imageModel().images.toList()
                    val onDone = ActionDispatcher(activity, 2)
                    val scanJob = ScanJob(activity, images, onDone)
                    val availableMb = StorageUtils.getAvailableStorageMb()
                    val list: List<ImageItem> = scanJob.items
                    var totalBytes = 0f
                    for (imageItem in list) {
                        totalBytes += imageItem.fileSize.toFloat()
                    }
                    val totalMb = totalBytes / 1000f / 1000f
                    LogUtils2.log(StringDecoder.decode("", "") + totalMb)
                    // Estimated size plus headroom must fit into what is available.
                    if (totalMb * 1.5f > availableMb) {
                        MemoryLowDialog(
                            scanJob.context,
                            0
                        ).show()
                    } else {
                        val scanRun =
                            ScanRun()
                        scanRun.job = scanJob
                        if (scanJob.progressDialog == null) {
                            val pDialog =
                                ProgressDialog(
                                    scanJob.context,
                                    ProgressLabelFormatter(
                                        scanJob,
                                        1
                                    ),
                                    false, false
                                )
                            pDialog.showProgress(0)
                            scanJob.progressDialog = pDialog
                        }
                        scanRun.counter.set(0)
                        if (scanRun.executor == null) {
                            val rejectionPolicy = ThreadPoolExecutor.CallerRunsPolicy()
                            val poolSizeHelper =
                                PoolSizeHelper.getInstance()
                            val poolSizes = PoolSizeHelper.getPoolSizes(
                                scanJob.context
                            )
                            val corePoolSize: Int = poolSizes[0]
                            val maxPoolSize: Int = poolSizes[1]
                            val timeUnit = TimeUnit.SECONDS
                            val linkedBlockingQueue =
                                LinkedBlockingQueue<Runnable>(100000)
                            val keepAliveSeconds = 5000L
                            scanRun.executor = ThreadPoolExecutor(
                                corePoolSize,
                                maxPoolSize,
                                keepAliveSeconds,
                                timeUnit,
                                linkedBlockingQueue,
                                rejectionPolicy
                            )
                        }
                        val vector: Vector<*> = Vector<Any?>()
                        val size = list.size
                        var workDir = File(FileUtils.getWorkDir())
                        if (!workDir.exists()) {
                            workDir.mkdirs()
                        }
                        val b4 = StringDecoder.decode("", "")
                        workDir = File(workDir, b4)
                        if (!workDir.exists()) {
                            workDir.mkdir()
                        }
                        for (imageItem in list) {
                            val executorService = scanRun.executor
                            executorService?.execute(
                                ScanStep(
                                    imageItem,
                                    vector,
                                    scanJob.context,
                                    scanRun,
                                    workDir,
                                    size,
                                    scanJob
                                )
                            )
                        }
                    }
                    activity.pdfJob = scanJob
                }
                return Unit
            }
        }
    }
}
