package app.print

import app.support.LocaleUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat

class FontSizeAdapter(
    activity: PDFPreviewActivity,
    @JvmField val onSizeClick: (itemSize: Int) -> Unit,
) : RecyclerView.Adapter<FontSizeAdapter.SizeViewHolder>() {

    @JvmField val sizes = arrayListOf(6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 36, 48, 54)
    @JvmField var selectedSize = 20
    private val numberFormat: NumberFormat? = NumberFormat.getInstance(LocaleUtils.getAppLocale(activity))

    fun setSelectedSize(size: Int) {
        val oldPosition = sizes.indexOf(selectedSize)
        selectedSize = size
        val newPosition = sizes.indexOf(size)

        // Update only changed items instead of full rebind
        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        if (newPosition >= 0 && newPosition != oldPosition) notifyItemChanged(newPosition)
    }

    override fun getItemCount(): Int = sizes.size

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        val context = holder.itemView.context
        val value = sizes[position]
        val isSelected = value == selectedSize

        holder.sizeText.text = numberFormat?.format(value) ?: value.toString()
        holder.sizeText.background = if (isSelected) {
            ContextCompat.getDrawable(context, R.drawable.bg_format_no_select)
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_text_editor_choose_size,
            parent, false
        )
        return SizeViewHolder(view)
    }

    inner class SizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sizeText: AppCompatTextView = view.findViewById(R.id.fontSizeTv)

        init {
            view.setOnClickListener {
                sizes.getOrNull(bindingAdapterPosition)?.let { onSizeClick.invoke(it) }
            }
        }
    }
}
