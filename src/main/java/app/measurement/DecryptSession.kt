package app.measurement

/**
 * What DecryptDialogListener's factory step builds from its three providers (their values in this
 * order); its second is the MeasurementWrapper's lookup.
 */
class DecryptSession(@JvmField val dialog: RenameDialog, hideRunnable: HandleHideRunnable, @JvmField val executor: DecryptExecutor) : MeasurementWrapper(hideRunnable)

/** The first provider's value of DecryptDialogListener's factory step (the types its casts name). */
interface RenameDialog

/** The second provider's value of DecryptDialogListener's factory step; SpreadsheetAdapter looks a name up in it. */
interface HandleHideRunnable {
    @Throws(java.io.IOException::class)
    fun lookup(name: String): Any?
}

/** The third provider's value of DecryptDialogListener's factory step. */
interface DecryptExecutor
