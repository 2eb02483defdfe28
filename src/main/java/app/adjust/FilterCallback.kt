package app.adjust

/** What an [AdjustListener] is asked to do with its page: the phase of the adjust screen. */
enum class FilterCallback {
    NONE, ACTIVE, SAVED, APPLY, PAGE_COLOR, PAYLOAD
}
