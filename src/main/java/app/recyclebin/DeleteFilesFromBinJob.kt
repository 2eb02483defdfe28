package app.recyclebin

import android.content.Context
import fileops.delete.RecycleBinItem

suspend fun deleteFilesFromBinJob(context: Context, trashItem: RecycleBinItem) =
    RecycleFiles.purgeEntry(context, trashItem)
