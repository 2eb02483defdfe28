package app.font3

/** Row kinds of the font chooser list: section headers and font rows. */
enum class FontItemType {
    RECENT_HEADER,
    RECENT_FONT,
    CHOOSE_HEADER,
    CHOOSE_FONT
}
