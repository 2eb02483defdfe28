package app.dialog2

import app.action.ActionDispatcher

import app.callbacks3.DispatchFunction
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.DialogPasswordBinding
import app.dialog3.BaseCenterDialog
import app.font.ActionLambda
import app.insets.setOnClickAction

/**
 * Asks the answer to the security question before a forgotten password is let go (opened from
 * the password prompts: FileOpenCallback, DecryptResultHandler, PasswordCheckCallback). [callback]
 * hears once whether the answer was right; [question] names what is asked, [source] where from.
 */
class SecurityQuestionDialog2(
    context: Context,
    @JvmField val question: String,
    @JvmField val source: String?,
    @JvmField val callback: ResultCallback?,
) : BaseCenterDialog<ViewBinding>(context) {

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    /** What a right answer does: only unlock the file, or also clear the saved question (MODE_CLEAR). */
    @JvmField
    var mode = MODE_UNLOCK

    @JvmField
    var wrongCount = 0

    /** A wrong answer shows the answer box in its error look until resetRunnable clears it. */
    @JvmField
    var showError = false

    @JvmField
    var wrongAnswer = false

    @JvmField
    var verified = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val resetRunnable = Runnable {
        showError = false
        wrongAnswer = false
        updateBackground()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        DialogPasswordBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        val b = binding as DialogPasswordBinding
        b.questionText.text = question
        setOnClickAction({ ActionLambda(this, 10).invoke(it) }, b.forgotLayout)
        setOnClickAction({ DispatchFunction(this, 3).invoke(it) }, b.cancelButton)
        setOnClickAction({ ActionDispatcher(this, 6).invoke(it) }, b.okButton)
    }

    /** The answer box shows its error look while the last answer was wrong. */
    fun updateBackground() {
        (binding as DialogPasswordBinding).answerEdit.isActivated = showError || wrongAnswer
    }

    /** The forgot link came up after two wrong answers. */
    fun onForgotShown() {
        wrongAnswer = true
    }

    companion object {
        const val MODE_UNLOCK = 0
        const val MODE_CLEAR = 1

        /** The question asked when the user set none of their own. */
        const val QUESTION_DEFAULT = ""
    }
}
