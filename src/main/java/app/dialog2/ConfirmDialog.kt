package app.dialog2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogPermissionRequiredBinding
import app.dialog3.BaseBottomSheetDialog
import app.permission.PermissionCallback
import pdf.reader.pdfviewer.pdfeditor.R

class ConfirmDialog(context: Context) : BaseBottomSheetDialog<DialogPermissionRequiredBinding>(context), View.OnClickListener,
    DialogController {

    private var subtitle: String? = null
    private var listener: PermissionCallback? = null
    private var progress = -1
    override fun isExpandable(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isNestedScrollable(): Boolean {
        return false
    }

    override fun hasCloseButton(): Boolean {
        return false
    }

    override fun onAfterShow() {
        (binding!! as DialogPermissionRequiredBinding).clDesc.visibility = if (progress == 0) View.GONE else View.VISIBLE
        (binding!! as DialogPermissionRequiredBinding).android11Guide.visibility = if (progress == 2) View.VISIBLE else View.GONE
        (binding!! as DialogPermissionRequiredBinding).tvDesc.visibility = if (progress == 1) View.VISIBLE else View.GONE
        (binding!! as DialogPermissionRequiredBinding).tvOk.text =
            if (progress == 1) context.getString(2131952011) else context.getString(2131951739)
        if (subtitle != null) {
            (binding!! as DialogPermissionRequiredBinding).tvSub.text = subtitle
        }
    }

    override fun setProgress(value: Int) {
        progress = value
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun setTitle(title: String) {
        subtitle = title
    }

    override fun setOnCancelListener(cancelListener: PermissionCallback?) {
        listener = cancelListener
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_close) {
            listener?.onCancel()
            cancel()
        } else if (v.id == R.id.tv_ok) {
            listener?.onConfirm()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): DialogPermissionRequiredBinding {
        return DialogPermissionRequiredBinding.inflate(inflater, parent)
    }

    override fun bindViews() {
        (binding!! as DialogPermissionRequiredBinding).ivClose.setOnClickListener(this)
        (binding!! as DialogPermissionRequiredBinding).tvOk.setOnClickListener(this)
        val appName = context.getString(2131952414)
        val resultString = context.getString(2131951701, appName)
        val spannable = SpannableString(resultString)
        val start = resultString.indexOf(appName)
        spannable.setSpan(
            ForegroundColorSpan(-16749313),
            start,
            start + appName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        (binding!! as DialogPermissionRequiredBinding).tvSub.text = spannable
    }

    /** Which prompt the dialog is (the debug page's preview sets 1). */
    var type = 0
}
