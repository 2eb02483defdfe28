package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.SimpleTipBinding
import app.dialog3.BaseCenterDialog
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * A centred notice that stops the user's action with a title and a message (why a text selection
 * or a tool can't go on); OK and Cancel close it.
 */
class InterceptDialog(
    context: Context,
    private val title: String,
    private val content: String,
) : BaseCenterDialog<ViewBinding>(context) {

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.dialog_simple_tip, parent, false)
        return SimpleTipBinding(
            root as ConstraintLayout,
            root.findViewById<TextView>(R.id.content),
            root.findViewById<TextView>(R.id.operate_ok),
            root.findViewById<TextView>(R.id.title),
        )
    }

    override fun setupViews() {
        (binding!! as SimpleTipBinding).apply {
            titleTv.text = title
            contentTv.text = content
            operateOk.setOnClickListener { app.font.ActionLambda(this@InterceptDialog, 9).invoke(it) }
            // the notice's second button (hidden in the other dialogs of this layout) closes it through its callback
            root.findViewById<android.view.View>(R.id.operate_cancel).apply {
                visibility = android.view.View.VISIBLE
                setOnClickListener { app.callbacks3.ViewActionHandler(this@InterceptDialog, 7).invoke(it) }
            }
        }
    }

    /** Told when OK closes the notice (ActionLambda kind 9). */
    @JvmField
    var dismissListener: app.dialog3.DialogCallback? = null

    /** Told as the dialog's Cancel closes it (ViewActionHandler kind 7). */
    var callback: app.dialog3.DialogCallback? = null
}
