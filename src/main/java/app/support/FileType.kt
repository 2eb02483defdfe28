package app.support

/** How the app's start went (AdsHelper.state): on its way, or failed. */
enum class FileType {
    NONE,
    ERROR
}
