package ranges

open class MathUtils {
    companion object {
        fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        fun clampToSafeRange(longRange: Long): Long {
            if (longRange < -4611686018427387903L) return -4611686018427387903L
            if (longRange > 4611686018427387903L) return 4611686018427387903L
            return longRange
        }

        fun withStep(intRange: IntRange, step: Int): RangeBase {
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            return RangeBase(intRange.first, intRange.last, if (intRange.step > 0) step else -step)
        }

        fun rangeUntil(start: Int, end: Int): IntRange {
            if (end <= Int.MIN_VALUE) return IntRange.EMPTY
            return IntRange(start, end - 1, 1)
        }

        fun coerceAtLeastFloat(value: Float, minimum: Float): Float {
            return if (value < minimum) minimum else value
        }

        fun coerceAtMostLong(value: Long, maximum: Long): Long {
            return if (value > maximum) maximum else value
        }

        fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }
    }
}
