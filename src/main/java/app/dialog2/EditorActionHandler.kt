package app.dialog2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class EditorActionHandler(val owner: InfoDialog, val input: AppCompatEditText) :
        TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, e: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {}
                else -> return false
            }
            var text = view.text.toString().trim()
            if (TextUtils.isEmpty(text) || text.isBlank()) {
                owner.binding!!.wrongLl.visibility = View.GONE
                owner.hideKeyboard()
                return true
            }
            if (owner.nameValidator(text)) {
                owner.binding!!.wrongLl.visibility = View.VISIBLE
                owner.binding!!.wrongTv.text = input.context.getString(2131951947)
                owner.hideKeyboard()
                return true
            }
            owner.listener.onNameSaved(text, text != owner.originalName)
            owner.dismiss()
            return true
        }
    }
