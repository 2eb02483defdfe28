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
        val visited = file as File
        if (visited.absolutePath != target.absolutePath) {
            count.element++
            val binItem = itemsByPath.remove(visited.absolutePath)
            val context = context
            if (binItem != null) {
                AdHelpers.decode("", "")
                AdHelpers.decode("", "")
                val binFile = File(binItem.binPath ?: "")
                if (binFile.exists()) {
                    FileUtils.deleteFile(context, binFile)
                }
                val shapeRepository = ShapeRepository.getInstance(context)
                shapeRepository.countMatching(binItem)
                result.failedDirs.add(binItem.filePath)
            }
            FileUtils.deleteFile(context, visited)
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
        }
        return Unit
    }
}
