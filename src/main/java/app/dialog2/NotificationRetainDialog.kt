package app.dialog2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.pdf.actions.BaseDialog
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Asks the user to keep the app's notifications on: the button runs [listener] and opens the app's
 * notification settings, the close icon only closes it. Written from its callers (the notification
 * prompt, the debug settings page, ClickHandler kind 10, ActionClickListener kind 12).
 */
class NotificationRetainDialog(activity: Activity) : BaseDialog(activity, 0) {

    /** Run when the user goes on to the settings. */
    var listener: (() -> Any?)? = null

    override fun getLayoutId(): Int = R.layout.dialog_notification_retain

    override fun getWidthRatio(): Float = 0f

    override fun isCancelable(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun initView(root: ViewGroup) {
        // The close icon dismisses the dialog.
        root.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.notification_retain_ok).setOnClickListener(app.dialogs.ClickHandler(this, 10))
    }

    companion object Factory {
        /** Shows the dialog over [activity] and hands it back. */
        @JvmStatic
        fun create(activity: Activity, listener: (() -> Any?)?): NotificationRetainDialog {
            val dialog = NotificationRetainDialog(activity)
            dialog.listener = listener
            dialog.show()
            return dialog
        }

        @JvmStatic
        fun launch(activity: Activity, listener: (() -> Any?)?): NotificationRetainDialog =
            create(activity, listener)
    }
}
