/*
 * Shows each PageSize in items as a padded, centred text cell. PageSize.c uses the
 * page_setting_original string, and any other size reads width × height in millimetres, e.g. e
 * shows "210 × 297 mm". The size equal to selected gets the page_size_selected background, and the
 * rest are transparent. Nothing here calls notify when selected or items change.
 */
package app.pagesetting

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pageformat.PageSize
import pdf.reader.pdfviewer.pdfeditor.R

/** The page-size panel's row of sizes; a tap hands the size and its position to onItemClick. */
class SizeAdapter : RecyclerView.Adapter<SizeAdapter.Holder>() {
    var selected: PageSize? = null
    val items = ArrayList<PageSize>()
    var onItemClick: ((PageSize, Int) -> Unit)? = null

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val pad = parent.resources.getDimensionPixelSize(R.dimen.dp_8)
        return Holder(TextView(parent.context).also {
            it.gravity = Gravity.CENTER
            it.setPadding(pad, pad, pad, pad)
        })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val size = items[position]
        holder.label.text = if (size == PageSize.c) holder.label.context.getString(R.string.page_setting_original)
        else "${size.width} × ${size.height} mm"
        holder.label.setBackgroundColor(if (size == selected) holder.label.context.getColor(R.color.page_size_selected) else Color.TRANSPARENT)
        // The position is read at tap time and passed on unchecked, so it can be -1 if the row has
        // left the adapter.
        holder.label.setOnClickListener { onItemClick?.invoke(size, holder.bindingAdapterPosition) }
    }
}
