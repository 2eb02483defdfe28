/*
 * Sets adjustViewBounds on every ImageView child added to the watched ViewGroup, and leaves other
 * children and removals alone.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageAdjustHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            (child as ImageView).adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
