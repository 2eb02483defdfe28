/*
 * Click listener with two actions. Action 0 sets ReaderApplication.debugFlag and shows a short
 * toast from the view's context. Any other value opens an UpgradeDialog built with true.
 */
package app.debug

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder
import app.upgrade.UpgradeDialog
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class DebugToggleClickListener(
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                ReaderApplication.debugFlag = true
                Toast.makeText(
                    view.context,
                    StringDecoder.decodeString("2a6O5_-urIjX5eKf", "7ocgflIa"),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> UpgradeDialog(view.context, true).show()
        }
    }
}
