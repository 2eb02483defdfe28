package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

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

        // Snackbar.make picks and inflates the content layout for the theme and builds the bar
        // (the library's constructor is private).
        val snackbar = Snackbar.make(parentGroup, "", duration)
        ((snackbar.view as ViewGroup).getChildAt( /* index = */0) as SnackbarContentLayout).getMessageView().setText("")

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(0)
        snackbarLayout.setPadding(0, 0, 0, 0)

        snackbarLayout.removeAllViews()
        snackbarLayout.addView(
            LayoutInflater.from(parent.context).
            inflate(layoutId, null)
        )

        (snackbarLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
        (snackbarLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).setMargins(
            marginStart,
            0,
            marginEnd,
            marginBottom
        )
        snackbarLayout.setLayoutParams(snackbarLayout.getLayoutParams())

        if (anchorView != null) {
            // The library's anchor listener follows the anchor's layout and attach state.
            snackbar.anchorView = anchorView
        }
        return snackbar
    }
}
