package app.dialog2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adjust.FilterClickListener
import app.pagestate.Album
import app.paths.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import preview.callbacks.PreviewActionHandler
import pdf.reader.pdfviewer.pdfeditor.R
import ads.request.StringDecoder

class GalleryChooserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Album>()
    var listener: PreviewActionHandler? = null
    var selectedName = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_chooser, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder as ItemHolder
        val data = items.getOrNull(position) ?: return
        if (data.images.size > 0) {
            (Glide.with(holder.iconView).load(data.images.first().path)
                .centerCrop() as RequestBuilder<*>)
                .into(holder.iconView)
        } else {
            Glide.with(holder.iconView).`as`(Drawable::class.java)
                .load(R.drawable.ic_convert_unavailable)
                .into(holder.iconView)
        }
        val isSelected = data.name == this.selectedName
        val displayName = PathUtils.getDisplayName(data.name)
        holder.dirView.text = displayName
        holder.dirView.isSelected = isSelected
        val imageCount = data.images.size.toString()
        holder.countView.text = imageCount
        holder.countView.isSelected = isSelected
        holder.frameView.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    inner class ItemHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView
        val frameView: AppCompatImageView
        val dirView: AppCompatTextView
        val countView: AppCompatTextView

        init {
            StringDecoder.AdHelpers.decodeString("", "")
            this.iconView = view.findViewById(R.id.itemIconIv)
            this.frameView = view.findViewById(R.id.frameIv)
            this.dirView = view.findViewById(R.id.dirTv)
            this.countView = view.findViewById(R.id.countTv)
            view.setOnClickListener(FilterClickListener(3, this@GalleryChooserAdapter, this))
        }
    }
}
