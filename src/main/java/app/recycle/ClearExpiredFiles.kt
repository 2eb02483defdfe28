package app.recycle

import android.content.Context
import app.action.ShapeRepository
import fileops.delete.DeleteResultInfo
import app.filewatch.FileScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import app.pdffiles.FileItem

fun RecycleTask.clearExpiredFiles(context: Context) {
    CoroutineScope(Dispatchers.IO).launch {
        val totalResult = DeleteResultInfo()
        withContext(Dispatchers.IO) {

            try {
                val database = (ShapeRepository.getInstance(ReaderApplication.getInstance()).database as RecycleBinDataBase).recycleBinDao()
                val entries = database.findAllSince(System.currentTimeMillis())

                if (entries.isEmpty()) {
                    return@withContext
                }

                entries.forEach {
                    val result = processFileTypeA(context,FileItem(it))
                    totalResult.merge(result)
                }

                FileScanner.instance.submitRecycleItem(totalResult)
                FileScanner.instance.runBackgroundTask()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
