package guide

import android.app.Activity
import app.dialog2.ConvertGuideDialog
import app.function.NoArgFunction
import entry.EntryPoint

/** The convert guide shown from a tools sheet: where it was opened from, and its dialog over [Activity]. */
object ConvertGuide {
    @JvmField var entrySource: String? = null

    /** Shows the guide's dialog, its ruler [rulerHeight] px high; [onShown] when it shows, [onAction] then [onClose] when it goes. */
    @JvmStatic
    fun show(activity: Activity, onClose: NoArgFunction, onShown: NoArgFunction, onAction: NoArgFunction, source: EntryPoint.Source, rulerHeight: Int) {
        val dialog = ConvertGuideDialog(activity, rulerHeight, 3)
        dialog.setOnShowListener { onShown.invoke() }
        dialog.setOnDismissListener { onAction.invoke(); onClose.invoke() }
        dialog.show()
    }
}
