package app.dialog

/** The two buttons of a two-choice dialog (InquirySecurityQuestionDialog). */
interface DialogCallback {
    fun onButtonLeftClick()

    fun onButtonRightClick()
}
