package decrypt

interface ConvertListener {
    fun onItemReady(entry: FileEntry)
    fun onProgress(current: Int, total: Int)
    fun onItemsLoaded(items: ArrayList<FileEntry>)
    fun onFinished()
    fun onError(error: Throwable)
}
