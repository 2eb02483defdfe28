package ui.permission

/** A permission that a rationale dialog asks the user to allow (shortcut.ShortcutType: pinned shortcuts). */
interface PermissionDialog
