package Z5

import android.view.View

/** The folder screen's views that its steps reach (UiTaskRunner kind 12 sizes the title to fit). */
class FolderBinding(@JvmField val root: View, @JvmField val titleView: View) {
    /** The bottom bar (app.ui2.ViewClickListener logs whether it shows on a share). */
    @JvmField var bottomLayout: View? = null

    /** The add menu's actions (ActionClickListener2 logs whether they show, then toggles them). */
    @JvmField var actionLayout: View? = null
}
