/*
 * Handles a click by doing nothing when its mode is 0. Any other mode opens PDFChooseActivity from
 * the clicked view's context, passing the pick-file list mode and three boolean extras.
 */
package app.wps.listeners

import android.content.Intent
import android.view.View
import ads.request.StringDecoder
import app.cache.ListMode
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity

/**
 * The mode is fixed at construction, so every click on one instance takes the same branch.
 */
class ChooseFileClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Clicks are consumed without any action in this mode.
            }
            else -> {
                val context = v.context
                Intent(context, PDFChooseActivity::class.java).apply {
                    // The list mode is passed as an ordinal Int, so its meaning depends on the
                    // order of ListMode's entries.
                    putExtra(StringDecoder.AdHelpers.decodeString("EmURXx15HWU=", "vfEsforD"), ListMode.PICK_FILE.ordinal)
                    putExtra(StringDecoder.AdHelpers.decodeString("EmURXwBzMmYLbwFfKmRk", "BjYZYVfE"), false)
                    putExtra(StringDecoder.AdHelpers.decodeString("WmVJXyZlKHUgXwFzEGMLbTpyBHNz", "5tJ87ysT"), false)
                    putExtra(StringDecoder.AdHelpers.decodeString("EmURXw1lD3UeXw9vJnA3ZQVzOW4Nbh9fHXAZY2U=", "zYcYnxml"), true)
                    context.startActivity(this)
                }
            }
        }
    }
}
