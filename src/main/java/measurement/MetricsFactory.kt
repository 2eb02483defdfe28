package measurement

/** Makes a new metrics session. */
interface MetricsFactory {
    fun create(): Any
}
