package ratios

class Ratio(val numerator: Int = 0, val denominator: Int = 0) {
    fun ratio(): Float = numerator * 1f / denominator
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ratio) return false

        if (numerator != other.numerator) return false
        return denominator == other.denominator
    }

    override fun hashCode(): Int {
        var result = numerator
        result = 31 * result + denominator
        return result
    }

    override fun toString(): String = "$numerator $denominator ${ratio()}"
}
