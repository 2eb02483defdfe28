package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Binding of layout_filter_tools, the image-adjust screen's filter bar. */
class FilterToolsBinding(
    val root: ConstraintLayout,
    val applyAllGroup: LinearLayout,
    val filtersRecycler: RecyclerView,
    val applyAllIcon: AppCompatImageView,
    val applyAllText: TextView,
    val filterToolsRoot: View
)
