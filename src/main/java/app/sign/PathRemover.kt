package app.sign

import android.view.View
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView

/** Posted when the signature panel's saved list has emptied (kind 6): the emptied panel goes. */
class PathRemover(val view: SignCreateView, val kind: Int) : Runnable {
	override fun run() {
		if (kind == 6 && view.pathAdapter.signs.isEmpty()) view.visibility = View.GONE
	}
}
