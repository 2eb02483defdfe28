package app.support

import android.widget.CompoundButton
import app.data2.SelectionState
import java.util.ArrayList

class SelectionListener(val items: ArrayList<SelectionState>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton?, checked: Boolean) {
        val metaState = items.firstOrNull { it.name == btn!!.tag }
        metaState?.selected = checked
    }
}
