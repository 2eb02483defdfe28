package types

/** The list a document is opened from. */
enum class OpenEntry { HOME }
