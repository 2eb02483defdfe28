package app.dialog2

import android.app.Dialog
import android.content.Context
import app.dialog3.DialogCallback

/** A centred confirm dialog: its OK button (listeners2.ClickListener kind 13) hands the dialog to [callback]. */
class ConfirmCenterDialog(context: Context, @JvmField var callback: DialogCallback?) : Dialog(context)
