package types

/** How a path is opened in the folder screen. */
enum class OpenMode { FOLDER }
