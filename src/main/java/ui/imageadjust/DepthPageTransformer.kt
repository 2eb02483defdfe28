/*
 * ViewPager2 page transformer for the image adjust pager that marks the centred page and stacks
 * pages in depth as they scroll. Only the page at exactly position 0 gets the activity's current
 * pager index as its tag. That page shows close icons only when either of its image views has a
 * drawable. Every other page loses its tag and its icons.
 */
package ui.imageadjust

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class DepthPageTransformer(private val owner: ImageAdjustActivity.PagerOwner) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val filterImageView = view.findViewById<CropImageView?>(R.id.filter_iv)
        val previewImageView = view.findViewById<CropImageView?>(R.id.preview_iv)
        when (position) {
            0f -> {
                view.tag = owner.activity.getPagerState().currentIndex
                if ((filterImageView?.getDrawable() != null) || (previewImageView?.getDrawable()) != null) {
                    previewImageView?.setCloseIconVisible(true)
                    filterImageView?.setCloseIconVisible(true)
                } else {
                    previewImageView?.setCloseIconVisible(false)
                    filterImageView?.setCloseIconVisible(false)
                }
            }

            else -> {
                view.tag = null
                previewImageView?.setCloseIconVisible(false)
                filterImageView?.setCloseIconVisible(false)
            }
        }
        // Pages to the left within one page width get their position as translationZ, and pages to
        // the right get minus their position. For example, -0.3 and 0.3 both give -0.3, so the
        // centre page, at 0, stays on top. Position -1 gives -1, while 1 and beyond give 0.
        if (position < 0.0f && position >= -1.0f) {
            view.translationZ = position
        } else if (position > 0.0f && position < 1.0f) {
            view.translationZ = -position
        } else {
            view.translationZ = 0.0f
        }
    }



}
