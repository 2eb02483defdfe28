package app.tips

import android.view.View

/** A tip laid over a screen (the crop tip's holder, ui.popup.CallbackAdapter): its OK hides [getTipView] (ViewActionListener kind 0). */
interface ToastRunnable {
    fun getTipView(): View
}
