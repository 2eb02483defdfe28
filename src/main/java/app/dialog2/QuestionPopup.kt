package app.dialog2

import android.widget.PopupWindow

/**
 * The question list of SecurityQuestionDialog: its popup window, made on the first tap, and the
 * dialog's two steps for it: selectListener runs when the popup closes, dismissListener takes the
 * question picked in it.
 */
class QuestionPopup {
    var popupWindow: PopupWindow? = null
    var selectListener: (() -> Unit)? = null
    var dismissListener: ((String) -> Unit)? = null
}
