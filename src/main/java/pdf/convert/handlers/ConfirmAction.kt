package pdf.convert.handlers

/** The step a confirm dialog runs when it is accepted (`ConfirmDialogCallback` invokes it on dismissal). */
fun interface ConfirmAction {
    fun invoke()
}
