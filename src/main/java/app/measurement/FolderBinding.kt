package app.measurement

import android.view.View

/** The folder screen's file panel as MultiClickListener's open step reads it: whether [panel] is open. */
class FolderBinding(@JvmField val panel: View)
