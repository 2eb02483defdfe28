package app.callbacks3

/** The button action of the split screen's failure dialog (kind 0: the dialog only closes). */
class SplitFailureAction(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
