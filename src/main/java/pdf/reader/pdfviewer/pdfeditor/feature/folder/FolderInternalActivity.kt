package pdf.reader.pdfviewer.pdfeditor.feature.folder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.BaseBindingDialog
import app.pdf.actions.DocumentOpener
import app.filelist.FileListAdapter
import app.folder.listener.PathResolveTask
import app.pdffiles.FileItem
import app.print.DocumentListAdapter
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FolderPathView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

/**
 * The folder screen: the files of one folder (its path in EXTRA_FOLDER_PATH), opened from the home
 * list, the search screens and the tools.
 */
class FolderInternalActivity : AppCompatActivity(), FileListAdapter.FileActionListener {

    @JvmField
    var folderPath: String? = null
    @JvmField
    var currentPath: String? = null
    @JvmField
    var source: String = ""
    @JvmField
    var openMode = 0
    /** The folder's pop-up menu and where it was shown (PopupOffsetAnimator slides it from there). */
    @JvmField
    var popupWindow: PopupWindow? = null
    @JvmField
    var popupX = 0
    @JvmField
    var popupY = 0
    /** The folder a new folder is made in (the one shown when it was asked for). */
    @JvmField
    var parentPath: String? = null
    /** Set while a folder is being made, so a second request waits for the first. */
    @JvmField
    var creatingFolder = false
    @JvmField
    var operationRunning = false
    /** The name dialog of a new folder, closed once the folder is made. */
    @JvmField
    var createFolderDialog: BaseBindingDialog<*>? = null
    @JvmField
    var pathView: FolderPathView? = null
    lateinit var fileAdapter: DocumentListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH)
        currentPath = folderPath
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        openMode = intent.getIntExtra(EXTRA_MODE, 0)
        setContentView(R.layout.activity_folder)
        title = nameOf(folderPath)
        pathView = findViewById(R.id.folder_path_view)
        fileAdapter = DocumentListAdapter(this, this)
        findViewById<RecyclerView>(R.id.folder_rv).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = fileAdapter
        }
        refreshFolder()
    }

    /** Makes a folder named name in the folder shown (PathResolveTask, then PathApplyTask on the main thread). */
    fun createFolder(name: String, showResult: Boolean) {
        if (creatingFolder) return
        creatingFolder = true
        operationRunning = true
        parentPath = currentPath
        AppExecutors.getInstance().backgroundExecutor.execute(PathResolveTask(this, name, showResult))
    }

    /** Lists the folder shown: its folders first, then its files, each by name. */
    fun refreshFolder() {
        val path = currentPath ?: return
        pathView?.setPath(path)
        val children = File(path).listFiles() ?: emptyArray()
        val items = ArrayList<FileItem>()
        for (child in children.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))) {
            items.add(FileItem().apply {
                this.path = child.absolutePath
                name = child.name
                if (child.isDirectory) info = FileUtils2.getFolderInfo(child.absolutePath)
            })
        }
        fileAdapter.setFiles(items)
    }

    /** Where toasts go: above the bottom of the screen. */
    fun getToastOffset(): Int = resources.getDimensionPixelSize(R.dimen.dp_20)

    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {}

    override fun onLongPress() {}

    override fun onSelectionCleared() {}

    /** A folder of the list opens in place; a file opens in the viewer. */
    override fun onFileOpened(filePath: String, file: FileItem?) {
        if (file != null && file.isDirectory) {
            currentPath = filePath
            refreshFolder()
        } else if (file != null) {
            DocumentOpener.open(this, filePath, file, 0, SOURCE_TAG)
        }
    }

    override fun onMoreClicked(file: FileItem) {}

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    companion object {
        const val EXTRA_FOLDER_PATH = "folder_path"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_MODE = "mode"
        private const val SOURCE_TAG = "folder"

        @JvmStatic
        fun start(mode: Int, context: Context, path: String?, source: String?) {
            val intent = Intent(context, FolderInternalActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_FOLDER_PATH, path)
                .putExtra(EXTRA_SOURCE, source ?: "")
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The folder's (or file's) name as shown in titles and shortcuts. */
        @JvmStatic
        fun nameOf(path: String?): String = if (path.isNullOrEmpty()) "" else File(path).name

        @JvmStatic
        fun labelFor(path: String?): String = nameOf(path)

        @JvmStatic
        fun sourceTag(): String = SOURCE_TAG

        @JvmStatic
        fun sourceName(): String = SOURCE_TAG

        @JvmStatic
        fun folderKey(): String = SOURCE_TAG

        @JvmStatic
        fun getSource(): String = SOURCE_TAG

        @JvmStatic
        fun getEntrySource(): String = SOURCE_TAG
    }
}
