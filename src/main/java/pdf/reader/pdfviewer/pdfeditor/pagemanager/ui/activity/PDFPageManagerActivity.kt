package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cache.BitmapCache
import app.history.PageManagerAction
import app.insets.isActivityAlive
import app.pagemanager.PageMoveTask
import app.pagesetting.PageManagerAdapter
import app.pagesetup.PageSetup
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * The page manager: shows a PDF's pages, moves (drag), deletes and inserts blank pages through
 * ZjPDFCore, and saves the file in place.
 */
class PDFPageManagerActivity : BasePageManagerActivity() {

    @JvmField var filePath: String? = null
    @JvmField var currentFile: FileItem? = null
    @JvmField var fromSource: String? = null
    @JvmField var folderPath: String? = null
    @JvmField val uiHandler = handler
    @JvmField var hasSaved = false
    @JvmField var saveStartTime = 0L
    @JvmField var isInserting = false
    @JvmField var isDeleting = false
    @JvmField var isSaving = false
    @JvmField var refreshing = false
    @JvmField var saveSucceeded = false

    private val adapter = PageManagerAdapter()
    private lateinit var pageCountText: TextView

    fun pageAdapter(): PageManagerAdapter = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_page_manager)
        currentFile = intent.getSerializableExtra(EXTRA_FILE) as FileItem?
        fromSource = intent.getStringExtra(EXTRA_SOURCE)
        folderPath = intent.getStringExtra(EXTRA_FOLDER)
        filePath = currentFile?.path
        pageCountText = findViewById(R.id.page_manager_count)
        val recycler = findViewById<RecyclerView>(R.id.page_manager_recycler)
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                movePage(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(recycler)
        findViewById<TextView>(R.id.page_manager_delete).setOnClickListener { deletePages(adapter.selectedIndices()) }
        findViewById<TextView>(R.id.page_manager_insert).setOnClickListener { insertBlankPage() }
        findViewById<TextView>(R.id.page_manager_save).setOnClickListener { save() }
        val path = filePath ?: return
        AppExecutors.getInstance().singleThreadExecutor.execute {
            val core = ZjPDFCore(this, path)
            handler.post {
                pdfCore = core
                adapter.pdfCore = core
                adapter.setPages(core.countPages())
                refreshPageCount()
            }
        }
    }

    fun refreshPageCount() {
        pageCountText.text = getString(R.string.page_manager_page_count, adapter.items.size)
    }

    /** Moves page from to index to (both zero-based): on the screen now, in the engine after. */
    fun movePage(from: Int, to: Int) {
        if (from == to || from !in adapter.items.indices || to !in adapter.items.indices) return
        adapter.moveItem(from, to)
        AppExecutors.getInstance().singleThreadExecutor.execute(PageMoveTask(from, to, this))
    }

    /** Deletes the given zero-based pages; the engine's history records them as one edit. */
    fun deletePages(pages: List<Int>) {
        val core = pdfCore ?: return
        if (pages.isEmpty() || pages.size >= adapter.items.size || isDeleting) return
        isDeleting = true
        val sorted = pages.sorted()
        AppExecutors.getInstance().singleThreadExecutor.execute {
            if (core.deletePage(sorted.toIntArray())) {
                core.addPageManagerAction(PageManagerAction().also {
                    it.type = 2
                    it.pages = sorted
                })
                if (isActivityAlive(this)) {
                    handler.post {
                        adapter.removeItems(sorted)
                        refreshPageCount()
                        isDeleting = false
                    }
                }
            } else {
                isDeleting = false
            }
        }
    }

    /**
     * Inserts blank pages after the last selected page (at the end when none is selected), sized by
     * the page setup or, without one, like the page before.
     */
    fun insertBlankPage() {
        val core = pdfCore ?: return
        if (isInserting || isDeleting) return
        isInserting = true
        val selected = adapter.selectedIndices()
        val at = if (selected.isEmpty()) adapter.items.size else selected.max() + 1
        AppExecutors.getInstance().singleThreadExecutor.execute {
            val setup = getPageSetup()
            val rect = setup.pageRect ?: core.getPageSize(maxOf(at - 1, 0)).let {
                Rect(0, 0, (it.x / core.zoomInfo).toInt(), (it.y / core.zoomInfo).toInt())
            }
            val count = maxOf(1, setup.pageCount)
            val ok = core.insertBlankPages(rect, count, setup.copies, setup.rotation, at, setup.fitMode, setup.duplex, setup.gridSize)
            if (ok) {
                core.addPageManagerAction(PageManagerAction().also {
                    it.type = 1
                    it.insertIndex = at
                    it.count = count
                    it.pageMode = setup.fitMode
                })
            }
            handler.post {
                if (ok) {
                    adapter.insertItems(List(count) { BitmapCache() }, at)
                    refreshPageCount()
                }
                isInserting = false
            }
        }
    }

    /** Writes the edits back to the file; onSaveDone reports the result. */
    fun save() {
        val core = pdfCore ?: return
        if (isSaving) return
        isSaving = true
        saveStartTime = System.currentTimeMillis()
        core.setSavingPdf(true)
        AppExecutors.getInstance().singleThreadExecutor.execute {
            core.setDocSaveOptionsGarbage(true)
            val ok = core.save()
            hasSaved = true
            handler.post {
                core.setSavingPdf(false)
                isSaving = false
                onSaveDone(ok)
            }
        }
    }

    fun onSaveDone(success: Boolean) {
        saveSucceeded = success
        val file = currentFile
        if (success && file != null) {
            file.size = file.getFile().length()
            file.lastModified = System.currentTimeMillis()
        }
        Toast.makeText(
            this,
            if (success) R.string.pdf_pagemanager_savepdf_succeed else R.string.pdf_pagemanager_savepdf_failed_title,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        val core = pdfCore
        pdfCore = null
        if (core != null) AppExecutors.getInstance().singleThreadExecutor.execute { core.onDestroy() }
    }

    companion object {
        const val EXTRA_FILE = "file"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FOLDER = "folder"

        private val pageSetup = PageSetup()

        /** The setup of the blank pages to insert (size, count, rotation...). */
        @JvmStatic
        fun getPageSetup(): PageSetup = pageSetup

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, item: FileItem, source: String?, folderPath: String? = null) {
            val intent = Intent(context, PDFPageManagerActivity::class.java)
                .putExtra(EXTRA_FILE, item)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FOLDER, folderPath)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, source: String?, item: FileItem) = start(context, item, source, null)

        @JvmStatic
        fun toIntArray(list: List<Int>): IntArray = list.toIntArray()
    }
}
