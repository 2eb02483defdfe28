package provider

/** Gives a value on demand (ReaderDelegate kind 4 stands in for another provider and gives its value). */
interface ValueProvider {
    fun getResult(): Any
}
