/*
 * Collects the feature-collect sheet's views into one object, finding each by id under a
 * LinearLayout root. inflate builds the layout detached, optionally adds it to the parent, then
 * hands the root to bind. bind can also be called alone on a root inflated elsewhere. The
 * constructor takes twenty-six views after the root, and clearView is then found in its property
 * initialiser, so every field is set by the end of construction.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Binding of the feature-collect sheet (FeatureCollectDialog, R.layout.dialog_feature_collect):
 * six feature rows (icon and label each) in [rootLayout] inside [tabContainer], the free-text
 * input, and the submit and cancel buttons in [keyboardGone], which hides while the keyboard shows.
 */
class TabsDialogBinding(
    private val rootView: LinearLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val rootCl: ConstraintLayout,
    @JvmField val tabContainer: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val feature01Ll: LinearLayout,
    @JvmField val feature02Ll: LinearLayout,
    @JvmField val feature03Ll: LinearLayout,
    @JvmField val feature04Ll: LinearLayout,
    @JvmField val feature05Ll: LinearLayout,
    @JvmField val feature06Ll: LinearLayout,
    @JvmField val feature01Img: AppCompatImageView,
    @JvmField val feature02Img: AppCompatImageView,
    @JvmField val feature03Img: AppCompatImageView,
    @JvmField val feature04Img: AppCompatImageView,
    @JvmField val feature05Img: AppCompatImageView,
    @JvmField val feature06Img: AppCompatImageView,
    @JvmField val feature01Tv: AppCompatTextView,
    @JvmField val feature02Tv: AppCompatTextView,
    @JvmField val feature03Tv: AppCompatTextView,
    @JvmField val feature04Tv: AppCompatTextView,
    @JvmField val feature05Tv: AppCompatTextView,
    @JvmField val feature06Tv: AppCompatTextView,
    @JvmField val inputEt: AppCompatEditText,
    @JvmField val keyboardGone: View,
    @JvmField val featureSubmitTv: AppCompatTextView,
    @JvmField val featureCancel: AppCompatTextView,
) : ViewBinding {
    /** The input's clear button, shown while the free-text row is picked. */
    @JvmField val clearView: View = rootView.findViewById(R.id.clear_view)

    /**
     * Returns the LinearLayout that was passed as rootView, which is kept private.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TabsDialogBinding {
            // Inflating detached and adding the view afterwards keeps root as the layout's
            // LinearLayout. Inflating attached would return the parent instead, and this cast
            // would fail.
            val root = inflater.inflate(R.layout.dialog_feature_collect, parent, false) as LinearLayout
            // If attachToParent is true but parent is null, the safe call skips addView and the
            // sheet stays detached without error.
            if (attachToParent) parent?.addView(root)
            // inflate and bind always share the same lookup path, so a view added to the layout
            // needs wiring only in bind.
            return bind(root)
        }

        @JvmStatic
        fun bind(root: LinearLayout): TabsDialogBinding {
            // T is inferred from the constructor parameter each call fills; for example,
            // v(R.id.input_et) becomes an AppCompatEditText. A view of another type throws
            // ClassCastException at that argument.
            fun <T : View> v(id: Int): T = root.findViewById(id)
            // The arguments follow the constructor's order exactly. Within each group of rows,
            // images and labels, the six entries go from 01 to 06.
            return TabsDialogBinding(
                root, v(R.id.scroll_view), v(R.id.root_cl), v(R.id.tab_container), v(R.id.root_layout),
                v(R.id.feature_01_ll), v(R.id.feature_02_ll), v(R.id.feature_03_ll),
                v(R.id.feature_04_ll), v(R.id.feature_05_ll), v(R.id.feature_06_ll),
                v(R.id.feature_01_img), v(R.id.feature_02_img), v(R.id.feature_03_img),
                v(R.id.feature_04_img), v(R.id.feature_05_img), v(R.id.feature_06_img),
                v(R.id.feature_01_tv), v(R.id.feature_02_tv), v(R.id.feature_03_tv),
                v(R.id.feature_04_tv), v(R.id.feature_05_tv), v(R.id.feature_06_tv),
                v(R.id.input_et), v(R.id.keyboard_gone), v(R.id.feature_submit_tv), v(R.id.feature_cancel),
            )
        }
    }
}
