package state

/** The entry a tool was last opened from (the create sheet sets it). */
object ToolState {
    @JvmField var entrySource: String? = null
}
