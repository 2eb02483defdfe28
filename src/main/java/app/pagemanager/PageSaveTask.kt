/*
 * Runs the page manager's save in three steps: a free-space check against the current file, the
 * save itself through pdfCore, and a hand-off of the outcome to SaveFinishedTask on the activity's
 * handler. FileWatchManager is told to ignore the file's path before the save, and the ignore is
 * lifted only if the save fails. hasSaved is set whatever the outcome, and the space flag reaches
 * SaveFinishedTask as a shared reference.
 */
package app.pagemanager

import ads.request.StringDecoder.AdHelpers
import android.text.TextUtils
import app.filewatch.FileWatchManager
import app.insets.isActivityAlive
import app.support.StorageUtils
import java.io.File
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * Saves the document when there is enough free storage, then posts the result back to the activity.
 */
class PageSaveTask(
    @JvmField val mode: Int,
    @JvmField val startPage: Int,
    @JvmField val activity: PDFPageManagerActivity
) : Runnable {
    @Override
    override fun run() {
        if (activity.storageUtils == null) activity.storageUtils = StorageUtils()
        // The flag starts true, so with no path or no file on disk the check is skipped and the
        // save still runs.
        val hasEnoughSpace = Ref.BooleanRef().also { it.element = true }
        val saveResult = if (activity.pdfCore != null) {
            if (activity.filePath != null && !TextUtils.isEmpty(activity.filePath)) {
                val file = File(activity.filePath)
                if (file.exists()) {
                    val length = file.length()
                    // Require about twice the file size plus a margin as free space
                    val usage = length * 2 * 1.1
                    activity.storageUtils!!
                    val available = StorageUtils.getAvailableBytes()
                    AdHelpers.decodeString("VW9jYTRlGmQhIA5yKmU3aTBlQT0g", "6iNVIxg0")
                    AdHelpers.decodeString("HC0dLSxlL2QUaRJlPQ==", "VHWSrOOL")
                    if (available < usage) {
                        hasEnoughSpace.element = false
                    }
                }
            }
            AdHelpers.decodeString("HW87YR9lPWQfIB9wKmMgRRhvE2cKIEcg", "enroOURh")
            if (hasEnoughSpace.element) {
                val result = activity.pdfCore?.run {
                    this.setDocSaveOptionsGarbage(true)
                    val path = activity.filePath
                    if (path != null && !TextUtils.isEmpty(path)) {
                        FileWatchManager.ignorePath(path)
                    }
                    val saved = activity.pdfCore?.save() ?: false
                    if (!saved && path != null && !TextUtils.isEmpty(path)) {
                        FileWatchManager.unignorePath(path)
                    }
                    AdHelpers.decodeString("HW87YR9lPWQfIAVzGGEzZSV1BWMHcwkgDCA=", "6jBp1GQt")
                    saved
                } ?: false
                // Mode 5 skips onSaveDone; any other mode calls it, passing true only for mode 2,
                // even when the save returned false. A failed space check skips both the save and
                // onSaveDone.
                if (mode != 5) {
                    activity.onSaveDone(mode == 2)
                }
                result
            } else {
                false
            }
        } else {
            false
        }

        activity.hasSaved = true
        AdHelpers.decodeString("HW87YR9lPWQfIB9wKmMgRRhvE2cKIEcg", "UxO2tpcA")
        AdHelpers.decodeString("VWkWUyl2UVMtYzFlMHM9", "kKueH4No")
        val success = hasEnoughSpace.element && saveResult
        if (isActivityAlive(activity)) {
            // The finish task waits until at least 200 ms have passed since saveStartTime: a save
            // that began 50 ms ago waits 150 ms more, and a saveStartTime of 0 or less means no
            // wait.
            var delay: Long = 0
            val diff = System.currentTimeMillis() - activity.saveStartTime
            if (activity.saveStartTime > 0 && diff < 200L) {
                delay = 200L - diff
            }
            activity.handler.postDelayed(
                SaveFinishedTask(
                    activity,
                    success,
                    mode,
                    startPage,
                    hasEnoughSpace
                ), delay
            )
        }
    }
}
