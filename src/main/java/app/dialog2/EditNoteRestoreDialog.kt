/*
 * A dialog that back presses and outside taps cannot close, offering restore and discard choices.
 * The close icon and the confirm button share kind 6, and the cancel button uses kind 9. Each
 * click class gets this dialog, and callers fill trashAction and restoreAction for them. A
 * UiUpdateTask posted over the button row can use compactText. onStart sizes the window as in
 * EditNoteQuitDialog.
 */
package app.dialog2

import ads.request.StringDecoder
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ViewPostRunnable
import app.callbacks3.EditNoteAction
import app.function.NoArgFunction
import app.pdf.actions.BaseDialog
import app.util.screenHeight
import app.util.screenWidth
import pdf.reader.pdfviewer.pdfeditor.R

class EditNoteRestoreDialog : BaseDialog {

    @JvmField
    // Typed app.callbacks3.ActionInvoker in the code (a mixed class, excluded); only invoked here.
    var trashAction: NoArgFunction? = null
    /**
     * Decoded once for each instance when it is constructed.
     */
    @JvmField
    val tag: String = StringDecoder.decode("ZmlVZCdyImU1LWJzO2UIbC9u", "JPCb0TNa")
    /**
     * Filled by the caller; this class never invokes it.
     */
    @JvmField
    var restoreAction: EditNoteAction? = null

    constructor(activity: Activity) : super(activity, 0)

    override fun getWidthRatio(): Float = 0f

    override fun getLayoutId(): Int = R.layout.dialog_edit_note_restore

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        // For example, a 720×1600 screen gives 648, unless dp_350 pixels is smaller.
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


    /**
     * Both are false, so the dialog closes only through its click handlers or a dismiss call from
     * code.
     */
    override fun isCancelable(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initView(root: ViewGroup) {
        // The code names the kinds 6 (ClickDispatcher2: restore) and 9 (ViewActionListener: discard)
        // under each other's class; each is set here with the class that runs it.
        root.findViewById<View?>(R.id.iv_close)
            ?.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 6))
        // cameraView holds the cancel-id TextView and nextView holds the confirm-id TextView.
        val cameraView =
            root.findViewById<TextView?>(R.id.dia_second_tips_cancle)
        val nextView =
            root.findViewById<TextView?>(R.id.dia_second_tips_ok)

        cameraView?.setOnClickListener(app.callbacks3.ViewActionListener(this, 9))

        // Confirm and the close icon use the same kind, so they run the same action.
        nextView?.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 6))
        val parent = cameraView?.parent as? LinearLayout

        // If the parent is not a LinearLayout, or either button is missing, no task is posted and
        // the labels stay as laid out.
        if (cameraView != null && nextView != null && parent != null) {
            cameraView.post(
                app.callbacks2.UiUpdateTask(
                    2,
                    this,
                    cameraView,
                    nextView,
                    parent
                )
            )
        }

        // Runs whenever the dialog is dismissed, whichever button caused it.
        setOnDismissListener(ResetDismissListener(this))


    }

    /** The restore button's shorter label, for when the row's labels wrap (UiUpdateTask kind 2). */
    val compactText: String get() = context.getString(pdf.reader.pdfviewer.pdfeditor.R.string.edit_note_restore_short)
}
