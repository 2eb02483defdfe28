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
        val file2 = file as File
        val availableStorageMb = StorageUtils.getAvailableStorageMb()
        if (availableStorageMb < 1.0f) {
            success.element = false
            result.success = false
            result.error = IOException(AdHelpers.decode("", ""))
            return Unit
        }
        if (file2.absolutePath != target.absolutePath) {
            count.element++
            val parent = file2.parent
            var s: String?
            if (parent != null) {
                s = StringUtils.replace(parent, folder.path, basePath)
                if (s == null) {
                    s = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "V1INYxBjAWVZYgVu", "jJdurlft")
                }
            } else {
                s = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "V1INYxBjAWVZYgVu", "jJdurlft")
            }
            val path = "" + s + File.separator
            val file3 = File(path)
            if (!file3.exists()) {
                file3.mkdirs()
            }
            val name = file2.name
            val str = "" + path + name
            val file4 = File(str)
            if (!file4.exists()) {
                file4.mkdirs()
            }
            val fileItem = itemsByPath.remove(file2.absolutePath)
            if (fileItem != null) {
                RecycleFiles.saveRecycleRecord(context, fileItem, file2.name, path, str, name, "", false, result, null, true)
            }
            FileUtils.deleteFile(context, file2)
        }
        return Unit
    }
}
