package app.cache

/** Which screen opened the camera (FolderMenuListener's scan item puts it in the camera's intent). */
enum class ScanSource { FOLDER }
