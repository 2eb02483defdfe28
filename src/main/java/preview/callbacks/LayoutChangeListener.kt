package preview.callbacks

import android.view.View
import com.google.android.spw.system.beans.pagelist.APageListView
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class LayoutChangeListener(private val activity: WPSPreviewActivity, private val listView: APageListView) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, lOld: Int, tOld: Int, rOld: Int, bOld: Int) {
        if (left == lOld && top == tOld && right == rOld && bottom == bOld) return
        WPSPreviewActivity.adjustListLayout(activity, listView)
    }
}
