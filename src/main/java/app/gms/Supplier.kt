package app.gms

/** Hands out a value when asked. */
fun interface Supplier {
    fun supply(): Any
}
