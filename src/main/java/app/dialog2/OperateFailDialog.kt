package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Tells that an operation failed: a title and a message (setContent) and one button that closes
 * the dialog and runs the caller's action.
 */
open class OperateFailDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    @JvmField val action: Function0<*>?,
) : AppCompatDialog(context) {

    private var title: CharSequence? = null
    private var message: CharSequence? = null

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setContent(title: CharSequence?, message: CharSequence?) {
        this.title = title
        this.message = message
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_content)?.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operate_fail)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_content)?.text = message
        findViewById<Button>(R.id.btn_ok)?.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }
}
