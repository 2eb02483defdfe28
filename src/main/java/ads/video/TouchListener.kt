package ads.video

import android.view.MotionEvent
import android.view.View
import app.binding.GoToPageBinding
import app.dialog2.PageEventHelper

/**
 * Touch step on a dialog's input field; kind 1 (the one its caller, PageEventHelper's page field,
 * uses): a lifted finger makes the field select its text when it takes focus, as the password
 * dialogs' touch listeners (callbacks3.TouchListener, listeners2.TouchListener) do: a guess from
 * those neighbours, the class being missing.
 */
class TouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ((target as PageEventHelper).binding as GoToPageBinding).editText.setSelectAllOnFocus(true)
        }
        return false
    }
}
