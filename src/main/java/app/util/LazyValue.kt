package app.util

/** A value made by its initializer on first read, once (a synchronized Kotlin lazy). */
class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
