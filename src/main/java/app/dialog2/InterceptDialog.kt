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
 * or a tool can't go on); its one button closes it.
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
        }
    }

    /** Told when the button closes the notice (ActionLambda kind 9). */
    @JvmField
    var dismissListener: app.dialog3.DialogCallback? = null

    /** Told as the dialog's OK closes it (ViewActionHandler kind 7). */
    var callback: app.dialog3.DialogCallback? = null
}
