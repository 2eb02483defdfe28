/*
 * RecyclerView holder that only wraps its item view and has no binding logic.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
)
