package concurrency

/** A named marker value, compared by identity; its name shows in toString. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
