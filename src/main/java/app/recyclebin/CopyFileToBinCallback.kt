package app.recyclebin

import android.content.Context
import app.billing.coroutines.FileAccessChecker
import kotlinx.coroutines.CoroutineScope
import app.text.StringBuilderFactory
import app.callbacks2.StringUtils
import app.function.Callback
import app.io.FileReaders
import app.pdffiles.FileItem
import app.storage.PublicMediaStorage
import ads.request.StringDecoder.TextAppender
import ads.request.StringDecoder.AdHelpers
import fileops.delete.DeleteResultInfo
import java.io.File
import kotlin.jvm.internal.Ref

class CopyFileToBinCallback(private val item: FileItem, private val basePath: String, private val scope: CoroutineScope, private val context: Context, private val copiedCount: Ref.IntRef, private val success: Ref.BooleanRef, private val result: DeleteResultInfo) : Callback {
    override fun invoke(file: Any?): Any? {
        val file2 = file as File
        val b = FileItem()
        b.path = file2.absolutePath
        b.type = FileReaders.getType(file2)
        if (FileAccessChecker.isAccessible(file2)) {
            b.size = 0
            b.length = file2.length()
        } else {
            b.size = -1
            b.length = file2.length()
        }
        val parent = file2.parent
        var s: String?
        if (parent != null) {
            s = StringUtils.replace(parent, this.item.path, this.basePath)
            if (s == null) {
                s = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "H1JVYztjJmVnYgFu", "OaSORXQh")
            }
        } else {
            s = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "H1JVYztjJmVnYgFu", "OaSORXQh")
        }
        val path = "" + s + File.separator
        val file3 = File(path)
        if (!file3.exists()) {
            file3.mkdirs()
        }
        val restoreDeletedFile = RecycleFiles.restoreFile(context, path, b, null, false, false, false)
        if (restoreDeletedFile.success) {
            this.copiedCount.element++
            return Unit
        }
        this.success.element = false
        if (restoreDeletedFile.error?.message == AdHelpers.decode("", "")) {
            this.result.success = false
            this.result.error = restoreDeletedFile.error
        }
        return Unit
    }
}
