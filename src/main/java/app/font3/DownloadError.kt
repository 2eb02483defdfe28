package app.font3

/** Why a font download failed: no network, no room on storage, or anything else. */
enum class DownloadError {
    CONNECTION,
    STORAGE,
    UNKNOWN
}
