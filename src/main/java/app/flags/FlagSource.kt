package app.flags

/** Looks a flag's value up by two keys; null when it has none. */
interface FlagSource {
    fun lookup(s1: String?, s2: String?): String?
}
