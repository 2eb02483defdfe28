package launcher

/** How the launcher takes pin requests (ShortcutDetails.current): PINNED, it takes none, so the rationale shows. */
enum class ShortcutDetail { NORMAL, PINNED, EMPTY }
