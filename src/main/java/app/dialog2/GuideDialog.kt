package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * A one-time guide pointing at [anchor]: its OK marks it confirmed and passes the tap on to the
 * anchor. When [focusable] is false the dialog leaves the keyboard focus to the screen below.
 */
class GuideDialog(context: Context, @JvmField val anchor: View, focusable: Boolean) : Dialog(context) {

    @JvmField
    var shown = false

    init {
        setContentView(R.layout.dialog_guide_notes)
        if (!focusable) window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // OK passes the tap on to the anchor (ViewClickHandler kind 9), close only closes (ClickHandler kind 7); a close
        // without OK is told to the screen (DialogKindDismissListener kind 0)
        findViewById<TextView>(R.id.guide_ok).setOnClickListener(app.ixmeren.ViewClickHandler(this, 9))
        findViewById<TextView>(R.id.guide_close).setOnClickListener(app.dialogs.ClickHandler(this, 7))
        setOnDismissListener(DialogKindDismissListener(this, 0))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
