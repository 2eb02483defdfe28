package app.filewatch

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import app.analytics2.StatsReporter
import app.copying.CopyInfoTask
import app.data2.ReaderSettings
import app.pdf.actions.BaseDocumentActivity
import app.folder.FolderTree
import app.entity.FileInfo as FolderItem
import app.io.StreamUtils
import app.notes.FolderRepository
import app.notify.NotifyFilesTask
import app.paths.PathUtils
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.pdffiles.RecordListTask
import app.records.RecordUpdateTask
import app.filelist.BackgroundTask
import fileops.delete.DeleteResultInfo
import app.staging.FileUtils
import app.staging.MediaEntries
import app.task2.PendingEntryStore
import app.storage.PublicMediaStorage
import app.support.AppSession
import app.support.DirectoryScanner
import app.support.DraftFiles
import app.support.LogUtils2
import app.support.PathScanner
import app.support.PdfStrings
import app.support.SystemUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import pdf.reader.pdfviewer.pdfeditor.pic.PicNative
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class FileScanner : Observable() {
    class InstanceHolder {
        companion object {
            @JvmField
            val instance: FileScanner = FileScanner()
        }
    }

    class ScanResult(@JvmField val items: ArrayList<FileItem>)

    class ScanSession(source: String?, startMs: Long) {
        @JvmField
        var elapsedMs = 0.0
        @JvmField
        val paths: HashSet<String?> = HashSet()
    }

    @JvmField
    var session: ScanSession? = null
    @JvmField
    val workerExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>(),
        ThreadPoolExecutor.CallerRunsPolicy()
    )
    @JvmField
    val taskExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>(),
        ThreadPoolExecutor.CallerRunsPolicy()
    )
    @JvmField
    val backgroundExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>(),
        ThreadPoolExecutor.CallerRunsPolicy()
    )
    @JvmField
    val allFiles = CopyOnWriteArrayList<FileItem?>()
    @JvmField
    val localFiles = CopyOnWriteArrayList<FileItem?>()
    @JvmField
    val specialFiles = CopyOnWriteArrayList<FileItem?>()
    @JvmField
    val scannedPaths: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    @JvmField
    val running = AtomicBoolean()
    @JvmField
    var loading: Boolean = false

    @Volatile
    @JvmField
    var finished = false

    @Volatile
    @JvmField
    var startTime: Long = 0L
    @JvmField
    val timingPending = AtomicBoolean(false)

    @Volatile
    @JvmField
    var runCount: Int = 0
    @JvmField
    val hiddenIds: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
    @JvmField
    val hiddenPaths: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    @Volatile
    @JvmField
    var lastUpdate: Long = 0L

    @Volatile
    @JvmField
    var currentPath: String? = null

    init {
        running.set(false)
        ScanSetup.prepare()
    }

    fun getSpecialFiles(): ArrayList<FileItem?> {
        return ArrayList<FileItem?>(this.specialFiles)
    }

    fun isHidden(info: FileItem): Boolean {
        val id = info.id
        if (id != 0L && this.hiddenIds.contains(id)) {
            return true
        }
        val p = info.path
        return p != null && this.hiddenPaths.contains(p)
    }

    fun refreshAll(context: Context?, pruneFolders: Boolean) {
        if (context != null && !AppPrefs.getBoolean(
                context,
                AdHelpers.decodeString("", ""),
                false
            )
        ) {
            try {
                PdfRepository.getInstance(context).fillMissingTitles()

                AdHelpers.decodeString("", "")
                LogUtils2.TAG
                PdfStrings.TAG
                ReaderSettings
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            AppPrefs.putBoolean(
                context, AdHelpers.decodeString("", ""),
                true
            )
        }
        val allRecords: MutableList<FileItem?>? =
            PdfRepository.getInstance(context).getAllRecords()
        if (allRecords != null && !allRecords.isEmpty()) {
            val result = filterFiles(allRecords)
            AdHelpers.decodeString("", "")
            val deadItems = result.items
            updateRootFiles(deadItems)
            if (!deadItems.isEmpty()) {
                allRecords.removeAll(deadItems)

                AdHelpers.decodeString("", "")
                AdHelpers.decodeString("", "")
                logTopList(deadItems)

                if (session != null) {
                    deadItems.size
                }
            }
        }

        var folders: List<FolderItem?> =
            (FolderRepository.getInstance(context).database as FolderDataBase).folderDao().getAllFolders()
        folders.size
        if (pruneFolders) {
            FileUtils2.rootKey
            val activeFolders: ArrayList<FolderItem?>
            if (folders.isEmpty()) {
                activeFolders = ArrayList<FolderItem?>()
            } else {
                activeFolders = ArrayList<FolderItem?>()
                for (folder in folders) {
                    if (folder != null && folder.path != null) {
                        val folderDir = File(folder.path)
                        if (folderDir.exists() && folderDir.isDirectory()) {
                            activeFolders.add(folder)
                            continue
                        }
                        FolderRepository.getInstance(ReaderApplication.getAppContext())
                            .upsertFolder(folder)
                    }
                }
            }
            folders = activeFolders
        }
        for (folder in folders) {
            val info = FileItem()
            info.applyInfo(folder)
            allRecords!!.add(info)
        }
        val recycledItems = RecycleBinDataBase.getInstance(context)
            .recycleBinDao().findAllSince(System.currentTimeMillis())
        for (recycleItem in recycledItems) {
            allRecords!!.add(FileItem(recycleItem))
        }

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        if (allRecords != null && !allRecords.isEmpty()) {
            this.scannedPaths.clear()
            this.allFiles.clear()
            this.localFiles.clear()
            this.specialFiles.clear()

            addFiles(context, allRecords)
        }
        FileUtils2.getFolderTree()
    }

    fun scanFileSystem(context: Context, forceInsert: Boolean) {
        System.currentTimeMillis()
        val result = PathScanner.queryFileInfos(context)

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        if (result.size > 0) {
            AdHelpers.decodeString("", "")

            result.size
            AdHelpers.decodeString("", "")

            System.currentTimeMillis()
            val newItems = ArrayList<FileItem>()
            for (item in result) {
                val path = item.path
                if (!scannedPaths.contains(path)) {
                    if (forceInsert) {
                        newItems.add(item)
                        continue
                    }
                    if (!FileUtils2.isIndexedPath(path)) {
                        newItems.add(item)
                    }
                }
            }
            if (forceInsert) {
                if (newItems.size > 0) {
                    insertFiles(context, newItems)
                } else {
                    insertFiles(context, ArrayList<FileItem>())
                }
            } else if (newItems.isEmpty()) {
                AdHelpers.decodeString("", "")
                PdfReaderHomeActivity.logTrace()
            } else {
                AdHelpers.decodeString("", "")
                PdfReaderHomeActivity.logTrace()
                val repository = PdfRepository.getInstance(context)
                AdHelpers.decodeString("", "")
                PdfReaderHomeActivity.logTrace()
                repository.database.recordDao().insertAll(newItems)

                AdHelpers.decodeString("", "")
                PdfReaderHomeActivity.logTrace()
                val allFiles = repository.getAllRecords()
                if (allFiles != null && !allFiles.isEmpty()) {
                    this.scannedPaths.clear()
                    this.allFiles.clear()
                    this.localFiles.clear()
                    this.specialFiles.clear()
                    addFiles(context, allFiles)
                }
            }
            AdHelpers.decodeString("", "")
            PdfReaderHomeActivity.logTrace()
        }
    }

    fun scanMediaStore(context: Context) {
        System.currentTimeMillis()
        val folderTree: FolderTree? = FileUtils2.getFolderTree()
        var folderPaths: Set<String?> = HashSet()
        if (folderTree != null) {
            folderPaths = folderTree.folderPathsExceptRoot
        }

        val mediaDirs = DirectoryScanner.collectDirectories(context, false)
        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        AdHelpers.decodeString("", "")
        mediaDirs.size
        AdHelpers.decodeString("", "")

        System.currentTimeMillis()

        val newMediaDirs = HashSet<String?>()
        for (dir in mediaDirs) {
            if (!scannedPaths.contains(dir)) {
                newMediaDirs.add(dir)
            }
        }

        val newEntries = ArrayList<FileItem>()

        if (newMediaDirs.size > 0) {
            PdfRepository.instance
            val items = ArrayList<FileItem>(newMediaDirs.size)
            for (dir in newMediaDirs) {
                if (dir == null || TextUtils.isEmpty(dir)) {
                    continue
                }
                val dirFile = File(dir)
                val item = FileItem()
                item.path = dir
                var name = dir.substring(dir.lastIndexOf(AdHelpers.decodeString("", "")) + 1)
                val dotIndex = name.lastIndexOf('.')
                if (dotIndex > 0) {
                    name = name.substring(0, dotIndex)
                }
                item.name = name
                item.size = dirFile.length()
                item.lastModified = dirFile.lastModified()
                item.parentPath = PathUtils.getParentPath(dir)
                items.add(item)
            }
            newEntries.addAll(items)
        }

        val newFolderPaths = HashSet<String?>()
        for (folderPath in folderPaths) {
            if (!scannedPaths.contains(folderPath)) {
                newFolderPaths.add(folderPath)
            }
        }

        if (newFolderPaths.size > 0) {
            newEntries.addAll(buildFolderEntries(newFolderPaths))
        }

        if (!newEntries.isEmpty() || newMediaDirs.size == 0 || newFolderPaths.size == 0) {
            insertFiles(context, newEntries)
        }

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()
    }

    fun startExclusive(context: BaseDocumentActivity, callback: Callback?, forceInsert: Boolean) {
        AdHelpers.decodeString("", "")
        this.loading = true
        runExclusive(
            AdHelpers.decodeString("", ""),
            ScanRunnable(this, context, forceInsert), callback
        )
    }

    fun insertFiles(context: Context?, pathEntries: ArrayList<FileItem>) {
        System.currentTimeMillis()

        AdHelpers.decodeString("", "")
        pathEntries.size
        LogUtils2.TAG
        PdfStrings.TAG
        ReaderSettings
        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        val repository = PdfRepository.getInstance(context)
        val missingFiles = ArrayList<FileItem>()
        val missingFolders = ArrayList<FolderItem>()
        outer@ for (item in pathEntries) {
            if (item.isFolder()) {
                val info = item.info
                if (info != null && info.path != null) {
                    val folderRepo = FolderRepository.getInstance(context)
                    val existingFolder = (folderRepo.database as FolderDataBase).folderDao().findByPath(info.path)
                    if (existingFolder == null) {
                        val folders = (FolderRepository.getInstance(context).database as FolderDataBase)
                            .folderDao().getAllFolders()
                        for (folder in folders) {
                            val folderPath = folder.path
                            if (folderPath != null) {
                                val infoPath = info.path
                                if (infoPath != null && folderPath.equals(infoPath, ignoreCase = true)) {
                                    continue@outer
                                }
                            }
                        }
                        missingFolders.add(info)
                    }
                }
                continue
            }
            val path = item.path
            if (repository.database.recordDao().findByPath(path) != null) {
                continue
            }
            val displayName = item.name
            var shouldInsert = true
            for (file in repository.database.recordDao().findByName(displayName)) {
                val filePath = file.path
                if (filePath != null) {
                    val itemPath = item.path
                    if (itemPath != null && filePath.equals(itemPath, ignoreCase = true)) {
                        shouldInsert = false
                    }
                }
            }
            if (shouldInsert) {
                missingFiles.add(item)
            }
        }
        AdHelpers.decodeString("", "")

        System.currentTimeMillis()
        PdfStrings.TAG
        ReaderSettings

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        val filesToInsert = ArrayList<FileItem>()
        if (!missingFiles.isEmpty()) {
            repository.database.recordDao().insertAll(missingFiles)
            val refreshed = repository.getAllRecords()
            for (file in missingFiles) {
                var match: FileItem? = null
                for (candidate in refreshed) {
                    if (candidate.path == file.path) {
                        match = candidate
                        break
                    }
                }
                if (match != null) {
                    filesToInsert.add(match)
                }
            }
        }
        if (!missingFolders.isEmpty()) {
            val folderRepository = FolderRepository.getInstance(context)
            synchronized(folderRepository.lock) {
                (folderRepository.database as FolderDataBase).folderDao().insertAll(missingFolders)
            }
            val insertedFolders: List<FolderItem> =
                (FolderRepository.getInstance(context).database as FolderDataBase).folderDao().getAllFolders()
            for (folder in missingFolders) {
                var match: FolderItem? = null
                for (insertedFolder in insertedFolders) {
                    val insertedPath = insertedFolder.path ?: continue
                    val folderPath = folder.path
                    if (folderPath == null || insertedPath != folderPath) {
                        continue
                    }
                    match = insertedFolder
                    break
                }
                if (match != null) {
                    val fileItem = FileItem()
                    fileItem.applyInfo(match)
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        val files = File(match.path).listFiles(ReadableFileFilter())
                        if (files != null && files.size > 0) {
                            for (file in files) {
                                if (repository.findByPath(file.getAbsolutePath()) == null) {
                                    PathScanner.volumeNames
                                    val fileEntry: FileItem? =
                                        PathScanner.createFileInfo(file.getAbsolutePath())
                                    if (fileEntry != null) {
                                        fileEntry.id = PdfRepository.getInstance(context)
                                            .database.recordDao().insert(fileEntry)
                                        filesToInsert.add(fileEntry)
                                    }
                                }
                            }
                        }
                    }
                    filesToInsert.add(fileItem)
                }
            }
        }

        AdHelpers.decodeString("", "")

        System.currentTimeMillis()
        PdfStrings.TAG
        ReaderSettings

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()

        if (!filesToInsert.isEmpty()) {
            addFiles(context, filesToInsert)
        }
        AdHelpers.decodeString("", "")

        System.currentTimeMillis()

        AdHelpers.decodeString("", "")
        PdfReaderHomeActivity.logTrace()
    }

    fun notifyChanged() {
        setChanged()
        notifyObservers(ArrayList<FileItem?>(this.allFiles))
        clearChanged()
        if (this.timingPending.compareAndSet(true, false)) {
            val key = AdHelpers.decodeString("", "")
            val builder = StringBuilder().append(StatsReporter.buildKeyPrefix())
                .append(AdHelpers.decodeString("", ""))
            AppSession.count
            val elapsed = System.currentTimeMillis() - this.startTime
            StatsReporter.logOnce(
                key,
                builder.append(
                    if (elapsed <= 1000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 2000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 3000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 5000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 10000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 15000L) AdHelpers.decodeString("", "")
                    else if (elapsed <= 20000L) AdHelpers.decodeString("", "")
                    else AdHelpers.decodeString("", "")
                ).toString()
            )
        }
    }

    fun unwatchRoot(context: BaseDocumentActivity) {
        FileUtils2.cachedFolder = null

        AdHelpers.decodeString("", "")
        val folderTree: FolderTree? = FileUtils2.getFolderTree()
        var folderPaths: Set<String?> = HashSet()
        if (folderTree != null) {
            folderPaths = folderTree.folderPathsExceptRoot
        }

        val currentFolders: List<FolderItem?> =
            (FolderRepository.getInstance(context).database as FolderDataBase).folderDao().getAllFolders()
        for (i in 0 until currentFolders.size) {
            val folder = currentFolders[i]
            if (folder != null && folder.path != null && !File(folder.path).exists()) {
                FolderRepository.getInstance(ReaderApplication.getAppContext()).upsertFolder(folder)
                removePath(folder.path)
            }
        }
        val missingFolders = HashSet<String?>()
        for (folderPath in folderPaths) {
            if (!scannedPaths.contains(folderPath)) {
                missingFolders.add(folderPath)
            }
        }

        val newEntries = ArrayList<FileItem>()
        if (missingFolders.size > 0) {
            newEntries.addAll(buildFolderEntries(missingFolders))
        }

        if (!newEntries.isEmpty() || missingFolders.size == 0) {
            insertFiles(context, newEntries)
        }
    }

    fun updateAll(context: Context?, items: ArrayList<FileItem>) {
        for (item in items) {
            ads.request.AdHelpers.copyInfoInto(findById(item.id), item)
            PdfRepository.getInstance(context).saveAsync(item)
        }
    }

    fun runBackgroundTask() {
        // app.callbacks3.BackgroundTaskRunnable (a class of many kinds) ran this as kind 4
        this.backgroundExecutor.execute { notifyChanged() }
    }

    fun updateLastModified(path: String?) {
        val item = findByPath(path)
        if (item == null) {
            return
        }
        val file = item.file
        if (file.exists()) {
            item.lastModified = file.lastModified()
            saveFileAsync(ReaderApplication.getAppContext(), item)
        }
    }

    fun updateAndNotify(context: Context?, items: List<FileItem>) {
        for (item in items) {
            ads.request.AdHelpers.copyInfoInto(findById(item.id), item)
            PdfRepository.getInstance(context).saveAsync(item)
        }
        notifyChanged()
    }

    fun saveFileAsync(context: Context?, info: FileItem?) {
        backgroundExecutor.execute(AddFileTask(context, info, this))
    }

    fun setFileLabel(path: String?, label: String?) {
        val item = findByPath(path)
        if (item == null) {
            return
        }
        item.label = label
        saveFileAsync(ReaderApplication.getAppContext(), item)
    }

    fun setFileFlag(id: Long, flag: Boolean) {
        val item = findById(id)
        if (item == null) {
            return
        }
        item.starred = flag
        saveFileAsync(ReaderApplication.getAppContext(), item)
    }

    fun markScanned(item: FileItem) {
        val paths = this.scannedPaths
        if (paths.size >= 10000) {
            return
        }
        if (item.kind == 0) {
            val p = item.path
            if (p != null) {
                paths.add(p)
            }
        }
    }

    /** Files set aside for a delete that can be undone: hidden and out of the lists until unhideFiles. */
    fun hideFiles(items: List<FileItem>) {
        for (item in items) {
            val path = item.path ?: continue
            this.hiddenPaths.add(path)
            removePath(path)
        }
        notifyChanged()
    }

    fun unhideFiles(context: Context?, items: List<FileItem?>?) {
        if (items == null || items.isEmpty()) {
            return
        }
        for (item in items) {
            if (item == null || item.path == null) {
                continue
            }
            this.hiddenPaths.remove(item.path)
        }
        addFiles(context, items)
        notifyChanged()
    }

    /** The scanned file at [path], or null when the scanner doesn't know it. */
    fun getFileByPath(path: String?): FileItem? = allFiles.firstOrNull { it != null && it.path == path }

    fun addFiles(context: Context?, items: List<FileItem?>) {
        val allPaths = HashSet<String>()
        for (item in this.allFiles) {
            if (item != null && item.path != null) {
                allPaths.add(item.path)
            }
        }
        val localPaths = HashSet<String>()
        for (item in this.localFiles) {
            if (item != null && item.path != null) {
                localPaths.add(item.path)
            }
        }
        val isAndroid11 = SystemUtils.isAndroid11OrLater()
        val specialFiles = this.specialFiles
        if (isAndroid11 && !Environment.isExternalStorageManager()) {
            val privateDir = pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getAppFilesDir(context).absolutePath
            val roots = FileUtils2.getRootPath()
            var extPath: String?
            try {
                PublicMediaStorage.getInstance()
                extPath = PublicMediaStorage.getDocumentsPath()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                extPath = null
            }
            for (item in items) {
                if (item == null || item.kind == 1 || TextUtils.isEmpty(item.path)) {
                    continue
                }
                // Outside the app's own directory only readable documents under the shared folder are kept
                val outsideAppDir = !item.path.contains(privateDir) && item.kind != 3
                if (outsideAppDir) {
                    if (extPath != null && item.path.contains(extPath) && roots != null && !item.path.contains(
                            roots
                        )
                    ) {
                        val f = File(item.path)
                        if (f.exists() && f.canRead()) {
                            if (allPaths.add(item.path)) {
                                this.allFiles.add(item)
                            }
                            if (item.kind == 0) {
                                if (localPaths.add(item.path)) {
                                    this.localFiles.add(item)
                                }
                            } else if (item.kind == 3) {
                                specialFiles.add(item)
                            }
                            markScanned(item)
                        }
                    }
                } else {
                    if (allPaths.add(item.path)) {
                        this.allFiles.add(item)
                    }
                    if (item.kind == 0) {
                        if (localPaths.add(item.path)) {
                            this.localFiles.add(item)
                        }
                    } else if (item.kind == 3) {
                        specialFiles.add(item)
                    }
                    markScanned(item)
                }
            }
        } else {
            for (item in items) {
                if (item == null || item.kind == 1 || TextUtils.isEmpty(item.path)) {
                    continue
                }
                if (allPaths.add(item.path)) {
                    this.allFiles.add(item)
                }
                if (item.kind == 0) {
                    if (localPaths.add(item.path)) {
                        this.localFiles.add(item)
                    }
                } else if (item.kind == 3) {
                    specialFiles.add(item)
                }
                markScanned(item)
            }
        }
    }

    fun scanWithCallback(context: Context, items: ArrayList<FileItem?>, callback: PdfRepository.ListCallback?) {
        val repository = PdfRepository.getInstance(context)
        val chained: PdfRepository.ListCallback = object : PdfRepository.ListCallback {
            override fun onLoaded(result: ArrayList<FileItem?>) {
                callback?.onLoaded(result)
                backgroundExecutor.execute(CopyInfoTask(3, this@FileScanner, result))

                for (item in result) {
                    if (item == null || item.path == null) continue
                    if (item.isFolder()) continue
                    val normalized = FileUtils2.normalizePath(item.path)
                    if (!TextUtils.isEmpty(normalized) && FileUtils2.isIndexedPath(normalized)) {
                        val tree = FileUtils2.getFolderTree()
                        if (tree != null) {
                            tree.addFile(normalized, item)
                            tree.refreshCounts(normalized)
                        }
                    }
                    FileUtils2.clearPath(item.path)
                }
            }

            override fun onError() {
                callback?.onError()
            }
        }
        repository.executor.executor.execute(RecordListTask(repository, items, chained))
    }

    fun scanSingleFile(context: Context, item: FileItem?, callback: PdfRepository.ListCallback?) {
        val single = ArrayList<FileItem?>()
        single.add(item)
        this.scanWithCallback(context, single, callback)
    }

    fun importFiles(context: Context?, parentPath: String?, items: List<FileItem?>) {
        val repository = PdfRepository.getInstance(context)
        val toInsert = ArrayList<FileItem>()
        for (item in items) {
            if (item == null || TextUtils.isEmpty(item.path)) {
                continue
            }
            if (repository.findByPath(item.path) == null) {
                toInsert.add(item)
            }
        }
        val pathsToAdd = ArrayList<FileItem>()
        if (toInsert.isEmpty()) {
            return
        }
        repository.database.recordDao().insertAll(toInsert)
        for (i in 0 until toInsert.size) {
            val inserted = repository.findByPath(toInsert[i].path)
            if (inserted == null) {
                continue
            }
            if (!TextUtils.isEmpty(parentPath)) {
                FileUtils2.registerPath(parentPath)
                val tree = FileUtils2.getFolderTree()
                if (tree != null) {
                    tree.addFile(parentPath, inserted)
                    tree.refreshCounts(parentPath)
                }
            }
            pathsToAdd.add(inserted)
        }
        this.backgroundExecutor.execute(AddFilesTask(this, pathsToAdd, parentPath))
    }

    // Collects the entries whose files are gone; paths found to exist are remembered in the running session.
    fun filterFiles(items: List<FileItem?>): ScanResult {
        val dead = ArrayList<FileItem>()
        if (items.isEmpty()) {
            return ScanResult(dead)
        }
        val startNs = SystemClock.elapsedRealtimeNanos()
        val s = this.session
        val candidates = ArrayList<FileItem>(items.size)
        for (item in items) {
            if (item == null || item.isFolder()) {
                continue
            }
            if (isHidden(item)) {
                continue
            }
            val p = item.path
            if (p == null || p.isEmpty()) {
                dead.add(item)
                continue
            }
            if (s != null && s.paths.contains(p)) {
                continue
            }
            candidates.add(item)
        }

        candidates.size
        dead.size
        if (!candidates.isEmpty()) {
            val count = candidates.size
            val paths = arrayOfNulls<String>(count)
            for (i in 0 until candidates.size) {
                paths[i] = candidates[i].path
            }
            val flags = PicNative.a(paths)
            if (flags != null && flags.size == count) {
                for (i in 0 until candidates.size) {
                    if (!flags[i]) {
                        dead.add(candidates[i])
                    } else if (s != null) {
                        s.paths.add(candidates[i].path)
                    }
                }
            } else {
                AdHelpers.decodeString(
                    "",
                    ""
                )
            }
        }
        val elapsedMs = (SystemClock.elapsedRealtimeNanos() - startNs) / 1.0E6
        if (s != null) {
            s.elapsedMs += elapsedMs
            dead.size
        }
        return ScanResult(dead)
    }

    fun removePath(path: String?) {
        var i = 0
        while (i < this.allFiles.size) {
            if (Objects.equals(this.allFiles[i]!!.path, path)) {
                this.allFiles.removeAt(i)
                break
            }
            i++
        }
        i = 0
        while (i < this.localFiles.size) {
            if (Objects.equals(this.localFiles[i]!!.path, path)) {
                this.localFiles.removeAt(i)
                break
            }
            i++
        }
        this.scannedPaths.remove(path)
    }

    fun updateRootFiles(dead: ArrayList<FileItem>) {
        if (dead.isEmpty()) {
            return
        }
        val root = FileUtils2.getRootPath()
        val rootPrefix = if (root == null) null else root + File.separator
        val inRoot = ArrayList<FileItem>(dead.size)
        for (item in dead) {
            if (item.kind != 0) continue
            val p = item.path
            if (rootPrefix != null && p != null && p.startsWith(rootPrefix)) {
                inRoot.add(item)
            }
        }
        if (inRoot.isEmpty()) {
            return
        }
        val repository = PdfRepository.getInstance(ReaderApplication.getAppContext())
        if (!inRoot.isEmpty()) {
            repository.executor.executor.execute(
                RecordUpdateTask(
                    11,
                    repository,
                    inRoot
                )
            )
        }

        AdHelpers.decodeString("", "")
        logTopList(inRoot)

        if (this.session != null) {
            inRoot.size
        }
        inRoot.size
    }

    fun submitFileTask(context: Context?, info: FileItem?) {
        this.backgroundExecutor.execute(lambdas.ActionTask(7, this, info, context))
    }

    fun runExclusive(source: String, task: Task2, callback: Callback?) {
        if (this.running.get()) {
            AdHelpers.decodeString("", "")
            LogUtils2.TAG
            PdfStrings.TAG
            ReaderSettings
            return
        }
        this.running.set(true)
        this.backgroundExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val isFirstTime: Boolean = initialized.compareAndSet(false, true)
                    if (isFirstTime) {
                        cleanupStorage(ReaderApplication.getAppContext())
                    }

                    val startMs = System.currentTimeMillis()
                    this@FileScanner.session = ScanSession(source, startMs)
                    if (callback != null) {
                        StatsReporter.logOnce(
                            AdHelpers.decodeString("", ""),
                            StatsReporter.buildKeyPrefix()
                        )
                        this@FileScanner.startTime = startMs
                        this@FileScanner.timingPending.set(true)
                    }

                    task.run()

                    AdHelpers.decodeString("", "")
                    AdHelpers.decodeString("", "")
                    System.currentTimeMillis()
                    LogUtils2.TAG
                    PdfStrings.TAG
                    ReaderSettings
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    this@FileScanner.finished = true
                    copyBundledFiles(this@FileScanner)
                    scanMediaStoreFiles(this@FileScanner)
                    pruneFiles(this@FileScanner)
                    finishSession(this@FileScanner)
                    this@FileScanner.runCount++
                    this@FileScanner.notifyChanged()
                    this@FileScanner.running.set(false)
                    notifyFileList(this@FileScanner)
                    if (callback != null) {
                        AppExecutors.getInstance().mainExecutor
                            .execute(app.callbacks3.BackgroundTaskRunnable(callback, 5))
                    }
                }
            }
        })
    }

    fun submitRecycleItem(type: DeleteResultInfo?) {
        if (type == null) {
            return
        }
        this.backgroundExecutor.execute(BackgroundTask(2, this, type))
    }

    fun findById(id: Long): FileItem? {
        val snapshot = ArrayList<FileItem?>(this.localFiles)
        var i = snapshot.size - 1
        while (i >= 0) {
            val item = snapshot[i]
            if (item != null && item.id == id && !item.isFolder()) {
                return item
            }
            i--
        }
        return null
    }

    fun findByPath(path: String?): FileItem? {
        val snapshot = ArrayList<FileItem?>(this.localFiles)
        var i = snapshot.size - 1
        while (i >= 0) {
            val item = snapshot[i]
            if (item != null && item.path == path) {
                return item
            }
            i--
        }
        return null
    }

    fun getAllFiles(): ArrayList<FileItem?> {
        return ArrayList<FileItem?>(this.allFiles)
    }

    fun getVisibleFiles(): ArrayList<FileItem?> {
        if (this.hiddenIds.isEmpty() && this.hiddenPaths.isEmpty()) {
            return ArrayList<FileItem?>(this.localFiles)
        }
        val visible = ArrayList<FileItem?>(this.localFiles.size)
        for (item in this.localFiles) {
            if (item == null) {
                continue
            }
            if (!isHidden(item)) {
                visible.add(item)
            }
        }
        return visible
    }

    companion object {
        init {
            AdHelpers.decodeString("", "")
        }

        /** The one scanner (InstanceHolder.instance), under the name the list adapters read. */
        @JvmStatic
        val instance: FileScanner
            get() = InstanceHolder.instance

        @JvmField
        val initialized: AtomicBoolean = AtomicBoolean(false)

        @JvmStatic
        fun logTopList(files: ArrayList<FileItem>) {
            if (files.isEmpty()) {
                return
            }
            val visibleCount = Math.min(files.size, 10)
            for (i in 0 until visibleCount) {
                AdHelpers.decodeString("", "")

                AdHelpers.decodeString("", "")
                val itemPath = files[i].path
            }
            if (files.size > visibleCount) {
                AdHelpers.decodeString("", "")

                AdHelpers.decodeString("", "")

                files.size

                AdHelpers.decodeString("", "")
            }
        }

        @JvmStatic
        fun removeMatching(
            items: CopyOnWriteArrayList<FileItem?>,
            target: FileItem?
        ): Boolean {
            var removed = false
            for (item in items) {
                if (item == null) {
                    continue
                }
                if (item !== target) {
                    if (target == null) {
                        continue
                    }
                    val id = item.id
                    if (id == 0L || id != target.id) {
                        val path = item.path
                        if (path == null || path != target.path) {
                            continue
                        }
                    }
                }
                items.remove(item)
                removed = true
            }
            return removed
        }

        @JvmStatic
        fun replaceFolderEntry(
            items: CopyOnWriteArrayList<FileItem?>,
            path: String?,
            updatedAt: Long,
            template: FolderItem?
        ) {
            for (i in 0 until items.size) {
                val entry = items[i]
                if (entry == null || !entry.isFolder()) {
                    continue
                }
                val current = entry.info
                if (current == null || path!! != current.path) {
                    continue
                }
                val folderInfo = FolderItem()
                folderInfo.type = current.type
                folderInfo.path = current.path
                folderInfo.name = current.name
                folderInfo.lastOpenedAt = current.lastOpenedAt
                folderInfo.modifiedAt = current.modifiedAt
                folderInfo.isStarred = current.isStarred
                folderInfo.label = current.label
                folderInfo.id = current.id
                folderInfo.updatedAt = updatedAt
                if (template != null) {
                    folderInfo.count = template.count
                    folderInfo.indexedAt = template.indexedAt
                    folderInfo.scannedAt = template.scannedAt
                    folderInfo.iconCode = template.iconCode
                } else {
                    folderInfo.count = current.count
                    folderInfo.indexedAt = current.indexedAt
                    folderInfo.scannedAt = current.scannedAt
                    folderInfo.iconCode = current.iconCode
                }
                val updated = FileItem()
                updated.applyInfo(folderInfo)
                items[i] = updated
                return
            }
        }

        @JvmStatic
        fun addScannedPaths(host: FileScanner, items: ArrayList<FileItem?>) {
            for (item in items) {
                val paths = host.scannedPaths
                if (paths.size >= 10000) {
                    break
                }
                if (item!!.kind == 0) {
                    val p = item.path
                    if (p != null) {
                        paths.add(p)
                    }
                }
            }
        }

        @JvmStatic
        fun addFileEntry(host: FileScanner, info: FileItem?) {
            if (info == null || TextUtils.isEmpty(info.path)) {
                return
            }
            val allFiles = host.allFiles
            if (!containsPath(info.path, allFiles)) {
                allFiles.add(info)
            }
            val localFiles = host.localFiles
            if (!containsPath(info.path, localFiles)) {
                localFiles.add(info)
            }
        }

        @JvmStatic
        fun notifyFileList(host: FileScanner) {
            AdHelpers.decodeString("", "")

            LogUtils2.TAG
            PdfStrings.TAG
            ReaderSettings
            val pathsCopy = ArrayList<FileItem?>(host.localFiles)
            host.taskExecutor.execute(NotifyFilesTask(1, host, pathsCopy))
        }

        // Copies the bundled asset files into the draft directory once.
        @JvmStatic
        fun copyBundledFiles(host: FileScanner) {
            val context = ReaderApplication.getAppContext()
            if (AppPrefs.getBoolean(
                    context,
                    AdHelpers.decodeString("", ""),
                    false
                )
            ) {
                return
            }
            val applicationContext = context.applicationContext
            val copiedPaths = ArrayList<String>()
            val lastUpdateTime: Long = try {
                applicationContext.packageManager
                    .getPackageInfo(applicationContext.packageName, 0).lastUpdateTime
            } catch (e: Exception) {
                e.printStackTrace()
                System.currentTimeMillis()
            }
            val draftDir = DraftFiles.getDraftDir()
            if (!draftDir.exists()) {
                draftDir.mkdirs()
            }
            DraftFiles.assetFiles.forEachIndexed { index, (assetName, fileName) ->
                try {
                    val target = File(draftDir, fileName)
                    if (target.exists()) {
                        return@forEachIndexed
                    }
                    applicationContext.resources.assets.open(assetName).use { stream ->
                        StreamUtils.copy(stream, FileOutputStream(target))
                    }
                    if (target.exists() && target.length() > 0L) {
                        target.setLastModified(lastUpdateTime - index * 1000L)
                        copiedPaths.add(target.absolutePath)
                        target.absolutePath
                        AdHelpers.decodeString(
                            "",
                            ""
                        )
                        LogUtils2.TAG
                        PdfStrings.TAG
                        ReaderSettings
                    } else {
                        LogUtils2.log(
                            AdHelpers.decodeString(
                                "",
                                ""
                            ) + fileName
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppPrefs.putBoolean(
                context,
                AdHelpers.decodeString("", ""),
                true
            )
        }

        @JvmStatic
        fun scanMediaStoreFiles(host: FileScanner) {
            try {
                val context = ReaderApplication.getAppContext()
                val newItems = ArrayList<FileItem?>()
                for (file in DraftFiles.getExternalFiles()) {
                    if (file != null && file.exists() && file.length() > 0L) {
                        val repository = PdfRepository.getInstance(context)
                        val filePath = file.getAbsolutePath()
                        if (repository.database.recordDao().findByPath(filePath) != null) {
                            continue
                        }
                        val item = FileItem()
                        val name = file.getName()
                        item.name = name.substringBeforeLast('.')
                        item.lastModified = file.lastModified()
                        item.path = file.getPath()
                        item.size = file.length()
                        item.parentPath = PathUtils.getParentPath(file.getPath())
                        item.id = PdfRepository.getInstance(context).database.recordDao().insert(item)
                        newItems.add(item)
                    }
                }
                if (!newItems.isEmpty()) {
                    host.addFiles(context, newItems)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun finishSession(host: FileScanner) {
            val ended = host.session
            host.session = null
            if (ended == null) return
            System.currentTimeMillis()
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            java.lang.String.format(
                Locale.US,
                AdHelpers.decodeString("", ""),
                ended.elapsedMs
            )
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            host.localFiles.size
        }

        @JvmStatic
        fun pruneFiles(host: FileScanner) {
            val localFiles = host.localFiles
            val combined = HashSet<FileItem?>(localFiles)
            val allFiles = host.allFiles
            combined.addAll(allFiles)

            val result = host.filterFiles(ArrayList<FileItem?>(combined))
            AdHelpers.decodeString("", "")

            val dead = result.items
            host.updateRootFiles(dead)
            if (!dead.isEmpty()) {
                localFiles.removeAll(dead)
                allFiles.removeAll(dead)

                for (item in dead) {
                    val p = item.path
                    host.scannedPaths.remove(p)
                }

                AdHelpers.decodeString("", "")
                AdHelpers.decodeString("", "")

                logTopList(dead)
                if (host.session != null) {
                    dead.size
                }
            }
        }

        @JvmStatic
        fun cleanupStorage(context: Context?) {
            if (context == null) return
            try {
                for (entry in PendingEntryStore.getEntries(context)) {
                    if (entry.isMediaEntry()) {
                        MediaEntries.delete(context, entry.originalPath())
                    } else {
                        PdfRepository.getInstance(context).database.recordDao()
                            .deleteByPath(entry.originalPath())
                    }
                    FileUtils.deleteStaged(entry.stagedPath())
                }
                FileUtils.deleteStagedContents(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getAppFilesDir(context))

                val publicRoot = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    FileUtils.markerName
                )
                FileUtils.deleteStagedContents(publicRoot)

                FileUtils.deleteStagedContents(context.filesDir)
                FileUtils.deleteStagedContents(context.getExternalFilesDir(null))
                FileUtils.deleteStagedContents(FileUtils.getExternalStorageRoot())
            } catch (ignored: Throwable) {
            }
        }

        @JvmStatic
        fun containsPath(path: String?, items: List<FileItem?>): Boolean {
            if (path == null) return false
            for (item in items) {
                if (item != null && path == item.path) return true
            }
            return false
        }

        @JvmStatic
        fun buildFolderEntries(paths: HashSet<String?>): ArrayList<FileItem> {
            val items = ArrayList<FileItem>()
            val folderTree: FolderTree? = FileUtils2.getFolderTree()
            for (path in paths) {
                if (path == null || TextUtils.isEmpty(path)) {
                    continue
                }
                val dir = File(path)
                if (!dir.exists() || !dir.isDirectory()) {
                    continue
                }
                val info = FolderItem()
                info.path = path
                info.name = dir.getName()
                if (folderTree != null) {
                    val existing = folderTree.getFolder(path)
                    if (existing != null) {
                        info.count = existing.count
                        info.scannedAt = existing.scannedAt
                        info.indexedAt = existing.indexedAt
                        info.updatedAt =
                            if (existing.updatedAt == 0L) dir.lastModified() else existing.updatedAt
                        info.lastOpenedAt =
                            if (existing.lastOpenedAt != 0L) existing.lastOpenedAt else info.updatedAt
                    } else {
                        FileUtils2.fillFileInfo(dir, info)
                    }
                } else {
                    FileUtils2.fillFileInfo(dir, info)
                }
                val item = FileItem()
                item.applyInfo(info)
                items.add(item)
            }
            return items
        }
    }

    /** The file or folder at path left the storage: its rows leave the scanner's lists, as submitFileTask's. */
    fun submitDeleteItem(path: String?) =
        submitFileTask(ReaderApplication.getAppContext(), FileItem().apply { this.path = path })

    /** One file joins the lists (addFiles' step); callback then gets the scanner's files (the office-to-PDF loader's written PDF). */
    fun addFile(context: Context?, item: FileItem, callback: PdfRepository.ListCallback) {
        addFiles(context, listOf(item))
        callback.onLoaded(ArrayList(allFiles.filterNotNull()))
    }

    /** A listed file was renamed on disk (DispatchRunnable kind 7): its entry, with the new path and name, takes the old one's place (callbacks2.BackgroundTask's last kind). */
    fun rename(oldPath: String?, newPath: String?) {
        val item = findByPath(oldPath) ?: return
        item.path = newPath
        item.name = java.io.File(newPath ?: return).nameWithoutExtension
        backgroundExecutor.execute(app.callbacks2.BackgroundTask(5, this, oldPath, item))
    }
    /** A file named [name] was written in [parent]: its record takes the file's new date (DispatchRunnable2 kind 13). */
    fun updateRecord(parent: String, name: String) = updateLastModified(java.io.File(parent, name).path)

    /** Keeps the password of the file at [path] in its record (PreviewActionHandler, once the password was right). */
    fun savePassword(path: String?, password: String?) {
        val item = findByPath(path) ?: return
        item.password = password
        saveFileAsync(ReaderApplication.getAppContext(), item)
    }

    /** Sets whether the listed file at path opens in reflow mode (the office viewer's reflow tip). */
    fun setReflowEnabled(path: String?, enabled: Boolean) {
        findByPath(path)?.reflowEnabled = enabled
    }
}
