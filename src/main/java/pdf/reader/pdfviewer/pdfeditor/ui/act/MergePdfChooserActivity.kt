package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.pdffiles.FileItem
import pdf.merge.MergeItem
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Picks the PDFs to merge: the files handed in come checked, the other PDFs of their folder are
 * offered beside them; Next opens MergePdfActivity with the checked ones, in list order.
 */
class MergePdfChooserActivity : AppCompatActivity(), app.print.ChooserAdapter.ChooserListener {

    @JvmField var source: String? = null
    @JvmField var folderPath: String? = null
    @JvmField var scanning = false
    @JvmField val items = ArrayList<MergeItem>()

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_chooser)
        source = intent.getStringExtra(EXTRA_SOURCE)
        folderPath = intent.getStringExtra(EXTRA_FOLDER)
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(EXTRA_ITEMS) as ArrayList<MergeItem>?)?.let { picked ->
            items.addAll(picked.map { it.copy(selected = true) })
        }
        list = findViewById(R.id.merge_chooser_list)
        findViewById<TextView>(R.id.merge_chooser_next).setOnClickListener { next() }
        // The PDF search (DispatchingFunction kind 3).
        findViewById<TextView>(R.id.merge_chooser_search).setOnClickListener { app.notes.DispatchingFunction(this, 3).invoke(it) }
        val dir = items.firstOrNull()?.file?.path?.let { File(it).parentFile }
        scanning = dir != null
        refreshList()
        if (dir != null) {
            Thread {
                val found = dir.listFiles { f -> f.isFile && f.name.endsWith(".pdf", true) }.orEmpty()
                    .sortedBy { it.name.lowercase() }
                    .map { f -> FileItem().also { it.name = f.name; it.path = f.absolutePath; it.filePath = f.absolutePath; it.size = f.length() } }
                runOnUiThread {
                    scanning = false
                    onFilesLoaded(found)
                }
            }.start()
        }
    }

    /** Adds the files found that are not in the list yet, unchecked. */
    fun onFilesLoaded(files: List<FileItem>) {
        for (file in files) {
            if (items.none { it.file.path == file.path }) items.add(MergeItem(file, false, file.name ?: ""))
        }
        refreshList()
        updateViews()
    }

    fun refreshList() {
        list.removeAllViews()
        items.forEachIndexed { index, item ->
            list.addView(CheckBox(this).also { box ->
                box.text = item.file.name
                box.isChecked = item.selected
                box.setOnCheckedChangeListener { _, checked ->
                    items[index] = items[index].copy(selected = checked)
                    updateViews()
                }
            })
        }
    }

    fun updateViews() {
        findViewById<TextView>(R.id.merge_chooser_next).isEnabled = items.count { it.selected } >= 2
    }

    fun next() {
        val picked = items.filter { it.selected }
        if (picked.size < 2) return
        MergePdfActivity.start(this, picked, source, folderPath)
    }

    companion object {
        const val EXTRA_ITEMS = "items"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FOLDER = "folder"

        @JvmStatic
        @JvmOverloads
        fun startWithList(context: Context, items: List<MergeItem>, source: String?, folderPath: String? = null) {
            val intent = Intent(context, MergePdfChooserActivity::class.java)
                .putExtra(EXTRA_ITEMS, ArrayList(items))
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FOLDER, folderPath)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startWithItem(context: Context, item: MergeItem, source: String?, folderPath: String? = null) =
            startWithList(context, listOf(item), source, folderPath)

        @JvmStatic
        fun start(context: Context, item: MergeItem, source: String?) = startWithItem(context, item, source)

        /** The chooser with nothing picked yet (the merge screen's add button, ActionLambda kind 1). */
        @JvmStatic
        fun start(context: Context, source: String?) = startWithList(context, emptyList(), source)

        /** The chooser on items that open with [password] (MergeResultCallback: the unlocked copies of a file opened with its password). */
        @JvmStatic
        fun startMergeWithPassword(context: Context, items: List<MergeItem>, source: String?, password: String?) {
            for (item in items) item.file.password = password
            startWithList(context, items, source)
        }

        /** The chooser on the given items (HomeCallback: the unlocked copies of the searched files). */
        @JvmStatic
        fun start(context: Context, source: String?, items: List<MergeItem>) = startWithList(context, items, source)
    }

    /** The chooser list's picked count changed: the next button follows it. */
    override fun onCountChanged(count: Int) = updateViews()

    /** The search this chooser opened (DispatchingFunction kind 3: 1, the PDF search). */
    @JvmField
    var searchMode = 0

    /** Where the chooser was opened from (its source extra), as its Done click (ActivityActionHandler kind 2) tracks and passes it on. */
    val pageFrom: String get() = source ?: ""

    /** The folder the merged file goes to (the folder extra), or null for the app's Merge folder. */
    fun getSourcePath(): String? = folderPath

    /** The locked picks unlocked (DecryptTask, from the Done click): each unlocked copy is merged in its file's place. */
    class MergePdfChooserCallback(val activity: MergePdfChooserActivity) : pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener {
        override fun onDecrypted(result: ArrayList<*>) {
            for (copy in result.filterIsInstance<app.decrypt.DecryptedFile>()) copy.source.path = copy.path
            activity.next()
        }
    }

    /** The main thread's handler, where the password check of picked files (UiTaskRunner kind 1) posts its results. */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /** The chooser's list adapter (ActionRunnable kind 3 reloads it after the bookmarks are read). */
    val adapterLazy = lazy { app.callbacks3.LaunchInvoker(this, 0).invoke() as app.print.ChooserAdapter }

    /** Back was handled by closing the storage prompt (ActionHandler kind 1). */
    var backHandled = false
}
