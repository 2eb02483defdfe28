package app.flags

/** Gives a flag's current value. */
interface FlagSupplier {
    fun get(): Any
}
