package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The font list's choose-font row (item_text_editor_choose_font): its root, the font's name image and its download animation. */
class ChooseFontBinding(
    private val rootView: ConstraintLayout,
    @JvmField val fontIv: AppCompatImageView,
    @JvmField val animation: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
