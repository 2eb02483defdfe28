package app.dialog2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding.DialogEditBinding

class EditorActionHandler(val owner: InfoDialog, val input: AppCompatEditText) :
        TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, e: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {}
                else -> return false
            }
            var text = view.text.toString().trim()
            if (TextUtils.isEmpty(text) || text.isBlank()) {
                (owner.binding!! as DialogEditBinding).errorView.visibility = View.GONE
                owner.onInputRejected()
                return true
            }
            if (owner.isInvalidName(text)) {
                (owner.binding!! as DialogEditBinding).errorView.visibility = View.VISIBLE
                (owner.binding!! as DialogEditBinding).errorText.text = input.context.getString(2131951947)
                owner.onInputRejected()
                return true
            }
            owner.resultListener.onInput(text, text != owner.originalText)
            owner.dismiss()
            return true
        }
    }
