/*
 * Wires the update prompt's two buttons when its content is set up. The update button opens the
 * app's store page through StoreOpenClickListener and then dismisses the prompt. The close button
 * goes to MultiClickListener kind 21, and every dismissal reports through
 * DialogKindDismissListener kind 3.
 */
package app.upgrade

import android.content.Context
import android.view.ViewGroup
import app.pdf.actions.BaseDialog
import app.update.StoreOpenClickListener
import pdf.reader.pdfviewer.pdfeditor.R

/** The prompt to update the app (layout_upgrade_notify): its button opens the store listing, close dismisses it. */
class UpgradeDialog @JvmOverloads constructor(context: Context, @JvmField val isCompact: Boolean = false) :
    BaseDialog(context, 0) {

    @JvmField
    var closeClicked = false

    override fun initView(contentView: ViewGroup) {
        contentView.findViewById<android.view.View>(R.id.upgrade_notify_button).setOnClickListener {
            StoreOpenClickListener(0, activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
                .onClick(this, 0)
            dismiss()
        }
        contentView.findViewById<android.view.View>(R.id.upgrade_notify_close).setOnClickListener(app.ixmeren.MultiClickListener(this, 21))
        setOnDismissListener(app.dialog2.DialogKindDismissListener(this, 3))
    }

    override fun getLayoutId(): Int = R.layout.layout_upgrade_notify

    override fun getWidthRatio(): Float = 0f

    /**
     * Both back and a tap outside close the prompt, and either one also runs the dismiss listener.
     */
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun isCancelable(): Boolean = true
}
