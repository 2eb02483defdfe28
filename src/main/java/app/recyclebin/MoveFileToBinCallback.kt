package app.recyclebin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.text.StringBuilderFactory
import app.callbacks2.StringUtils
import app.function.Callback
import app.pdffiles.FileItem
import app.storage.PublicMediaStorage
import app.support.StorageUtils
import ads.request.StringDecoder.TextAppender
import ads.request.StringDecoder.AdHelpers
import fileops.delete.DeleteResultInfo
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class MoveFileToBinCallback(private val success: Ref.BooleanRef, private val result: DeleteResultInfo, private val target: File, private val count: Ref.IntRef, private val folder: FileItem, private val basePath: String, private val scope: CoroutineScope, private val itemsByPath: LinkedHashMap<String, FileItem>, private val context: Context) : Callback {

    override fun invoke(file: Any?): Any? {
        val source = file as File
        val availableStorageMb = StorageUtils.getAvailableStorageMb()
        if (availableStorageMb < 1.0f) {
            success.element = false
            result.success = false
            result.error = IOException(AdHelpers.decode("", ""))
            return Unit
        }
        if (source.absolutePath != target.absolutePath) {
            count.element++
            val parent = source.parent
            var destParent: String?
            if (parent != null) {
                destParent = StringUtils.replace(parent, folder.path, basePath)
                if (destParent == null) {
                    destParent = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "V1INYxBjAWVZYgVu", "jJdurlft")
                }
            } else {
                destParent = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "V1INYxBjAWVZYgVu", "jJdurlft")
            }
            val path = "" + destParent + File.separator
            val parentDir = File(path)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            val name = source.name
            val destPath = "" + path + name
            val destDir = File(destPath)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            val fileItem = itemsByPath.remove(source.absolutePath)
            if (fileItem != null) {
                RecycleFiles.saveRecycleRecord(context, fileItem, source.name, path, destPath, name, "", false, result, null, true)
            }
            FileUtils.deleteFile(context, source)
        }
        return Unit
    }
}
