/*
 * Runs a ValueAnimator's per-frame updates for one of two targets, chosen by type. Type 0 passes
 * each frame on to Material's drawer scrim-close listener. Any other type resizes a
 * CameraActivity's image preview. On that path the animated fraction scales the activity's
 * previewHeight, and the new layout params are written back only while the activity is alive.
 */
package app.anim

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.insets.isActivityAlive
import com.google.android.material.navigation.DrawerLayoutUtils
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import ads.request.StringDecoder

/**
 * The caller must pair type with a matching target: type 0 needs a DrawerLayout and every other
 * type needs a CameraActivity, or the casts throw ClassCastException.
 */
class AnimUpdateListener(val target: KeyEvent.Callback, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val target = this.target
        when (type) {
            0 -> {
                // Material's own drawer scrim-close step (DrawerLayoutUtils' update listener).
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as DrawerLayout).onAnimationUpdate(animation)
                return
            }

            else -> {
                target as CameraActivity
                val imagePreview = target.binding.imagePreview
                val layoutParams = imagePreview.layoutParams
                if (layoutParams == null) {
                    throw java.lang.NullPointerException(StringDecoder.decodeString("DXUebFFjC242byYgIWVDY1ZzQSAXb09uPG5ebiVsLiAXeQJlUWEEZCpvO2Q7LgBvWXNBcgJpAXQ_YQpvJXRsdwpkFWUFLilvNnMmciJpDXR7YUxvFnRBTDJ5HHUkUCNyAm1z", "npcrqjPJ"))
                }
                val layoutParams2 =
                    layoutParams as ConstraintLayout.LayoutParams
                if (isActivityAlive(target)) {
                    // An animated value that is not a Float counts as 0, which collapses the
                    // preview. For example, previewHeight 800 at fraction 0.25 gives a height of
                    // 200.
                    val fraction = animation.animatedValue as? Float
                    layoutParams2.height =
                        (target.previewHeight * (fraction?:0f)).toInt()
                    if (layoutParams2.height <= 0) {
                        // The preview is hidden at zero height but keeps its place in the layout.
                        target.binding.imagePreview.setVisibility(View.INVISIBLE)
                    }
                    // The params object is assigned back because changing its height alone does
                    // not make the view lay itself out again.
                    imagePreview.layoutParams = layoutParams2
                }
            }
        }
    }
}
