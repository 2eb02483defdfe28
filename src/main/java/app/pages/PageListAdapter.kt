package app.pages

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The pages of a PDF as thumbnails (ActionRunner2 kind 2 makes one for the PDF-to-image screen);
 * the screen hands it its steps for a tap, a pick and an action.
 */
class PageListAdapter(private val pages: List<Bitmap?>) : RecyclerView.Adapter<PageListAdapter.Holder>() {
    var onClick: ((String) -> Unit)? = null
    var onSelect: ((app.pageformat.PageColor, Int) -> Unit)? = null
    var onAction: (() -> Any?)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.pdf2image_page_iv)
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf2image_page, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageBitmap(pages[position])
    }
}
