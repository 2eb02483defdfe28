package app.viewbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The font list's recent-font row (item_text_editor_recent_font): its root and the font's name image. */
class RecentFontBinding(private val rootView: ConstraintLayout, @JvmField val thumbnail: AppCompatImageView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
