package app.crashreporting

/** A key known by its name. */
open class NamedKey(@JvmField val name: String) {
    override fun toString(): String = name
}
