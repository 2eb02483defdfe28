package app.ui.holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The font list's "recent" section header row. */
class RecentHeaderViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)
