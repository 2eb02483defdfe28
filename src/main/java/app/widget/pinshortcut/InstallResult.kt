package app.widget.pinshortcut

/**
 * What a pin request came to (ShortcutInstaller.installShortcut): Pinned, the launcher holds one more
 * pinned shortcut after its dialog; NotPinned, the dialog came and went without one; Done, no dialog
 * paused the screen within a second (the launcher took or refused the request silently).
 */
enum class InstallResult { Done, Pinned, NotPinned }
