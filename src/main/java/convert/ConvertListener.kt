package convert

import decrypt.FileEntry

/** Hears a conversion job: its result, its progress and its failure (ConvertResultHandler, DecryptAndCopyExecutor's callers). */
interface ConvertListener {
    fun onSuccess(data: FileEntry)
    fun onProgress(current: Int, total: Int)
    fun onError(e: Throwable?)
}
