package app.callbacks3

import app.dialog2.QuestionPopup

/**
 * The code's kind-numbered callback, made as CallbackAction(2, popup, context) for the question
 * list of SecurityQuestionDialog (QuestionAdapter calls it with the question tapped). Kind 2, the
 * only one made: the popup closes and its owner's step (QuestionPopup.dismissListener) takes the
 * question.
 */
class CallbackAction(private val kind: Int, private val owner: Any?, private val extra: Any?) : (String) -> Unit {
    override fun invoke(question: String) {
        val popup = owner as QuestionPopup
        popup.popupWindow?.dismiss()
        popup.dismissListener?.invoke(question)
    }
}
