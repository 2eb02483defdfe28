package ui.convert.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.key.LongKey
import app.pagestate.ImageItem
import app.util.ListUtils
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class ImgPreviewHelper(val items: ArrayList<ImageItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var screenWidth = 1920
    var screenHeight = 2400

    init {
        try {
            val width = ReaderApplication.appContext().resources.displayMetrics.widthPixels
            val height = ReaderApplication.appContext().resources.displayMetrics.heightPixels
            if (width > 0) {
                screenWidth = width
            }
            if (height > 0) {
                screenHeight = height
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_preview, parent, false)
        return ImagePreviewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ImagePreviewHolder
        val item = ListUtils.getOrNull(position, items)
        if (item != null) {
            holder.progressContainer.visibility = View.GONE
            val imageView = holder.photoView
            // Requested at screen size, keyed by the file's modification time
            Glide.with(imageView)
                .load(item.path)
                .signature(LongKey(File(item.path ?: "").lastModified()))
                .override(screenWidth, screenHeight)
                .fitCenter().let {
                    it.listener(ItemLoadListener(item))
                    it.into(imageView)
                }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): ImageItem? {
        return ListUtils.getOrNull(position, items)
    }

    fun findPositionById(id: Long): Int {
        for ((index, item) in items.withIndex()) {
            if (item.id == id) {
                return index
            }
        }
        return -1
    }

    inner class ImagePreviewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = itemView.findViewById(R.id.imageView)
        val progressContainer: FrameLayout = itemView.findViewById(R.id.progressFl)
    }

    /** The page shown (the preview screen's pager sets it). */
    var currentPosition = 0

    /** Whether the image on the page shown is among [picked]. */
    fun evaluate(picked: List<ImageItem>): Boolean = getItem(currentPosition)?.let { it in picked } == true

    fun setItems(list: List<*>) {
        items.clear()
        list.forEach { items.add(it as ImageItem) }
        notifyDataSetChanged()
    }
}
