package app.recyclebin

import android.content.Context
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem

fun restoreFilesFromRecycleBinCoroutine(
    context: Context, fileInfo: RecycleBinItem
): DeleteResultInfo = RecycleFiles.restoreEntry(context, fileInfo, true)
