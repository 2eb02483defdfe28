package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConstraintTextPairBinding
import app.dialog3.BaseBottomSheetDialog
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class ReadOnlyDialog : BaseBottomSheetDialog<ConstraintTextPairBinding> {

    // The code holds app.callbacks3.ListenerAdapter (excluded) over the viewer; its one use is that
    // adapter's target, so the viewer is kept here (as ReflowGuideDialog does).
    var owner: PDFPreviewActivity? = null

    constructor(activity: PDFPreviewActivity) : super(activity)

    constructor(context: Context) : super(context)

    override fun isExpandable() = false

    override fun isNestedScrollable() = true

    override fun show() {
        super.show()
        owner?.let {
            it.needShowReadOnlyDialog = false
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ConstraintTextPairBinding {
        return ConstraintTextPairBinding.inflate(inflater, group, false)
    }

    override fun bindViews() {
        with(binding as ConstraintTextPairBinding) {
            // tvCancel and tvOk are the binding's textView1 and textView2, in that order.
            textView1.setOnClickListener {
                actionListener?.onNegativeClick(this@ReadOnlyDialog)
                dismiss()
            }
            textView2.setOnClickListener {
                actionListener?.onPositiveClick(this@ReadOnlyDialog)
                dismiss()
            }
        }

    }
}
