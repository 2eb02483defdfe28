package pdf.merge

import ads.request.StringDecoder.AdHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.callbacks3.ActionRunner
import app.storage.PublicMediaStorage
import app.support.LogHelper
import app.support.LogUtils2
import app.io.FileReaders
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager
import java.io.File

class MergeTask(
    val outputDir: File,
    val fileName: String,
    val manager: MergePdfManager,
    val title: String
) : Runnable {
    override fun run() {
        val outputDir = this.outputDir
        val fileName = this.fileName
        val manager = this.manager
        val title = this.title
        try {
            FileReaders.ensureExists(outputDir)
            outputDir.mkdirs()
            val file = File(outputDir.absoluteFile.toString() + File.separator + fileName)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val absolutePath = file.absolutePath
            val absolutePath2 = outputDir.absolutePath
            LogHelper.logInfo(AdHelpers.decodeString(
                "",
                ""
            ) + absolutePath + AdHelpers.decodeString(
                "",
                ""
            ) + absolutePath2)

            val filesPath: ArrayList<String> = ArrayList()
            manager.setPageCount(0)
            val activity = manager.activity
            for (fileItem in manager.getFiles()) {
                try {
                    FirebaseCrashlytics.getInstance().log(AdHelpers.decodeString(
                        "",
                        ""
                    ))
                    val core = ZjPDFCore(activity, fileItem.path)
                    try {
                        manager.setPageCount(manager.getPageCount() + core.countPages())
                    } finally {
                        core.onDestroy()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                filesPath.add(fileItem.path)
            }
            if (ZjPDFCore.mergePdf(file.absolutePath, filesPath.toTypedArray(), manager) <= 0) {
                return
            }
            if (manager.getChooser() == null) {
                LogHelper.logInfo(AdHelpers.decodeString(
                    "",
                    ""
                ))
                file.delete()
                return
            }
            LogHelper.logInfo(AdHelpers.decodeString(
                "",
                ""
            ))
            PublicMediaStorage.saveToPublicDirectory(
                manager.activity,
                file,
                AdHelpers.decodeString("", ""),
                title,
                PublicMediaStorage.pathTagSuffix,
                manager
            )
        } catch (e: Throwable) {
            manager.runAction(ActionRunner(3, manager, e))
            LogHelper.logError(AdHelpers.decodeString(
                "",
                ""
            ), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            LogUtils2.log(AdHelpers.decodeString(
                "",
                ""
            ) + e)
        }
    }
}
