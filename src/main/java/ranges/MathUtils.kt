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

        fun rangeUntil(i: Int, i2: Int): IntRange {
            if (i2 <= Int.MIN_VALUE) return IntRange.EMPTY
            return IntRange(i, i2 - 1, 1)
        }

        fun coerceAtLeastFloat(f: Float, f2: Float): Float {
            return if (f < f2) f2 else f
        }

        fun coerceAtMostLong(j: Long, j2: Long): Long {
            return if (j > j2) j2 else j
        }

        fun coerceInFloat(f: Float, f2: Float, f3: Float): Float {
            if (f2 > f3) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $f3 is less than minimum $f2.")
            if (f < f2) return f2
            if (f > f3) return f3
            return f
        }
    }
}
