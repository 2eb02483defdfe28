package app.recycle

import ads.request.StringDecoder
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.recyclebin.RecycleFiles
import app.storage.PublicMediaStorage
import fileops.delete.DeleteResultInfo
import java.io.File
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class RecycleBinMigration(
    private val activity: PdfReaderHomeActivity,
    private val state: RecycleTask
) {
    suspend operator fun invoke() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                var migratedCount = 0
                val fileItemSet = PdfRepository.getInstance(activity).database.recycleDao().getAll()
                if (fileItemSet.isEmpty()) {
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        state.helper?.dismissProgress()
                    }
                    return@withContext
                }
                state.count = fileItemSet.size
                state.index = 0

                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    state.helper?.showProgress()
                }
                val recyclePath = FileUtils.getAppDirectoryPath(
                    StringDecoder.AdHelpers.decodeString("", "")
                )
                val recycleItem = DeleteResultInfo()
                for (item in fileItemSet) {
                    state.index++
                    val fileName = item.name ?: StringDecoder.AdHelpers.decodeString("", "")
                    try {
                        val pdfPath = "$recyclePath${File.separator}$fileName" + StringDecoder.AdHelpers.decodeString("", "")
                        if (!File(pdfPath).exists()) {
                            PdfRepository.getInstance(activity).insertAsync(item)
                            migratedCount++
                            withContext(kotlinx.coroutines.Dispatchers.Main) {
                                state.helper?.updateProgress(state.index, state.count)
                            }
                            continue
                        }
                        val modifiedItem = FileItem()

                        modifiedItem.id = item.id
                        modifiedItem.path = pdfPath
                        modifiedItem.name = item.name
                        modifiedItem.title = item.title
                        modifiedItem.addedTime = item.addedTime
                        modifiedItem.parentDir = item.getParentPath()
                        modifiedItem.recycleState = 0
                        modifiedItem.recycledTime = item.recycledTime
                        modifiedItem.size = item.size
                        modifiedItem.lastModified = item.lastModified
                        modifiedItem.pageCount = item.pageCount
                        modifiedItem.lastOpenTime = item.lastOpenTime
                        modifiedItem.favorite = item.favorite
                        modifiedItem.mimeType = item.resolveMimeType()
                        val defaultPath =
                            PublicMediaStorage.getDocumentsPath() + StringDecoder.AdHelpers.decodeString("", "") + File.separator
                        val deletionInfo =
                            RecycleFiles.restoreFileAsync(activity, defaultPath, modifiedItem, item.path)
                        recycleItem.merge(deletionInfo)
                        if (deletionInfo.success) {
                            PdfRepository.getInstance(activity).insertAsync(item)
                        }
                        migratedCount++
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        migratedCount++
                    }
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        state.helper?.updateProgress(state.index, state.count)
                    }
                }
                FileScanner.instance.submitRecycleItem(recycleItem)
                FileScanner.instance.runBackgroundTask()
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    state.helper?.dismissProgress()
                }
            } catch (e: java.lang.Exception) {
                 e.printStackTrace()
            } finally {
                state.active.set(false)
                state.count = 0
                state.index = 0
            }
        }
    }
}
