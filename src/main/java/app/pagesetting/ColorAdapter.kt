package app.pagesetting

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pageformat.PageColor
import pdf.reader.pdfviewer.pdfeditor.R

/** The page-size panel's row of background colours; a tap hands the colour and its position to onItemClick. */
class ColorAdapter : RecyclerView.Adapter<ColorAdapter.Holder>() {
    var selected: PageColor? = null
    val items = ArrayList<PageColor>()
    var onItemClick: ((PageColor, Int) -> Unit)? = null

    class Holder(val swatch: TextView) : RecyclerView.ViewHolder(swatch)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.dp_32)
        return Holder(TextView(parent.context).also {
            it.gravity = Gravity.CENTER
            it.layoutParams = ViewGroup.MarginLayoutParams(size, size)
        })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = items[position]
        holder.swatch.setBackgroundColor(if (color == PageColor.d) Color.WHITE else Color.rgb(color.red, color.green, color.blue))
        // The page's own background is marked with a dash, the picked colour with a tick.
        holder.swatch.text = if (color == selected) "✓" else if (color == PageColor.d) "–" else ""
        holder.swatch.setOnClickListener { onItemClick?.invoke(color, holder.bindingAdapterPosition) }
    }
}
