package app.preview.listener

import android.view.View

interface SeekBarListener {
    fun onProgressChanged(progress: Int, fromUser: Boolean)
    fun onViewSelected(view: View)
}
