package app.cache

import ads.request.StringDecoder
import app.callbacks2.FileNameUtils
import app.callbacks2.StringUtils
import app.callbacks3.DefaultValueSupplier
import app.naming.FileNameFormatter
import app.pdffiles.FileItem
import app.storage.PublicMediaStorage
import model.file.FileEntry
import pdf.merge.MergeItem
import pdf.convert.handlers.CacheDirProvider
import pdf.convert.handlers.ConvertProviderFactory

object CacheManager {

    var ready = false
    var dirty = false
    fun isReady() = ready
    fun isDirty() = dirty

    @JvmField
    val recentFiles = lazy(  CacheDirProvider(1))

    @JvmField
    val bookmarks = lazy(  DefaultValueSupplier(2))


    @JvmField
    val folderEntries = lazy(  ConvertProviderFactory(4))


    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getRecentFiles(): ArrayList<FileItem> =
        recentFiles.value as ArrayList<FileItem>

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getFolderEntries(): ArrayList<FileEntry> =
        folderEntries.value as ArrayList<FileEntry>

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getBookmarks(): ArrayList<MergeItem> {
        return  bookmarks.value as ArrayList<MergeItem>
    }

    fun findFreeName(fileName: String): String {

        var name = fileName
        var counter = 1

        // Skip names that already exist in storage
        while (PublicMediaStorage.fileExists(StringUtils.concatDecoded(FileNameFormatter.normalize(name), "V3AMZg==", "dAKM2L6g"), StringDecoder.AdHelpers.decodeString("", ""))) {
            name = FileNameUtils.indexedName("Xw==", "XI6O7wj4", FileNameFormatter.normalize(fileName), counter++)
        }

        // Skip names already used by folder entries
        while (getFolderEntries().firstOrNull { it.name == name } != null) {
            name = FileNameUtils.indexedName("Xw==", "S9lKjnjK", FileNameFormatter.normalize(fileName), counter++)
        }

        return name
    }
}
