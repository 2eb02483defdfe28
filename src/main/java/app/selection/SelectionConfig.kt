package app.selection

/**
 * What a drag over a list's items does (SelectionHelper reports the drag's range): in [Mode.TOGGLE]
 * every item the range takes in or gives back is flipped through [callbacks].
 */
class SelectionConfig(@JvmField val callbacks: Callbacks) {
    enum class Mode { TOGGLE }

    interface Callbacks {
        fun toggleRange(start: Int, end: Int, check: Boolean)
        fun selectedIds(): Set<Int>
    }

    @JvmField var mode = Mode.TOGGLE

    /** The drag started on [position]: that item flips. */
    fun onStart(position: Int) = callbacks.toggleRange(position, position, true)

    /** The drag from [start] moved its end from [last] to [now]: the items newly taken in or given back flip. */
    fun onMove(start: Int, last: Int, now: Int) {
        val oldLo = minOf(start, last); val oldHi = maxOf(start, last)
        val newLo = minOf(start, now); val newHi = maxOf(start, now)
        if (newLo < oldLo) callbacks.toggleRange(newLo, oldLo - 1, true)
        if (newHi > oldHi) callbacks.toggleRange(oldHi + 1, newHi, true)
        if (newLo > oldLo) callbacks.toggleRange(oldLo, newLo - 1, false)
        if (newHi < oldHi) callbacks.toggleRange(newHi + 1, oldHi, false)
    }
}
