package app.search

/** A file found by the search, by its path (MainThreadRunnable kind 2 checks it still stands). */
class SearchItem(@JvmField val path: String?)
