package app.recyclebin

import android.content.Context
import app.action.ShapeRepository
import app.function.Callback
import ads.request.StringDecoder.AdHelpers
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

class DeleteFromBinCallback(private val target: File, private val count: Ref.IntRef, private val itemsByPath: LinkedHashMap<String, RecycleBinItem>, private val context: Context, private val result: DeleteResultInfo) : Callback {
    override fun invoke(file: Any?): Any? {
        val file2 = file as File
        if (file2.absolutePath != target.absolutePath) {
            count.element++
            val fileName = itemsByPath.remove(file2.absolutePath)
            val context = context
            if (fileName != null) {
                AdHelpers.decode("", "")
                AdHelpers.decode("", "")
                val file3 = File(fileName.binPath ?: "")
                if (file3.exists()) {
                    FileUtils.deleteFile(context, file3)
                }
                val shapeRepository = ShapeRepository.getInstance(context)
                shapeRepository.countMatching(fileName)
                result.failedDirs.add(fileName.filePath)
            }
            FileUtils.deleteFile(context, file2)
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
        }
        return Unit
    }
}
