package app.print

import android.view.View
import android.widget.LinearLayout
import app.analytics2.TrackingHelper
import Z5.FolderBinding
import app.callbacks3.HomeCallback
import app.pagesetting.PageManagerAdapter
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import ads.request.StringDecoder
import com.my.target.p8_2

class ActionClickListener2(
    val mode : Int,
    val target : Any,
    val data : Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val adapter = target as SearchResultAdapter
                val item = data as FileItem
                adapter.toggleItem(item)
            }
            1 -> {
                val fragment  = data as HomeCallback
                val banner = target as p8_2
                var whichDraw = 1
                if (view === banner.h) {
                    whichDraw = 2
                }

                fragment.onItemClick(whichDraw, view)
            }
            2 -> {
                val holder = target as PageManagerAdapter.PageViewHolder
                val adapter = data as PageManagerAdapter
                val pos = holder.adapterPosition
                val item = adapter.items.getOrNull(pos)
                item?.let {
                    if (it.recycled) {
                        adapter.owner.onRecycledPageClick(it)
                    } else {
                        adapter.owner.onPageClick(it)
                    }
                }
            }
            else -> {
                val binding = data as FolderBinding
                val activity = target as FolderInternalActivity
                val state : Boolean = (binding.actionLayout as LinearLayout).visibility == View.VISIBLE
                val event = StringDecoder.AdHelpers.decodeString("","")
                TrackingHelper.logEventWithState(activity, event, state)
                activity.toggleActionLayout()
            }
        }
    }
}
