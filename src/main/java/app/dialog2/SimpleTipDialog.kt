package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ads.request.StringDecoder
import app.binding.SimpleTipBinding
import app.dialog3.BaseCenterDialog
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R

class SimpleTipDialog(
    context: Context,
    private val title: String,
    private val content: String
) : BaseCenterDialog<ViewBinding>(context) {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val rootView: View = inflater.inflate(R.layout.dialog_simple_tip, container, false)
        fun missingView(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException(
                StringDecoder.decode("", "") + resourceName
            )
        }
        val contentTv = CollectionUtils.findViewByIdRecursive(R.id.content, rootView) as TextView?
            ?: throw missingView(R.id.content)
        val operateOk = CollectionUtils.findViewByIdRecursive(R.id.operate_ok, rootView) as TextView?
            ?: throw missingView(R.id.operate_ok)
        val titleTv = CollectionUtils.findViewByIdRecursive(R.id.title, rootView) as TextView?
            ?: throw missingView(R.id.title)
        return SimpleTipBinding(rootView as ConstraintLayout, contentTv, operateOk, titleTv)
    }

    override fun setupViews() {
        (binding!! as SimpleTipBinding).apply {
            titleTv.text = title
            contentTv.text = content
            operateOk.setOnClickListener {
                dismiss()
            }
        }
    }

    /** Binds the title and text again (HomeActivityTask kind 0). */
    fun refresh() = setupViews()
}
