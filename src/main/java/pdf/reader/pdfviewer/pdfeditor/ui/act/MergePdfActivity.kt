package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.pdffiles.FileItem
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * Merge PDFs: lists the files handed in, in merge order, takes the output name and writes one PDF
 * (in the folder handed in, or the app's Merge folder).
 */
class MergePdfActivity : AppCompatActivity() {

    @JvmField var mode: String? = null
    @JvmField var folderPath: String? = null
    @JvmField var progress = 0
    @JvmField val items = ArrayList<MergeItem>()
    @JvmField var mergePdfManager: MergePdfManager? = null
    @JvmField var resultFile: FileItem? = null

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
        val list = findViewById<LinearLayout>(R.id.merge_file_list)
        for (item in items) list.addView(TextView(this).also { it.text = item.file.name })
        findViewById<TextView>(R.id.merge_start).setOnClickListener { startMerge() }
    }

    fun startMerge() {
        if (items.size < 2 || mergePdfManager != null) return
        val name = nameInput.text.toString().trim().ifEmpty { "Merge_" + System.currentTimeMillis() }
        val outputDir = File(folderPath ?: FileUtils.resolvePath(MERGE_FOLDER))
        mergePdfManager = MergePdfManager(this, items.map { it.file }).also { it.merge(outputDir, "$name.pdf") }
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
    }
}
