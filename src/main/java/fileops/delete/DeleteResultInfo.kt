package fileops.delete

class DeleteResultInfo {
    var error: Exception? = null
    val deletedItems: ArrayList<Any> = ArrayList()
    val failedItems: ArrayList<Any> = ArrayList()
    val deletedDirs: ArrayList<Any> = ArrayList()
    val failedDirs: ArrayList<Any> = ArrayList()
    var title: String? = null
    var message: String? = null
    var path: String? = null
    var fileName: String? = null
    var success = false

    fun merge(deleteResultInfo: DeleteResultInfo) {
        deletedItems.addAll(deleteResultInfo.deletedItems)
        failedItems.addAll(deleteResultInfo.failedItems)
        deletedDirs.addAll(deleteResultInfo.deletedDirs)
        failedDirs.addAll(deleteResultInfo.failedDirs)
    }
}
