package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding for the folder-details dialog (FolderDetailsDialog, which looks its views up itself): the
 * OK label and the five values it fills in.
 */
class FolderDetailsBinding(
    root: LinearLayout,
    @JvmField val actionOk: AppCompatTextView,
    @JvmField val createTime: TextView,
    @JvmField val include: TextView,
    @JvmField val lastModified: TextView,
    @JvmField val folderName: TextView,
    @JvmField val folderSize: TextView,
) : ViewBinding {
    private val rootView: LinearLayout = root

    override fun getRoot(): View = rootView
}
