package convert

import decrypt.FileEntry

/** Hears a conversion job: its result, its progress and its failure (ConvertResultHandler, DecryptAndCopyExecutor's callers). */
interface ConvertListener {
    fun onSuccess(data: FileEntry)
    fun onProgress(current: Int, total: Int)
    fun onError(e: Throwable?)
    /** The copies made (ConvertResultHandler posts them on the EventBus). */
    fun onResult(result: ArrayList<*>)
    /** The job starts. */
    fun onStart()
}
