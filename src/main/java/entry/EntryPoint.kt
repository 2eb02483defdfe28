package entry

/** Where a guide or tool was entered from. */
object EntryPoint {
    enum class Source { FromHomeCreate }
}
