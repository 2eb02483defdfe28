package app.runtime

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The PDF-to-Word converter's runtime: whether its library is ready, the state of the library
 * step ([idle], [failed], [pending]), and the worker thread its steps run on. The converter SDK
 * is a stand-in (androidx.appcompat.libconvert.b_2) that needs no library of its own, so preparing
 * the library finds it ready at once.
 */
object CoreRuntime {
    const val idle = 0
    const val failed = 1
    const val pending = 2
    /** The same states under the names the tools page reads (DeferredTaskRunner): loading, failed, loaded (back to idle). */
    const val STATE_LOADING = pending
    const val STATE_FAILED = failed
    const val STATE_LOADED = idle

    @JvmField val cancelled = AtomicBoolean(false)
    @JvmField val loaded = AtomicBoolean(false)
    @JvmField val state = MutableLiveData(idle)
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /** The request that waits for the library, when one waits (none is kept by the code in the tree). */
    @JvmField var reader: Reader? = null

    /** Where a conversion was started from. */
    enum class Option { FromTools, FromMore }

    /** The converter's answer to a conversion: its result code. */
    class ConvertResult(@JvmField val code: Int) {
        override fun toString() = "ConvertResult(code=$code)"
    }

    class Reader(@JvmField val outer: Request)

    class Request(@JvmField var pendingTask: Boolean)

    /** Makes the converter's library ready; with the stand-in SDK there is nothing to unpack. */
    @JvmStatic
    fun prepareLibrary(context: Context, force: Boolean, source: Option, toastStyle: Option) {
        cancelled.set(false)
        loaded.set(true)
        state.value = idle
    }

    /** A failed conversion marks the library step failed, so the next start tries again. */
    @JvmStatic
    fun onConvertFailed(activity: Activity) {
        activity.runOnUiThread { state.value = failed }
    }

    /** Sets the runtime's [state] (idle, failed, pending). */
    fun update(value: Int) {
        state.postValue(value)
    }

    /** Why a document job failed (ActionRunnable kind 1: no room left shows its own prompt). */
    enum class ErrorType { NoSpaceException, OtherException }

    // The loader of the converter's library (app.callbacks2.TaskRunnable kind 7): the SDK's native library comes
    // as a password-protected archive downloaded to rootDir and unpacked there, then an inner zip into soDirName.
    // The stand-in SDK has no library, so no server holds one: a download fails at once.
    @JvmField val unzipping = AtomicBoolean(false)
    @JvmField var rootDir: String? = null
    const val zipName = "libconvert.zip"
    const val soDirName = "libconvert"
    const val innerZipName = "lib"
    const val stateDownloading = 1
    const val stateDownloadFailed = 2
    @JvmField val downloadState = DownloadState()

    class DownloadState {
        @Volatile var value = 0
        fun currentValue() = value
    }

    enum class DownloadSource { FromUnZipAndLoadSo }

    /** Why the library step stopped. */
    enum class LoadResult {
        IllegalActivity, Unzipping, UnExists, Downloading, DownloadFailed, EmptyPassword, NoFoundPython,
        ErrorPassword, UnzipFailed, UnzipCancel, NoSpaceException, UnZipException
    }

    /** The library is no longer loaded (a new unpack starts). */
    @JvmStatic fun reset() = loaded.set(false)

    /** Drops what a cancelled or new unpack had loaded. */
    @JvmStatic fun release(activity: Activity) = reset()

    /** Fetches the library's archive; none is served for the stand-in SDK, so the download fails. */
    @JvmStatic fun download(activity: Activity, force: Boolean, listener: Any?, source: DownloadSource) {
        downloadState.value = stateDownloadFailed
    }
}
