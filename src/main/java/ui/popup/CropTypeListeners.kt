package ui.popup

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView

// The crop-type sheet's listeners (CropTypeDialog.bindViews sets them).

/** The auto-crop row: chosen (state 1), its check shown and the no-crop one hidden. */
class ImageBindListener(private val dialog: CropTypeDialog, private val noCropCheck: View, private val autoCropCheck: View, private val cropStatus: ImageView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.state = 1
        autoCropCheck.visibility = View.VISIBLE
        noCropCheck.visibility = View.INVISIBLE
        cropStatus.isSelected = true
    }
}

/** The no-crop row: chosen (state 0), its check shown and the auto-crop one hidden. */
class AdPaidReporter(private val dialog: CropTypeDialog, private val noCropCheck: View, private val autoCropCheck: View, private val cropStatus: ImageView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.state = 0
        noCropCheck.visibility = View.VISIBLE
        autoCropCheck.visibility = View.INVISIBLE
        cropStatus.isSelected = false
    }
}

/** The don't-ask-again check (kind 0): toggled, kept on the sheet for its OK. */
class ImageAdjustToolListener(private val kind: Int, private val dialog: CropTypeDialog, private val check: View) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.autoCropChecked = !dialog.autoCropChecked
        check.isSelected = dialog.autoCropChecked
    }
}

/** The sheet shows (kind 0): not yet confirmed. */
class DocumentSummary(private val dialog: CropTypeDialog, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        dialog.noCropChecked = false
    }
}

/** The sheet closed (kind 0): its listener hears whether OK confirmed the choice. */
class DismissRunnable(private val dialog: CropTypeDialog, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface) {
        dialog.listener.onCropTypeResult(dialog.noCropChecked)
    }
}
