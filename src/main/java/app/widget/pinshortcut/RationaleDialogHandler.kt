package app.widget.pinshortcut

import androidx.appcompat.app.AppCompatActivity

/** The screen that shows a pin request's permission rationale (ShortcutInstaller2 makes one per screen). */
class RationaleDialogHandler(@JvmField val context: AppCompatActivity)
