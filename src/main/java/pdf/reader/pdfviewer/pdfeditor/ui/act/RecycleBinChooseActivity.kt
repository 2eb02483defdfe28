package pdf.reader.pdfviewer.pdfeditor.ui.act

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.action.ShapeRepository
import app.callbacks3.FolderCountUpdater
import app.dialog.ProgressDialog
import app.pdffiles.FileItem
import app.recycle.RecycleTask
import app.recycle.clearExpiredFiles
import app.recyclebin.RecycleFiles
import callbacks.PdfOpenCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase

/**
 * The recycle bin screen: the files and folders moved to the bin, to restore or purge. Opened from
 * the tools hub (launch) and from the snackbar link after a delete (RecycleBinLinkSpan). On opening
 * it has RecycleTask clear the expired entries and lists the bin's rows.
 */
class RecycleBinChooseActivity : AppCompatActivity(), PdfOpenCallbacks {

    @JvmField
    var source: String = ""

    /** Driven by RecycleBinProgress while the bin is rebuilt. */
    @JvmField
    var progressDialog: ProgressDialog? = null

    private val items = MutableLiveData<List<FileItem>>(emptyList())

    fun viewModel(): MutableLiveData<List<FileItem>> = items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        setContentView(R.layout.activity_recycle_bin)
        val list = findViewById<ListView>(R.id.recycle_bin_list)
        items.observe(this) { files ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map { it.name ?: "" })
        }
        RecycleTask.getInstance().clearExpiredFiles(this)
        loadBin()
    }

    /**
     * Reads the bin's rows and has FolderCountUpdater count each binned folder's entries and post
     * the list; the bin database's queries are hidden strings, so a failing read lists nothing.
     */
    fun loadBin() {
        lifecycleScope.launch {
            try {
                val rows = withContext(Dispatchers.IO) {
                    (ShapeRepository.getInstance(this@RecycleBinChooseActivity).database as RecycleBinDataBase)
                        .recycleBinDao().getAll().map { FileItem(it) }
                }
                FolderCountUpdater(this@RecycleBinChooseActivity, ArrayList(rows)).updateFolderCount()
            } catch (e: Exception) {
                e.printStackTrace()
                items.value = emptyList()
            }
        }
    }

    /** Purges the chosen bin entries for good through RecycleTask. */
    fun purge(files: ArrayList<FileItem>) {
        RecycleTask.getInstance().recycleList(this, AdHelpers.decodeString("", ""), files, this)
    }

    /**
     * Puts a bin entry back where it was. RecycleTask's restore mode is a hidden string equal to its
     * purge mode, so its restore step (RecycleFiles.restoreEntryAsync) is run here.
     */
    fun restore(file: FileItem) {
        val entry = file.recycleItem ?: return
        lifecycleScope.launch {
            val result = RecycleFiles.restoreEntryAsync(this@RecycleBinChooseActivity, entry)
            if (result.success) onSuccess(null, listOf(file)) else onError(null, result.error)
        }
    }

    override fun onSuccess(mode: String?, files: List<*>?) {
        loadBin()
    }

    override fun onError(mode: String?, error: Throwable?) {
        Toast.makeText(this, error?.message ?: "", Toast.LENGTH_SHORT).show()
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    companion object {
        const val EXTRA_SOURCE = "source"

        /** The bin's list as shown: binned folders first when [foldersFirst], each group in its order. */
        @JvmStatic
        fun createFolderList(list: List<FileItem>, foldersFirst: Boolean): ArrayList<FileItem> {
            if (!foldersFirst) return ArrayList(list)
            val (folders, files) = list.partition { it.recycleItem?.isFolder == true }
            return ArrayList(folders + files)
        }

        @JvmStatic
        fun launch(context: Context, source: String) {
            startActivity(context, source, false)
        }

        @JvmStatic
        fun startActivity(context: Context, source: String, newTask: Boolean) {
            val intent = Intent(context, RecycleBinChooseActivity::class.java).putExtra(EXTRA_SOURCE, source)
            if (newTask || context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
