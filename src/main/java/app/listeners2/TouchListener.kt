package app.listeners2

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import com.google.android.material.search.SearchView
import com.inmobi.media.S5_2

import app.binding.ShowPasswordBinding
import app.dialog2.PasswordDialog2

class TouchListener(val target: KeyEvent.Callback, val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val searchView = target as SearchView
                if (searchView.isShowing) {
                    searchView.hide()
                }
            }
            1 -> {
                return S5_2.c(target as S5_2, view, event)
            }
            else -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((target as PasswordDialog2).binding!! as ShowPasswordBinding).confirmEditText.setSelectAllOnFocus(true)
                }
            }
        }
        return false
    }
}
