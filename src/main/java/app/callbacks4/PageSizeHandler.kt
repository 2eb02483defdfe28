package app.callbacks4

import app.binding.ActivityBinding
import app.pageformat.PageSize

/** A size picked on the page-size panel: it becomes the panel's size and the preview follows. */
class PageSizeHandler(val binding: ActivityBinding, val fragment: PageSettingFragment) : (PageSize, Int) -> Unit {
    override fun invoke(size: PageSize, position: Int) {
        fragment.pageSize = size
        fragment.sizeAdapter.selected = size
        fragment.sizeAdapter.notifyDataSetChanged()
        fragment.updatePreviewSize()
        fragment.updatePageSizeText()
        binding.pageSettingTvConfirm.isEnabled = true
    }
}
