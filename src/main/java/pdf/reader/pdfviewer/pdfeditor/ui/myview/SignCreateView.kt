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

	/** Its list of saved signatures and the loading mark shown until they are read (app.ads.CallbackRunnable's last kind swaps them). */
	class Binding(@JvmField val signList: androidx.recyclerview.widget.RecyclerView, @JvmField val loadingView: android.widget.ProgressBar)

	@JvmField val binding = Binding(
		androidx.recyclerview.widget.RecyclerView(context).also {
			it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
			it.adapter = pathAdapter
			it.visibility = GONE
			addView(it)
		},
		android.widget.ProgressBar(context).also { addView(it) },
	)
}
