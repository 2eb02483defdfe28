package ranges

public class IntRange(start: Int, endInclusive: Int, step: Int) : RangeBase(start, endInclusive, step) {
    public override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    public override fun isEmpty(): Boolean = first > last

    public override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0, 1)
    }
}
