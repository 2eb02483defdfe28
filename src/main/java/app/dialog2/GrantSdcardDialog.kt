package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.GrantSdcardBinding
import app.cache.ActionType
import app.dialog3.BaseCenterDialog
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Asks for access to the SD card before [actionType] can go on there; the grant button closes it
 * and runs [onConfirmListener] (the opener's request for the access).
 */
class GrantSdcardDialog(@JvmField val hostContext: Context, @JvmField val actionType: ActionType) :
    BaseCenterDialog<GrantSdcardBinding>(hostContext) {

    /** Run by the grant button once the dialog is closed. */
    @JvmField
    var onConfirmListener: (() -> Unit)? = null

    /** Set by the grant button before it closes the dialog. */
    @JvmField
    var suppressDismissCallback = false

    /** The access asked for, as logged: the action's name. */
    fun getAccessLabel(): String = actionType.name

    override fun isCancelableByDefault(): Boolean = true

    override fun shouldCancelOnTouchOutside(): Boolean = true

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): GrantSdcardBinding {
        val root = layoutInflater.inflate(R.layout.dialog_grant_sdcard, parent, false) as LinearLayout
        return GrantSdcardBinding(root, root.findViewById<TextView>(R.id.grant_sdcard_grant))
    }

    override fun setupViews() {
        // the grant step (ClickHandler kind 9)
        binding.grantButton.setOnClickListener(app.dialogs.ClickHandler(this, 9))
    }
}
