package app.adjust

/** How a page of the image-adjust screen is tinted while a mode of the screen is open. */
enum class PageColorMode {
    NORMAL, INVERTED, DARK
}
