package app.split2

import android.annotation.SuppressLint
import androidx.lifecycle.Observer

/** Observer the tools page sets on the home list's filter mode (kind 1): redraws the tools grid. */
class HomeCallback(val fragment: ToolsFragment, val kind: Int) : Observer<Int> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: Int) {
        fragment.adapter?.notifyDataSetChanged()
    }
}
