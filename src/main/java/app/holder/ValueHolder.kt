package app.holder

/** Holds a lazily made value (AdStateHolder.create). */
class ValueHolder(@JvmField val value: Lazy<*>)
