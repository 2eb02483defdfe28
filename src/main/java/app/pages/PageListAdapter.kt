package app.pages

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The pages of a PDF as thumbnails (ActionRunner2 kind 2 makes one for the PDF-to-image screen), each
 * picked or not: a tap picks or drops a page, and [onPicked] hears the picks; the screen hands it its
 * steps for a tap, a pick and an action.
 */
class PageListAdapter(private val pages: MutableList<Bitmap?>) : RecyclerView.Adapter<PageListAdapter.Holder>() {
    var onClick: ((String) -> Unit)? = null
    var onSelect: ((app.pageformat.PageColor, Int) -> Unit)? = null
    var onAction: (() -> Any?)? = null
    /** The picked pages, in page order. */
    val picked = sortedSetOf<Int>()
    /** Hears the picked pages after each change (the screen's ViewActionHandler kind 3). */
    var onPicked: ((ArrayList<Int>) -> Any?)? = null
    /** The document the pages come from (SwitchTask kind 2 sets it). */
    var core: lib.editor.pdfeditor.ZjPDFCore? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.pdf2image_page_iv)
        val check: CheckBox = view.findViewById(R.id.pdf2image_page_check)
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf2image_page, parent, false))
        holder.itemView.setOnClickListener {
            val page = holder.bindingAdapterPosition
            if (page < 0) return@setOnClickListener
            if (!picked.remove(page)) picked.add(page)
            notifyItemChanged(page)
            onPicked?.invoke(ArrayList(picked))
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageBitmap(pages[position])
        holder.check.isChecked = position in picked
    }

    /** Shows [items]' pages (their drawn bitmaps) in place of the current ones. */
    fun replaceItems(items: List<app.cache.BitmapCache>) {
        pages.clear()
        items.mapTo(pages) { it.currentBitmap?.get() }
        notifyDataSetChanged()
    }
}
