package pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single

import android.content.Context
import android.content.Intent
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

/** The camera opened from the single-image picker: one picture, handed on like the scan camera's. */
class SingleCameraActivity : CameraActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, fromType: String?, launchSource: String?) {
            val intent = Intent(context, SingleCameraActivity::class.java)
            intent.putExtra(EXTRA_FROM_TYPE, fromType)
            intent.putExtra(EXTRA_LAUNCH_SOURCE, launchSource)
            context.startActivity(intent)
        }
    }
}
