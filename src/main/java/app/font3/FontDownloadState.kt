package app.font3

/** Download state of a font entry. */
enum class FontDownloadState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    ERROR
}
