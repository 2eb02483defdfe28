package ranges

class IntProgressionIterator(start: Int, val end: Int, val step: Int) : IntIterator() {
    /** Whether there are more elements in this iterator */
    var hasMore: Boolean = if (step > 0) start <= end else start >= end
    var next = if (hasMore) start else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
