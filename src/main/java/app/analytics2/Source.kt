package app.analytics2

/** Where an analytics event came from. */
sealed class Source {
    object Preview : Source()
}
