package app.print

import ads.request.AdHelpers
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.billing.coroutines.FileAccessChecker
import app.pdffiles.FileItem
import app.search.PreviewSelectionViewModel
import app.support.DebouncedClickListener
import app.support.PreviewTextLoader
import java.text.SimpleDateFormat
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper

class PdfChooserAdapter(private val context: Context, private val viewModel: PreviewSelectionViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        AdHelpers.decodeString("", "")
    }

    private var dateFormat: SimpleDateFormat? = null

    private val pdfListLazy = lazy {
        ArrayList<FileItem>()
    }
    val pdfList: List<FileItem>
        get() = pdfListLazy.value

    override fun getItemCount(): Int {
        return pdfList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PdfChooserViewHolder

        pdfList.getOrNull(position)?.let { pdfEntity ->
            holder.nameView.text = AdHelpers.buildAdPath(pdfEntity)
            holder.favoriteIcon.visibility = if (pdfEntity.favorite == 1) View.VISIBLE else View.GONE
            holder.dateView.text = (dateFormat
                ?: SimpleDateFormat(
                    AdHelpers.decodeString("", ""),
                    context.resources.configuration.locale
                ).also { dateFormat = it }).format(pdfEntity.date)

            PreviewTextLoader.loadTextAsync(
                position,
                pdfEntity.modified, {
                    holder.adapterPosition
                },
                context, holder.sizeView, pdfEntity.path
            )
            DocumentHelper.ImageLoadCallback.loadThumbnail(holder.iconView, pdfEntity, false)

            val checkedEntity = pdfList.getOrNull(position)
            holder.checkIcon.visibility =
                if (checkedEntity == null || viewModel.lastId != checkedEntity.id) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_pdf_chooser, parent, false)
        return PdfChooserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as PdfChooserViewHolder

        if (payloads.isEmpty()) {
            // 完整刷新
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 局部刷新
            val pdfEntity = pdfList.getOrNull(position)
            holder.checkIcon.visibility =
                if (pdfEntity != null && viewModel.lastId == pdfEntity.id) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class PdfChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AdHelpers.decodeString("", "")
        }

        private val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val favoriteIcon: AppCompatImageView = itemView.findViewById(R.id.item_favorite_icon)
        val iconView: ImageView = itemView.findViewById(R.id.item_icon)
        val checkIcon: ImageView = itemView.findViewById(R.id.check_iv)
        val dateView: TextView = itemView.findViewById(R.id.item_date)
        val sizeView: TextView = itemView.findViewById(R.id.item_size)

        init {
            root.setOnClickListener(object : DebouncedClickListener() {
                override fun onSafeClick(v: View) {
                    adapterPosition.takeIf { it >= 0 && it < itemCount }?.let { position ->
                        pdfList.getOrNull(position)?.let { pdfEntity ->
                            if (FileAccessChecker.checkFileWithDialog(context, pdfEntity)) {
                                if (viewModel.currentIndex == -1) {
                                    viewModel.currentIndex = position
                                } else if (viewModel.currentIndex != position) {
                                    viewModel.selectedIndex.value = viewModel.currentIndex
                                    viewModel.currentIndex = position
                                }

                                viewModel.selectedDocument.value = pdfEntity
                                viewModel.lastId = pdfEntity.id

                                // 更新RecyclerView
                                notifyItemChanged(position, emptyList<Any>())
                            }
                        }
                    }
                }
            })
        }
    }
}
