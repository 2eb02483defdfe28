package app.support

import ads.request.StringDecoder.AdHelpers
import app.callbacks2.StringUtils
import app.text.StringBuilderFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import pdf.convert.handlers.CacheDirProvider

// Persists EditText contents to a local cache directory.
object EditNoteStateCache {

    @Volatile
    var pendingTitle: CharSequence? = null

    @Volatile
    var pendingBody: CharSequence? = null

    val dispatcher =
        Executors.newSingleThreadExecutor(NamedThreadFactory2()).asCoroutineDispatcher()

    private val cacheDir = lazy { CacheDirProvider(3).invoke() as File }

    fun titleFile(): File =
        File(
            cacheDir.value,
            AdHelpers.decodeString("", "")
        )

    fun bodyFile(): File =
        File(
            cacheDir.value,
            AdHelpers.decodeString("", "")
        )

    suspend fun clearCache() {
        pendingTitle = null
        pendingBody = null
        withContext(dispatcher) {
            titleFile().delete()
            bodyFile().delete()
        }
    }

    fun writeAtomically(target: File, content: String) {
        // Write to a temp file first, then rename it over the target.
        val temp = File(target.parent, StringUtils.appendDecoded(StringBuilderFactory.create(target.name), "F3QOcA==", "mP9cmbZt"))
        try {
            temp.writeText(
                content,
                Charsets.UTF_8
            )
            temp.renameTo(target)
        } catch (ignored: IOException) {
            // Drop the partial temp file.
            temp.delete()
        }
    }
}
