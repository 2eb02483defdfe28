package app.posts

import app.dialog2.MoreToolsDialog

/** Kind 14 (posted by MoreToolsDialog.bindViews once its pages are set): the sheet opens to its full height. */
class Callback(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        val dialog = target as MoreToolsDialog
        if (dialog.isActiveAndAttached()) dialog.expandToScreen()
    }
}
