/*
 * Shows a centred reflow tip dialog that closes on the OK button, on a tap on its root view, or on
 * a tap outside. Exceptions from show and dismiss are printed instead of thrown. onCreate records
 * the current orientation in lastOrientation, and onStart gives this dialog to an
 * OrientationLayoutListener on the window's decor view.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import pdf.reader.pdfviewer.pdfeditor.R

class ReflowTipDialog(
    context: Context,
) : Dialog(context, R.style.CenterDialog) {
    companion object{
        const val INITIAL_VALUE = 0
    }

    @JvmField
    var lastOrientation: Int? = null


    override fun dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so callers never see
        // it.
        try {
            super.dismiss()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        lastOrientation = context.resources.configuration.orientation
        setupViews()

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // A back key-up is reported as handled here. Every other key goes to Dialog's own
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    fun setupViews() {
        setContentView(R.layout.dialog_reflow_tip)
        // ClickActionListener kind 3's step (dismiss), inline while that mixed listener is out of the build.
        findViewById<View>(R.id.rootView).setOnClickListener(app.callbacks3.ViewActionListener(this, 13))
        findViewById<TextView>(R.id.operate_ok).setOnClickListener { dismiss() }
        // Giving these children their own click listener makes them consume taps, so a tap on them
        // does not reach rootView's listener.
        findViewById<View>(R.id.anim_view).setOnClickListener(EmptyClickListener())
        findViewById<View>(R.id.desc_tv).setOnClickListener(EmptyClickListener())
        this.window?.let { win ->
            win.setGravity(Gravity.CENTER)
            win.setDimAmount(0.8f)
            val params = win.attributes
            // The dialog spans the full width and takes only the height its content needs.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = params
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window and decor view exist by onStart. A new listener is added on each call.
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
            OrientationLayoutListener(this)
        )
    }

}
