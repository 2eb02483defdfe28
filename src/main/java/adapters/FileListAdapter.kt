/*
 * Shows search matches as rows and marks the first case-insensitive occurrence of the keyword in
 * red in each name. The screen pushes a keyword and a match list through setData. Binding reads
 * items by position, picks a folder or file layout by isDirectory, and asks the optional selection
 * provider which paths are selected. A tap sends the row's FileItem to the listener.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.ListMode
import app.icon.IconResolver
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R

/** The rows of a search tab: each match's name with the keyword marked, its date; a tap hands the match to the screen. */
class FileListAdapter(
    private val context: Context,
    private val listener: Listener,
    private val listMode: ListMode
) : RecyclerView.Adapter<FileListAdapter.Holder>() {

    /** The screen that opens a tapped match. */
    fun interface Listener {
        fun onSearchItemClick(item: FileItem)
    }

    /** Where the rows read which entries are selected (the view model's merged selection). */
    interface SelectedIdsProvider {
        fun getSelectedIds(): HashSet<Any>
    }

    @JvmField
    var sortType = 0
    @JvmField
    var selectionProvider: SelectedIdsProvider? = null
    @JvmField
    val items = ArrayList<FileItem>()
    private var keyword = ""

    /**
     * The keyword and list are replaced together so the marks always fit the rows shown; the
     * matches are copied into items, so later changes to the passed list do not reach the adapter.
     */
    fun setData(keyword: String, matches: ArrayList<FileItem>) {
        this.keyword = keyword
        items.clear()
        items.addAll(matches)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(R.id.item_name)
        val date: TextView? = view.findViewById(R.id.item_date)
        val icon: ImageView? = view.findViewById(R.id.item_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == 1) R.layout.item_folder_file else R.layout.item_pdf_file
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    /**
     * View type 1 selects item_folder_file in onCreateViewHolder; every other item uses
     * item_pdf_file.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isDirectory()) 1 else 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val name = item.name ?: ""
        val marked = SpannableString(name)
        // For example, the name "Report.pdf" with keyword "port" gives at 2 and a red span over
        // indices 2 to 6. The empty-keyword check is needed because indexOf of "" is 0.
        val at = name.indexOf(keyword, ignoreCase = true)
        if (keyword.isNotEmpty() && at >= 0) {
            marked.setSpan(ForegroundColorSpan(Color.RED), at, at + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.name?.text = marked
        holder.date?.text = java.text.DateFormat.getDateInstance().format(java.util.Date(item.getDate()))
        if (!item.isDirectory()) holder.icon?.setImageResource(IconResolver.getIconRes(item))
        // This is set on every bind, true or false, so a recycled row never keeps another item's
        // selection; a missing provider means not selected.
        holder.itemView.isSelected = selectionProvider?.getSelectedIds()?.contains(item.path ?: "") == true
        holder.itemView.setOnClickListener { listener.onSearchItemClick(item) }
    }
}
