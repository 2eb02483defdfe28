package app.insets

import android.view.View
import android.view.ViewGroup

class SystemBarHider : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child != null && child.id == android.R.id.navigationBarBackground) {
            child.scaleX = 0f
        } else if (child != null && child.id == android.R.id.statusBarBackground) {
            child.scaleX = 0f
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
