package app.model2

/** How the image chooser picks: several images in order, or one that replaces the last pick. */
enum class SelectMode {
    MULTI,
    SINGLE
}
