package app.font2

import android.os.Looper
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object SystemFontIndex {

    private val FONT_DIRECTORIES = listOf(
        "/system/fonts",
        "/system_ext/fonts",
        "/product/fonts",
        "/vendor/fonts",
        "/odm/fonts",
        "/oem/fonts"
    )

    private val FONT_EXTENSIONS = setOf("ttf", "otf", "ttc", "otc")

    // Lazily-built index maps for index-level lookups
    @JvmField
    val nameToPath = ConcurrentHashMap<String, String>()               // fontName -> path (first match)
    @JvmField
    val nameToTtcIndex = ConcurrentHashMap<String, Int>()                 // fontName -> ttcIndex
    @JvmField @Volatile var indexed = false
    @JvmField val building = AtomicBoolean(false)

    @Volatile private var cachedFiles: ArrayList<File>? = null

    fun listFontFiles(): List<File> {
        // The list is built once per process; fonts added later are not seen.
        cachedFiles?.let { return it }
        val result = ArrayList<File>()
        for (dirPath in FONT_DIRECTORIES) {
            try {
                val dir = File(dirPath)
                if (!dir.exists() || !dir.isDirectory || !dir.canRead()) continue
                val files = dir.listFiles() ?: continue
                if (files.isEmpty()) continue
                // Sorting by name fixes the scan order, which decides which file wins a duplicate
                // name.
                val sorted = files.sortedBy { it.name }
                for (f in sorted) {
                    if (!f.isFile || !f.canRead()) continue
                    val ext = f.extension.lowercase(Locale.ROOT)
                    if (ext in FONT_EXTENSIONS) result.add(f)
                }
            } catch (t: Throwable) {
            }
        }
        cachedFiles = result
        return result
    }

    /**
     * Lightweight helper to request the index be built in background.
     * It creates a background thread that calls buildIndex().
     */
    fun buildIndexAsync() {
        if (indexed) return
        // Only one async build runs at a time; FontPreloadTask clears building when it ends.
        if (!building.compareAndSet(false, true)) return
        val t = Thread(FontPreloadTask(0))
        t.name = "SystemFontIndex-async-build"
        t.priority = Thread.NORM_PRIORITY - 1
        t.start()
    }

    /**
     * Build the font name index once, blocking the calling thread.
     */
    fun buildIndex() {
        if (indexed) return
        synchronized(this) {
            // Checked again inside the lock, since another thread may have finished the build
            // while this one waited.
            if (indexed) return
            val item = listFontFiles()
            for (f in item) {
                val names = FontNameTable.readFontNames(f.absolutePath)
                // Ensure all entries (supports TTC) are indexable by name
                for (i in names.indices) {
                    val name = names[i]
                    if (name.isEmpty()) continue
                    // nameToPath: first full path that declares this name; nameToTtcIndex: its ttc index
                    if (nameToPath.putIfAbsent(name, f.absolutePath) == null) nameToTtcIndex[name] = i
                }
            }
            // Set last, so a reader seeing true also sees every map entry.
            indexed = true
        }
    }

    /**
     * Build the index; on the main thread the build is started in the background instead.
     */
    fun ensureIndex() {
        // On the main thread this returns at once and the index may still be empty when it
        // returns.
        if (Looper.getMainLooper().isCurrentThread) {
            // don't block UI; kick off background build
            buildIndexAsync()
            return
        }
        buildIndex()
    }

    data class SystemFont(val path: String, val ttcIndex: Int)

}
