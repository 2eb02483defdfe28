package signature

/** A signature panel that app.ui.tasks.DispatchRunnable kind 22 hides (its target may be null). */
interface SignaturePanel {
    fun setVisible(visible: Boolean)
}
