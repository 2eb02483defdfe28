package app.recyclebin

import android.content.Context
import app.pdffiles.FileItem
import fileops.delete.DeleteResultInfo

suspend fun deleteFileToBinJob(context: Context, str: String, fileItem: FileItem, str2: String?): DeleteResultInfo {
    return RecycleFiles.restoreFile(context, str, fileItem, str2, true, true, true)
}
