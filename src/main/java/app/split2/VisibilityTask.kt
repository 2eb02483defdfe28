package app.split2

import app.pdf.actions.BaseFragment

/** Posted after the home page got a list: a new list (not the one the diff already applied) is shown from its top. */
class VisibilityTask(private val fragment: BaseFragment, private val sameList: Boolean) : Runnable {
    override fun run() {
        if (!sameList) ListScrollTask(fragment).run()
    }
}
