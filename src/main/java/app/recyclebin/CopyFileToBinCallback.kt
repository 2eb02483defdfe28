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
        val source = file as File
        val entry = FileItem()
        entry.path = source.absolutePath
        entry.type = FileReaders.getType(source)
        if (FileAccessChecker.isAccessible(source)) {
            entry.size = 0
            entry.length = source.length()
        } else {
            entry.size = -1
            entry.length = source.length()
        }
        val parent = source.parent
        var destParent: String?
        if (parent != null) {
            destParent = StringUtils.replace(parent, this.item.path, this.basePath)
            if (destParent == null) {
                destParent = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "H1JVYztjJmVnYgFu", "OaSORXQh")
            }
        } else {
            destParent = TextAppender.appendDecoded(StringBuilderFactory.newBuilder(PublicMediaStorage.getDocumentsPath()), "H1JVYztjJmVnYgFu", "OaSORXQh")
        }
        val path = "" + destParent + File.separator
        val destDir = File(path)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        val restoreDeletedFile = RecycleFiles.restoreFile(context, path, entry, null, false, false, false)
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
