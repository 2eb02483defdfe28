package app.ui.tasks

/** The conversion error dialog's button (kind 0): the dialog closes itself, nothing more is done. */
class FailDialogAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
