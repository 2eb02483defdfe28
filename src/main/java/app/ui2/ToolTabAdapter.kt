/*
 * Binds one inflated card per tool: the tool's label goes into the card's name text, and a tap
 * calls onClick with that tool. Whatever onClick returns is ignored.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.ToolCategory
import pdf.reader.pdfviewer.pdfeditor.R

/** The tools sheet's Annotate page: one card per annotation tool; a tap hands the tool to [onClick]. */
class ToolTabAdapter(
    val context: Context,
    val items: List<ToolCategory>,
    val onClick: (ToolCategory) -> Any?
) : RecyclerView.Adapter<ToolTabAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with the adapter's own context rather than the parent's, so the card takes that
     * context's theme. attachToRoot is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_more_tools_tab, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.mtools_tab_name_tv).setText(item.label)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
