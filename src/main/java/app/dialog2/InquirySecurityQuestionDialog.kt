package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TwoTextItemBinding
import ads.request.StringDecoder.StringCodec
import app.dialog.DialogCallback
import app.dialog3.BaseBottomSheetDialog
import app.insets.setOnClickAction
import app.views.ViewLookup
import pdf.reader.pdfviewer.pdfeditor.R

class InquirySecurityQuestionDialog(
    context: Context,
    private val callback: DialogCallback,
    private val question: String
) : BaseBottomSheetDialog<TwoTextItemBinding>(context) {
    override fun isDraggable(): Boolean = false

    override fun hasCloseButton(): Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TwoTextItemBinding {
        val view = inflater.inflate(R.layout.dialog_inquiry_security_question_dialog, parent, false)
        var missingId = R.id.goToSettingTv
        val goToSettingTv = ViewLookup.findChild(R.id.goToSettingTv, view) as AppCompatTextView?
        if (goToSettingTv != null) {
            missingId = R.id.laterTv
            val laterTv = ViewLookup.findChild(R.id.laterTv, view) as AppCompatTextView?
            if (laterTv != null) {
                missingId = R.id.logoImg
                if ((ViewLookup.findChild(R.id.logoImg, view) as AppCompatImageView?) != null) {
                    missingId = R.id.titleDescTv
                    if ((ViewLookup.findChild(R.id.titleDescTv, view) as AppCompatTextView?) != null) {
                        missingId = R.id.titleTv
                        if ((ViewLookup.findChild(R.id.titleTv, view) as AppCompatTextView?) != null) {
                            return TwoTextItemBinding(view as ConstraintLayout, goToSettingTv, laterTv)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringCodec.decode("", "") + resourceName
        )
    }

    override fun bindViews() {
        binding!!.pdf.setOnClickAction {
            callback.onButtonLeftClick()
            dismiss()
        }

        binding!!.pdfLoading.setOnClickAction {
            callback.onButtonRightClick()
            dismiss()
        }
    }
}
