package app.measurement

import android.view.View

/** The folder screen's file panel as MultiClickListener's open step reads it: whether [panel] is open. */
class FolderBinding(@JvmField val panel: View?) {
    /** The asset-pack graph's folder node (PdfReaderSupport kind 2): no panel, the providers it is made from. */
    @JvmField var nodes: Array<out Any?> = emptyArray()
    constructor(vararg nodes: Any?) : this(null as View?) { this.nodes = nodes }
}
