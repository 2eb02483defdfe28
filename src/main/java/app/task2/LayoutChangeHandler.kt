package app.task2

import android.view.View
import ads.request.StringDecoder
import app.support.SnackbarUtils
import app.ui3.BaseActivity

class LayoutChangeHandler(
    private val activity: BaseActivity,
    private val state: LoadState
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)

        if (activity.isFinishing || activity.isDestroyed) return

        when (state) {
            is LoadState.DisplaySummaryData -> {
                SnackbarHelper.showSnackbar(activity)
                SnackbarUtils.logMoveEvent(
                    activity,
                    state.message,
                    StringDecoder.decodeString("", "")
                )
            }

            is LoadState.FileListResult -> {
                UndoSnackbar.show(
                    activity,
                    state.entries,
                    state.timestamp,
                    state.title
                )
            }
        }
    }
}
