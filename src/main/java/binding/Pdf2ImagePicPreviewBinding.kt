/*
 * Holds the page picker screen's views, each passed in by whoever builds the binding, and getRoot
 * answers rootView. The loading spinner and the more slot are not stored: each read of those two
 * properties looks them up again under rootView.
 */
package binding

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pdf.reader.pdfviewer.pdfeditor.R

/** The PDF-to-image page picker's views (activity_pdf2image_pic_preview), as LayoutBinder kind 1 looks them up. */
class Pdf2ImagePicPreviewBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bottomBtnsFl: FrameLayout,
    @JvmField val checkJpg: CheckBox,
    @JvmField val checkPng: CheckBox,
    @JvmField val conBottom: ConstraintLayout,
    @JvmField val conShareSave: LinearLayout,
    @JvmField val containerFl: FrameLayout,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val layoutJpg: LinearLayout,
    @JvmField val layoutPng: LinearLayout,
    @JvmField val pdfToImageRv: RecyclerView,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val selectAllFl: FrameLayout,
    @JvmField val tvConvert: AppCompatTextView,
    @JvmField val tvPageNext: AppCompatTextView,
    @JvmField val tvSave: AppCompatTextView,
    @JvmField val tvShare: AppCompatTextView,
    @JvmField val viewTopDivider: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The page drawing's spinner and the title bar's more slot (SwitchTask kind 2 shows them). */
    val loadingView: View get() = rootView.findViewById(R.id.pdf2image_loading)
    /**
     * Because the declared type is non-null, a layout that lacks the id fails at the read instead
     * of yielding null.
     */
    val moreView: View get() = rootView.findViewById(R.id.pdf2image_more)
}
