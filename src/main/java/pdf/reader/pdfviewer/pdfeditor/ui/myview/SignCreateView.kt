package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.operate.SignCreateCallback
import app.print.SignAdapter

/** The signature panel: its saved signatures (pathAdapter; a row's close deletes it) and the creation listener. */
class SignCreateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
	interface OnCreateListener

	@JvmField var createListener: OnCreateListener? = null
	val pathAdapter = SignAdapter(SignCreateCallback(this), null)
}
