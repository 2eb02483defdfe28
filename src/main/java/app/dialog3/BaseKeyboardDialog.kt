package app.dialog3

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/**
 * A centre dialog whose content follows the soft keyboard (SecurityQuestionDialog is written on
 * it): while the keyboard is up, keyboardMode is 1 and scrollView scrolls so that the focused field,
 * answerEditText when none is, and extraHeight pixels below it stay in view.
 */
abstract class BaseKeyboardDialog<B : ViewBinding>(context: Context) : BaseCenterDialog<B>(context) {

    /** Whether the keyboard is closed (hideKeyboard) when the dialog is dismissed. */
    open val dismissable: Boolean = false

    /** Whether back cancels the dialog. */
    open val cancelable: Boolean = false

    abstract val answerEditText: EditText

    abstract val scrollView: ScrollView

    abstract val extraHeight: Int

    /** 1 while the soft keyboard shows, 0 otherwise. */
    var keyboardMode = 0

    override fun isCancelableByDefault(): Boolean = cancelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _, insets ->
            keyboardMode = if (insets.isVisible(WindowInsetsCompat.Type.ime())) 1 else 0
            if (keyboardMode == 1) scrollView.post { followKeyboard() }
            insets
        }
    }

    /** Scrolls the focused field (and extraHeight below it) into the scroll view's visible part. */
    fun followKeyboard() {
        val field = currentFocus as? EditText ?: answerEditText
        val rect = Rect(0, 0, field.width, field.height + extraHeight)
        scrollView.offsetDescendantRectToMyCoords(field, rect)
        val below = rect.bottom - (scrollView.scrollY + scrollView.height)
        val above = rect.top - scrollView.scrollY
        if (below > 0) scrollView.smoothScrollBy(0, below) else if (above < 0) scrollView.smoothScrollBy(0, above)
    }

    /** Closes the soft keyboard of the answer field. */
    open fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(answerEditText.windowToken, 0)
    }

    override fun onDismissed() {
        if (dismissable) hideKeyboard()
    }
}
