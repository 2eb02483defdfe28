package app.ui.holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The font list's "choose a font" section header row. */
class ChooseHeaderViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)
