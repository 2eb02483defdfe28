/*
 * A fragment whose adapter holds a list of image blocks and one selected block, and replacing
 * either redraws every row. Each row is a bare ImageView whose selected state is set when its item
 * is the selected one, compared by identity.
 */
package app.blocks

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.pdf.tasks.ImageBlockEntity

/** The page's image blocks as a list (DeferredTask kind 2 hands it the blocks read and the one to pick). */
class ImageBlockFragment : Fragment() {
    @JvmField val adapter = Adapter()

    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: ArrayList<ImageBlockEntity> = ArrayList()
            set(value) {
                field = value
                // Swapping in a new list redraws every row at once, with no per-item diff.
                notifyDataSetChanged()
            }
        var selected: ImageBlockEntity? = null

        fun select(item: ImageBlockEntity?) {
            selected = item
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // === compares references, so an equal but distinct block is not marked. After items
            // is replaced with new objects, no row matches until select is called with one of
            // them.
            holder.itemView.isSelected = items[position] === selected
        }
    }
}
