package pdf.reader.pdfviewer.pdfeditor.feature.folder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File

/**
 * The folder screen: the files of one folder (its path in EXTRA_FOLDER_PATH), opened from the home
 * list, the search screens and the tools.
 */
class FolderInternalActivity : AppCompatActivity() {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH)
        currentPath = folderPath
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        openMode = intent.getIntExtra(EXTRA_MODE, 0)
        setContentView(R.layout.activity_folder)
        title = nameOf(folderPath)
    }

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
