package app.dispatch3

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.binding.ShowPasswordBinding
import app.dialog2.PasswordInputDialog
import com.inmobi.media.S5_2

class DetailFocusTouchListener(
    val callback: KeyEvent.Callback,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> S5_2.d(callback as S5_2, view, event)
            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val binding = (callback as PasswordInputDialog).binding!!
                    when (mode) {
                        else -> (binding as ShowPasswordBinding).confirmEditText.setSelectAllOnFocus(true)
                    }
                }
                false
            }
        }
    }
}
