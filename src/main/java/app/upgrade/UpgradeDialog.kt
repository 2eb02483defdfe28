package app.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The prompt to update the app: its close button is seen by [closeClicked]; a non-cancelable one
 * stays until the update is taken.
 */
class UpgradeDialog @JvmOverloads constructor(context: Context, @JvmField val isCancelable: Boolean = false) : Dialog(context) {
    @JvmField var isCompact = false
    @JvmField var closeClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade_ads_s33)
        setCancelable(isCancelable)
        findViewById<TextView>(R.id.upgrade_dialog_close).setOnClickListener {
            closeClicked = true
            dismiss()
        }
    }
}
