package app.folder.listener

import android.text.TextUtils
import ads.request.StringDecoder
import app.pdffiles.FileItem
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Keeps copies of entity lists under unique generated keys. */
object PreviewEntityCache {
    @JvmField
    val entityListCache = ConcurrentHashMap<String, ArrayList<FileItem>>()

    @JvmField
    val idCounter = AtomicLong(0L)

    @JvmStatic
    fun storeEntityList(list: ArrayList<FileItem>): String {
        if (list.isEmpty()) return ""
        val snapshot = ArrayList<FileItem>(list.size).also { it.addAll(list) }
        val key = UUID.randomUUID().toString() + StringDecoder.decodeString("", "") + idCounter.incrementAndGet()
        entityListCache[key] = snapshot
        return key
    }

    @JvmStatic
    fun loadEntityList(key: String?): ArrayList<FileItem>? {
        return if (TextUtils.isEmpty(key)) null else entityListCache[key]
    }
}
