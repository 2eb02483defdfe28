/*
 * Refreshes a recycle-bin folder list by recounting how many stored recycle-bin records sit
 * directly inside each matching folder, then rebuilding the list and posting it to the activity's
 * view model. The database read and counting run on Dispatchers.IO. The rebuild and post happen
 * after withContext returns, and only if the activity is not dead. Counts are written into the
 * existing recycleItem objects, so any other holder of those items sees the new values too.
 */
package app.callbacks3

import ads.request.StringDecoder
import app.insets.isActivityDead
import app.pdffiles.FileItem
import app.action.ShapeRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class FolderCountUpdater(
    private val activity: RecycleBinChooseActivity,
    private val list: ArrayList<FileItem>
) {

    suspend fun updateFolderCount() {
        val updatedList = withContext(Dispatchers.IO) {
            val newList = ArrayList<FileItem>()
            val database =
                ShapeRepository.getInstance(activity).database as RecycleBinDataBase
            val dao = database.recycleBinDao()
            val allItems = dao.getAll()

            for (item in list) {
                val recycleItem = item.recycleItem
                // Only items whose recycleItem type equals the decoded string and that have a path
                // are recounted; every item, counted or not, is still added to the new list in its
                // original order.
                if (recycleItem?.type == StringDecoder.AdHelpers.decodeString("AG8rZDdy", "ocFGRtK9") && recycleItem?.path != null) {
                    // The trailing separator keeps a sibling such as /a/bc from matching folder
                    // /a/b. Example: prefix /a/b/ counts /a/b/x.pdf, but not /a/b/c/y.pdf, because
                    // its remainder c/y.pdf contains a separator.
                    val folderPath = recycleItem.path + File.separator
                    var count = 0

                    // only entries lying directly inside the folder are counted
                    allItems.forEach { dbItem ->
                        if (dbItem.path?.startsWith(folderPath) == true &&
                            !dbItem.path!!.substring(folderPath.length)
                                .contains(File.separator)
                        ) {
                            count += if (dbItem.type == StringDecoder.AdHelpers.decodeString(
                                    "P28EZAxy",
                                    "ZgI1ZidD"
                                )
                            ) 1 else 1
                        }
                    }

                    recycleItem.count = count
                }
                newList.add(item)
            }

            newList
        }

        if (!activity.isActivityDead()) {
            // The preference flag passed to createFolderList defaults to true when it has not been
            // set.
            val newList = RecycleBinChooseActivity.createFolderList(
                updatedList,
                AppPrefs.getBoolean(
                    activity,
                    StringDecoder.AdHelpers.decodeString(
                        "WmVJXzBlKXkkbA1fLWkKXzlvE3QmZAtzL2VeZDBuZw==",
                        "L0YS885Y"
                    ), true
                )
            )
            activity.viewModel().postValue(newList)
        }
    }

}
