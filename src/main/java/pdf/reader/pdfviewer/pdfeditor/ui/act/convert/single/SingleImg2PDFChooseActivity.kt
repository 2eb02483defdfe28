package pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single

import android.app.Activity
import android.content.Intent
import android.view.View
import app.model2.SelectMode
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

/**
 * The single-image picker: the chooser's gallery where a tap replaces the pick; its camera cell
 * opens [SingleCameraActivity]; the button hands the picked image's path back to the caller.
 */
class SingleImg2PDFChooseActivity : Img2PDFChooseActivity() {

    companion object {
        const val EXTRA_PATH = "path"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, source: String?) {
            val intent = Intent(activity, SingleImg2PDFChooseActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun selectMode(): SelectMode = SelectMode.SINGLE

    override fun onSelectClick(view: View) {
        val path = pickedPaths().firstOrNull() ?: return
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, path))
        closeChooser(true)
    }
}
