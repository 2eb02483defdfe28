package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheManager
import app.pdffiles.FileItem
import app.print.MergeAdapter
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * Merge PDFs: lists the files handed in, in merge order, takes the output name and writes one PDF
 * (in the folder handed in, or the app's Merge folder). The list is the code's [MergeAdapter] over
 * CacheManager's merge items: a row's remove button takes it out, its handle drags it to another place.
 */
class MergePdfActivity : AppCompatActivity(), MergeAdapter.MergeListener, app.dialog2.InfoDialog.FileNameCallback {

    @JvmField var mode: String? = null
    @JvmField var folderPath: String? = null
    @JvmField var progress = 0
    @JvmField val items = ArrayList<MergeItem>()
    @JvmField var mergePdfManager: MergePdfManager? = null
    @JvmField var resultFile: FileItem? = null
    @JvmField var mergeAdapter: MergeAdapter? = null
    @JvmField var dragCallback: ItemTouchHelper.Callback? = null

    private lateinit var nameInput: EditText
    private lateinit var resultText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_pdf)
        mode = intent.getStringExtra(EXTRA_SOURCE)
        folderPath = intent.getStringExtra(EXTRA_FOLDER)
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(EXTRA_ITEMS) as ArrayList<MergeItem>?)?.let { items.addAll(it) }
        nameInput = findViewById(R.id.merge_file_name)
        resultText = findViewById(R.id.merge_result)
        nameInput.setText("Merge_" + System.currentTimeMillis())
        // The list the adapter edits (MergeAdapter: CacheManager's merge items) outlives a screen made again; a new merge
        // (or one after the process died, the list gone) starts from the files handed in.
        if (savedInstanceState == null || CacheManager.getBookmarks().isEmpty()) CacheManager.getBookmarks().apply { clear(); addAll(items) }
        // The adapter with this screen in both places (app.ui.tasks.DeferredTask2 kind 2).
        val adapter = app.ui.tasks.DeferredTask2(this, 2).invoke() as MergeAdapter
        mergeAdapter = adapter
        val list = findViewById<RecyclerView>(R.id.merge_file_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition, viewHolder)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // A row is dragged by its handle (DragTouchListener), not by a long press.
            override fun isLongPressDragEnabled() = false

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.onItemSelected(viewHolder)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                adapter.onItemClear(recyclerView, viewHolder)
            }
        }
        dragCallback = callback
        adapter.setItemTouchHelper(ItemTouchHelper(callback).also { it.attachToRecyclerView(list) })
        // Merge: with room for the merged file, the output-name dialog; its name starts the merge (ViewActionHandler kind 0).
        findViewById<TextView>(R.id.merge_start).setOnClickListener { app.callbacks3.ViewActionHandler(this, 0).invoke(it) }
    }

    /** Back stops the merge under way and leaves (IndexedLambda kind 2). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        app.adjust.IndexedLambda(this, 2).invoke()
    }

    override fun onCountChanged(count: Int) {
        findViewById<TextView>(R.id.merge_start).isEnabled = count >= 2
    }

    override fun onItemRemoved(position: Int) {}

    fun startMerge() {
        val items = mergeAdapter?.getData() ?: items
        if (items.size < 2 || mergePdfManager != null) return
        val name = nameInput.text.toString().trim().ifEmpty { "Merge_" + System.currentTimeMillis() }
        val outputDir = File(folderPath ?: FileUtils.resolvePath(MERGE_FOLDER))
        mergePdfManager = MergePdfManager(this, items.map { it.file }).also { it.merge(outputDir, "$name.pdf"); pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getInstance().backgroundTask = it }
    }

    fun updateProgress(done: Int, total: Int) {
        progress = if (total > 0) done * 100 / total else 0
    }

    fun onMergeDone(item: FileItem) {
        updateProgress(100, 100)
        mergePdfManager = null
        resultFile = item
        resultText.text = getString(R.string.merge_done, item.name, item.pageCount)
        val listener = app.callbacks3.MergeActionHandler(this)
        resultText.setOnClickListener { listener.onItemSelected(item) }
    }

    fun onMergeFailed(error: Throwable) {
        mergePdfManager = null
        if (!isFinishing && !isDestroyed) Toast.makeText(this, R.string.merge_failed, Toast.LENGTH_SHORT).show()
    }

    /** Leaves the screen (to the home screen first when toHome). */
    fun closePage(toHome: Boolean) {
        app.ui3.BaseActivity.closeScreen(this, toHome)
    }

    override fun onDestroy() {
        super.onDestroy()
        mergePdfManager?.cleanup()
    }

    companion object {
        const val EXTRA_ITEMS = "items"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FOLDER = "folder"
        const val MERGE_FOLDER = "Merge"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, items: List<MergeItem>, source: String?, folderPath: String? = null) {
            val intent = Intent(context, MergePdfActivity::class.java)
                .putExtra(EXTRA_ITEMS, ArrayList(items))
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FOLDER, folderPath)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, items: List<MergeItem>, source: String?, folderPath: String?) =
            start(context, items, source, folderPath)

        /** The merge screen writing into folderPath (the chooser's Done, ActivityActionHandler kind 2). */
        @JvmStatic
        fun startWithSource(context: Context, items: List<MergeItem>, source: String?, folderPath: String?) =
            start(context, items, source, folderPath)

        /** The merge screen writing into the app's Merge folder (the chooser's Done). */
        @JvmStatic
        fun start(context: Context, source: String?, items: List<MergeItem>) = start(context, items, source, null)
    }

    /** Where the merge was opened from (the source extra), as the merge's result tracking reads it. */
    val launchSource: String? get() = mode

    private val uiHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** The main-thread handler the merge's result steps post to. */
    fun mainHandler(): android.os.Handler = uiHandler

    /** The merge's source, under the name the merge click (ViewActionHandler kind 0) tracks it by. */
    val source: String? get() = mode

    /** The bytes of the files to merge, summed by the merge click before its space check. */
    @JvmField var totalSize = 0L

    /** Whether the storage has room for the merged file (about the files' total size). */
    fun hasEnoughSpace(): Boolean = app.support.StorageUtils.getAvailableBytes() > totalSize

    /** The output name chosen in the merge's name dialog (FactoryAction kind 0): the merge runs under it. */
    override fun onNameSaved(newName: String, hasChanged: Boolean) {
        nameInput.setText(newName)
        app.callbacks3.PdfActionRunner(this, 0).invoke()
    }

    /** Whether the screen is paused: a refresh asked for meanwhile (MergeResultCallback) waits for onResume. */
    @JvmField var isPaused = false
    @JvmField var pendingRefresh = false

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (pendingRefresh) {
            pendingRefresh = false
            refreshList()
        }
    }

    /** The merge list is drawn again (the merged file was stored and opened). */
    fun refreshList() {
        mergeAdapter?.notifyDataSetChanged()
    }

    /** Set while a merge runs (ActionRunnable kind 1). */
    @JvmField var merging = false
    @JvmField var progressDialog: android.app.Dialog? = null
    @JvmField var selectedEntries: ArrayList<FileItem>? = null
    @JvmField val operatePanel = app.operate.OperatePanel()

    /** A merge is running (its back step, callbacks3.DeferredAction kind 1, stops it). */
    fun isProcessing(): Boolean = mergePdfManager != null
    /** The leave ad is showing: the screen closes once it is dismissed. */
    @JvmField var adShowing = false
    /** The output-name dialog the merge click opens when there is room (ViewActionHandler kind 0); its name starts the merge. */
    val infoDialog = lazy(app.callbacks3.FactoryAction(this, 0))

    /** Where the merge was opened from (IndexedLambda kind 2's Back compares it). */
    val openSource: String? get() = intent.getStringExtra(EXTRA_SOURCE)
    /** Back closes the whole app when nothing of the app is under this screen (IndexedLambda kind 2). */
    fun shouldExitApp(): Boolean = isTaskRoot
}
