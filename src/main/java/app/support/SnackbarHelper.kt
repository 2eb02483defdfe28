package app.support

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import pdf.reader.pdfviewer.pdfeditor.R

object SnackbarHelper {

    fun makeSnackbar(
        parent: View,
        layoutId: Int,
        duration: Int = 0,
        marginStart: Int = 0,
        marginEnd: Int = 0,
        marginBottom: Int,
        anchorView: View? = null
    ): Snackbar {
        var targetView: View? = parent
        // Outermost FrameLayout met on the way up, used when no better parent is found
        var fallbackGroup: ViewGroup? = null
        while (targetView != null) {
            if (targetView is CoordinatorLayout || (targetView is FrameLayout &&
                        targetView.id == android.R.id.content)
            ) {
                break
            }
            if (targetView is FrameLayout) {
                fallbackGroup = targetView
            }
            val parent = targetView.parent
            targetView = if (parent is View) parent else null
        }

        val parentGroup = (targetView as ViewGroup?) ?: fallbackGroup
        requireNotNull(parentGroup) {
            "No suitable parent found from the given view. " +
                    "Please provide a valid view."
        }

        val context: Context = parentGroup.context
        val inflater = LayoutInflater.from(context)

        val a: TypedArray = context.obtainStyledAttributes(
            Snackbar.D
        )
        val backgroundOverlayColorAlphaStyle = a.getResourceId(0, -1)
        val animationModeStyle = a.getResourceId(1, -1)
        a.recycle()

        val contentViewLayoutResId = if (backgroundOverlayColorAlphaStyle == -1 ||
            animationModeStyle == -1
        ) {
            R.layout.design_layout_snackbar_include
        } else R.layout.mtrl_layout_snackbar_include

        val content = inflater.inflate(
            contentViewLayoutResId,
            parentGroup, false
        ) as SnackbarContentLayout
        val snackbar = Snackbar(context, parentGroup, content, content)
        (snackbar.i.getChildAt( /* index = */0) as SnackbarContentLayout).getMessageView().setText("")
        snackbar.k = duration

        val snackbarLayout = snackbar.i as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(0)
        snackbarLayout.setPadding(0, 0, 0, 0)

        snackbarLayout.removeAllViews()
        snackbarLayout.addView(
            LayoutInflater.from(parent.context).
            inflate(layoutId, null)
        )

        (snackbarLayout.getLayoutParams() as FrameLayout.LayoutParams).width = -1
        (snackbarLayout.getLayoutParams() as FrameLayout.LayoutParams).setMargins(
            marginStart,
            0,
            marginEnd,
            marginBottom
        )
        snackbarLayout.setLayoutParams(snackbarLayout.getLayoutParams())

        if (anchorView != null) {
            val anchorViewLayoutListener = snackbar.l
            if (anchorViewLayoutListener != null) {
                anchorViewLayoutListener.a()
            }

            val adjustSnackbarBasedOnAnchor = BaseTransientBottomBar.d_2(
                snackbar, anchorView
            )
            if (anchorView.isAttachedToWindow()) {
                anchorView.getViewTreeObserver().
                addOnGlobalLayoutListener(adjustSnackbarBasedOnAnchor)
            }
            anchorView.addOnAttachStateChangeListener(adjustSnackbarBasedOnAnchor)
            snackbar.l = adjustSnackbarBasedOnAnchor
        }
        return snackbar
    }
}
