package shortcut

import ui.permission.PermissionDialog

/** The permission to put shortcuts on the home screen, as ShortcutLauncher's rationale asks for it. */
object ShortcutType : PermissionDialog
