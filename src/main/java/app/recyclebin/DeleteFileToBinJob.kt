package app.recyclebin

import android.content.Context
import app.pdffiles.FileItem
import fileops.delete.DeleteResultInfo

suspend fun deleteFileToBinJob(context: Context, dstDir: String, fileItem: FileItem, path: String?): DeleteResultInfo {
    return RecycleFiles.restoreFile(context, dstDir, fileItem, path, true, true, true)
}
