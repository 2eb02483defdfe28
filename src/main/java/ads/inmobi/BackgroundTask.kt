/*
 * Runs one of three jobs chosen by the type code, reading its inputs from four untyped slots that
 * each branch casts to the types it expects. Type 1 forwards a package add/remove event to a
 * PackageChangeTracker. Type 0 moves an InMobi native ad's media view into a centered LinearLayout
 * sized to the card's cover width. Every other code registers a local file as a FileItem: it
 * resolves the file, creates or updates its record, probes it with ZjPDFCore and adds it to
 * recents, then either scans it as new or saves it and posts a DeferredTask to the main thread.
 */
package ads.inmobi

import android.app.Activity
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.inmobi.ads.InMobiNative
import app.runner.LifecycleOwnerRef
import app.runner.NetAddressResolver
import app.runner.PackageChangeTracker
import app.dispatch3.DeferredTask
import app.support.MainThreadHandler
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import logging.Logger
import ads.request.StringDecoder
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.ScanResultCallback
import java.io.File

/**
 * What each slot holds depends on type; a slot holding the wrong class makes the matching cast in
 * run throw ClassCastException.
 */
class BackgroundTask(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            TYPE_RUNNABLE -> {
                val packageName = first as PackageChangeTracker.PackageAddedRemovedEvent
                val filePath = third as NetAddressResolver
                val fileName = fourth as LifecycleOwnerRef
                val productName = second as PackageChangeTracker
                // Despite the local names, first holds the event whose action and package name are
                // passed, third and fourth are handed through unchanged, and second is the tracker
                // that receives the call.
                productName.dispatch(packageName.action, packageName.packageName, filePath, fileName)
            }
            TYPE_IMAGE_VIEW -> {
                val adImageView = (first as InMobiNative).mediaView
                val card = second as InmobiNativeCard
                // mediaView can be null; then nothing is attached and only a log line is written.
                if (adImageView != null) {
                    // A View may have only one parent, so the media view is detached from any
                    // earlier container first; addView would otherwise throw
                    // IllegalStateException.
                    if (adImageView.parent != null) {
                        val adImageViewParent: ViewGroup = adImageView.parent as ViewGroup
                        adImageViewParent.removeView(adImageView)
                    }

                    // Width is the card's coverWidth truncated to whole pixels (1080.7f becomes
                    // 1080); height fills the container.
                    val params = ViewGroup.LayoutParams(
                        card.coverWidth.toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT)

                    val adFrameLayout = third as LinearLayout
                    adFrameLayout.gravity = Gravity.CENTER
                    adFrameLayout.addView(adImageView, params)
                } else {
                    // 打印adView为空
                    Logger.getInstance().info("" + card.logTag + ":Media view is null for native ad")
                }
            }
            else -> {
                // Any type code other than 0 or 1 lands here, with first as the Activity, second
                // as the File, third as a FileItem and fourth as a folder path string.
                val uri = Uri.fromFile(second as File)
                val activity = first as Activity
                val fileObj = FileUtils.resolveFile(activity, uri, null, true)
                // Missing or zero-length files are skipped entirely: no record, no recents entry,
                // no scan.
                if (fileObj != null && fileObj.exists() && fileObj.length() > 0) {
                    val path = fileObj.path
                    var saveFileItem = FileScanner.InstanceHolder.instance.findByPath(path)
                    // re is true when no record existed for this path; it later selects scanning
                    // over saving.
                    val re = saveFileItem == null
                    if (re) {
                        saveFileItem = FileItem()
                        saveFileItem.path = path
                        // Keeps the text after the last occurrence of the separator returned by
                        // StringDecoder.decode; if there is none, lastIndexOf gives -1 and the
                        // whole path is kept.
                        val k = path.substring(
                            saveFileItem.path.lastIndexOf(StringDecoder.decode("Lw==", "EZKwMGEK")) + 1
                        )
                        // drop the 4-character extension
                        val decrypt = k.substring(0, k.length - 4)
                        // For a final segment "report.pdf" the name becomes "report"; a segment
                        // shorter than four characters makes substring throw.
                        saveFileItem.name = decrypt
                        saveFileItem.size = fileObj.length()
                        saveFileItem.lastModified = fileObj
                            .lastModified()
                    }
                    // These fields are reset on both new and existing records, so every pass sets
                    // hiddenFlag to 0, status to 1 and refreshes scanTime.
                    saveFileItem!!.hiddenFlag = 0
                    saveFileItem.status = 1
                    saveFileItem.scanTime = System.currentTimeMillis()

                    // If opening the document fails, the exception is only printed: needsPassword
                    // and loadState keep their previous values and the remaining steps still run.
                    try {
                        val core = ZjPDFCore(activity, path)
                        saveFileItem.needsPassword = core.needsPassword()
                        saveFileItem.loadState = 1
                        // onDestroy is reached only when needsPassword returns; a throw before it
                        // skips the release.
                        core.onDestroy()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    FileUtils.addRecent(activity, path)

                    val itemNull = third as FileItem
                    val folderPath = fourth as String
                    if (re) {
                        // New records go through scanSingleFile with a ScanResultCallback carrying
                        // the activity, folder path and passed item.
                        FileScanner.InstanceHolder.instance
                            .scanSingleFile(activity, saveFileItem, ScanResultCallback(activity, folderPath, itemNull))
                    } else {
                        // Existing records are saved asynchronously, take the parent path of the
                        // passed item, and are then handed to a DeferredTask of type 5 on the main
                        // thread.
                        FileScanner.InstanceHolder.instance.saveFileAsync(activity, saveFileItem)
                        saveFileItem.parentPath = itemNull.getParentPath()
                        MainThreadHandler.Holder.INSTANCE.runOnMainThread(
                            DeferredTask(
                                5,
                                activity,
                                saveFileItem,
                                folderPath
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Type codes read by run; any other value selects the file-registration branch.
         */
        const val TYPE_RUNNABLE = 1
        const val TYPE_IMAGE_VIEW = 0
    }
}
