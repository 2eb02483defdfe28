package app.callbacks3

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.request.StringDecoder
import app.adjust.FilterAdapter
import app.display.TypeLabels
import app.views.ViewFinder
import callbacks.FilterSelectedCallback
import databinding.FilterToolsBinding
import app.filtertype.FilterType
import filter.FilterEffect
import app.helpers.TaggedHolder
import com.bumptech.glide.Glide
import listeners.ApplyAllTextClickListener
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import java.util.ArrayList

class ImageAdjustInflateListener(
    private val activity: ImageAdjustActivity
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        // Holds the id of the view that was looked up last, for the error message.
        var missingId = R.id.apply_all_group
        val applyAllGroup = ViewFinder.findChildViewById(R.id.apply_all_group, view) as LinearLayout?
        if (applyAllGroup != null) {
            missingId = R.id.filters_recycler
            val filtersRecycler = ViewFinder.findChildViewById(R.id.filters_recycler, view) as RecyclerView?
            if (filtersRecycler != null) {
                missingId = R.id.filters_tools_apply_all_iv
                val applyAllIcon =
                    ViewFinder.findChildViewById(R.id.filters_tools_apply_all_iv, view) as AppCompatImageView?
                if (applyAllIcon != null) {
                    missingId = R.id.filters_tools_apply_all_tv
                    val applyAllText = ViewFinder.findChildViewById(R.id.filters_tools_apply_all_tv, view) as TextView?
                    if (applyAllText != null) {
                        val root = view as ConstraintLayout
                        val binding =
                            FilterToolsBinding(root, applyAllGroup, filtersRecycler, applyAllIcon, applyAllText, root)
                        root.setOnClickListener(RootClickListener(0))
                        applyAllIcon.setOnClickListener(ApplyAllTextClickListener(0, activity, binding))
                        applyAllText.setOnClickListener(ApplyAllTextClickListener(1, activity, binding))

                        val dataList = ArrayList<FilterEffect>()
                        val recycler = binding.filtersRecycler as RecyclerView
                        for (filterType in FilterType.allTypes()) {
                            val effect = TaggedHolder.createFilter(filterType, recycler.context)
                            effect.label = TypeLabels.displayName(filterType, recycler.context)
                            dataList.add(effect)
                        }

                        val filterAdapter = FilterAdapter(
                            Glide.with(activity),
                            dataList,
                            FilterSelectedCallback(activity)
                        )
                        recycler.adapter = filterAdapter
                        recycler.layoutManager =
                            LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)

                        activity.filterAdapter = filterAdapter
                        activity.bindFilterGroup(binding)
                        activity.filterBinding = binding

                        root.visibility = View.GONE

                        activity.filterController().refresh()
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decode("", "") + resourceName
        )
    }
}
