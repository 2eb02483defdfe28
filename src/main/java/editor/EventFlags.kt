package editor

/** One-off event flags of the editor: the text-colour bar's first use is reported once (ReaderDelegate.onViewSelected). */
object EventFlags {
    @JvmField
    var viewSelectedLogged = false
}
