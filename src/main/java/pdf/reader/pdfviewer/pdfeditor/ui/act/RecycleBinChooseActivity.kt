package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The recycle bin screen: the files and folders moved to the bin, to restore or purge. Opened from
 * the tools hub (launch) and from the snackbar link after a delete (RecycleBinLinkSpan).
 */
class RecycleBinChooseActivity : AppCompatActivity() {

    @JvmField
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        setContentView(R.layout.activity_recycle_bin)
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    companion object {
        const val EXTRA_SOURCE = "source"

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
