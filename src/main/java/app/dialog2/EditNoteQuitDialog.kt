/*
 * A confirmation dialog built for the note editor, with close, cancel and confirm controls and a
 * save progress animation. The activity stores discardAction and cancelAction through the setters.
 * initView hands this dialog to click dispatchers by kind and posts a deferred task over the
 * button row. While saving is true, back presses, outside taps and the close icon cannot close it.
 * onStart sizes the window itself.
 */
package app.dialog2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ixmeren.ViewClickDispatcher
import app.ixmeren.ViewClickHandler
import app.dispatch3.DeferredTask
import app.pdf.actions.BaseDialog
import app.util.screenHeight
import app.util.screenWidth
import com.airbnb.lottie.LottieAnimationView
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteQuitDialog : BaseDialog {

    @JvmField
    var progressView: LottieAnimationView? = null

    @JvmField
    var closeButton: View? = null
    @JvmField
    var saveLabel: TextView? = null
    @JvmField
    var cancelButton: TextView? = null

    /**
     * Only stored in this class. The setters take Unit lambdas, which fit this Any?-returning
     * type.
     */
    @JvmField
    var discardAction: (() -> Any?)? = null
    @JvmField
    var cancelAction: (() -> Any?)? = null
    /**
     * isCancelable, isCanceledOnTouchOutside and the close icon all read this when they are asked
     * or tapped, so changing it takes effect right away.
     */
    @JvmField
    var saving: Boolean = false

    constructor(activity: EditNoteActivity) : super(activity, 0)

    fun setCancelAction(action: () -> Unit) {
        this.cancelAction = action
    }

    fun setDiscardAction(action: () -> Unit) {
        this.discardAction = action
    }


    /**
     * A zero ratio, because onStart sets the width explicitly.
     */
    override fun getWidthRatio(): Float = 0f

    override fun getLayoutId(): Int = R.layout.dialog_edit_note_quit

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        // The width is 90% of the shorter screen side, capped at dp_350 pixels. For example, a
        // 1080×2340 screen gives 972.0, which becomes 972 unless dp_350 is smaller. The height
        // wraps its content.
        val widthValue = minOf(
            context.screenWidth,
            context.screenHeight
        ) * 0.9
        window.setLayout(
            minOf(
                widthValue.toInt(), context.resources.getDimensionPixelSize(R.dimen.dp_350)
            ), ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isCancelable(): Boolean = saving.not()

    override fun isCanceledOnTouchOutside(): Boolean = saving.not()

    override fun initView(root: ViewGroup) {
        closeButton = root.findViewById(R.id.iv_close)
        cancelButton = root.findViewById(R.id.dia_second_tips_cancle)
        saveLabel = root.findViewById(R.id.tv_save_label)
        progressView = root.findViewById(R.id.progress_save)

        // app.dialogs.ActionClickListener kind 10's step, run here: that class stays out (its kind 3 reaches
        // material ClearTextEndIconDelegate's private members).
        closeButton?.setOnClickListener { if (!saving) dismiss() }

        cancelButton?.setOnClickListener(ViewClickDispatcher(this, 6))

        root.findViewById<View?>(R.id.dia_second_tips_ok)?.setOnClickListener(ViewClickHandler(this, 10))

        // The confirm button is looked up a second time to pass it to the deferred task.
        val delegate = root.findViewById<View?>(R.id.dia_second_tips_ok)

        val parent = cancelButton?.parent as? LinearLayout
        val clickDelegate = cancelButton

        // The task is posted only when the cancel button, the confirm button and a LinearLayout
        // parent all exist. Posting runs it later on the UI thread, not inside initView.
        if (clickDelegate != null && delegate != null && parent != null) {
            clickDelegate.post(DeferredTask(3, this, parent, delegate))
        }

        setOnDismissListener(DialogKindDismissListener(this, 1))
    }

    /**
     * Returns the saving field as it is.
     */
    fun isSaving(): Boolean = saving

}
