package pdf.convert.handlers

import android.graphics.Color
import app.binding.ActivityBinding
import app.callbacks4.PageSettingFragment
import app.pageformat.PageColor

/**
 * An item picked in a list (kind says which list). Kind 1: a background colour on the page-size
 * panel (owner the panel's binding, target the panel) becomes the panel's colour and tints the
 * preview. Kind 0's caller (ActionRunner2) is a mixed class not in the build; that kind is not written.
 */
class ConvertItemHandler(val kind: Int, val owner: Any, val target: Any) : (PageColor, Int) -> Unit {
    override fun invoke(color: PageColor, position: Int) {
        if (kind != 1) return
        val binding = owner as ActivityBinding
        val fragment = target as PageSettingFragment
        fragment.pageColor = color
        fragment.colorAdapter.selected = color
        fragment.colorAdapter.notifyDataSetChanged()
        binding.pagePreviewIvCover.setBackgroundColor(
            if (color == PageColor.d) Color.TRANSPARENT else Color.rgb(color.red, color.green, color.blue)
        )
        binding.pageSettingTvConfirm.isEnabled = true
    }
}
