/*
 * Holds the crop-type sheet's views as constructor properties: the check images and rows for the
 * auto-crop and no-crop choices, the not-ask check and label, the status image and the OK label.
 * Each property other than the root is a @JvmField val, so Java reads it as a public final field.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** The views of dialog_crop_type that CropTypeDialog binds (its inflateBinding looks each up). */
class ImageAd(
    private val rootView: NestedScrollView,
    @JvmField val ivAutoCropCheck: AppCompatImageView,
    @JvmField val ivCropStatus: ImageView,
    @JvmField val ivNoCropCheck: AppCompatImageView,
    @JvmField val ivNotAskCheck: AppCompatImageView,
    @JvmField val llAutoCrop: LinearLayout,
    @JvmField val llNoCrop: LinearLayout,
    @JvmField val tvNotAskCheck: TextView,
    @JvmField val tvOk: TextView,
) : ViewBinding {
    /**
     * rootView is private and not exposed as a field, so getRoot is the only way to reach it.
     */
    override fun getRoot(): View = rootView
}
