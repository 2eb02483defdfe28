package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConstraintTextPairBinding
import app.callbacks3.ListenerAdapter
import app.dialog3.BaseBottomSheetDialog
import i2.a_2
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class ReadOnlyDialog : BaseBottomSheetDialog {

    var owner: ListenerAdapter? = null

    constructor(activity: PDFPreviewActivity) : super(activity)

    constructor(context: Context) : super(context)

    override fun isExpandable() = false

    override fun isNestedScrollable() = true

    override fun show() {
        super.show()
        owner?.let {
            (it.target as PDFPreviewActivity).needShowReadOnlyDialog = false
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): a_2 {
        return ConstraintTextPairBinding.inflate(inflater, group, false)
    }

    override fun bindViews() {
        with(binding as ConstraintTextPairBinding) {
            tvCancel.setOnClickListener {
                actionListener?.onNegativeClick(this@ReadOnlyDialog)
                dismiss()
            }
            tvOk.setOnClickListener {
                actionListener?.onPositiveClick(this@ReadOnlyDialog)
                dismiss()
            }
        }

    }
}
