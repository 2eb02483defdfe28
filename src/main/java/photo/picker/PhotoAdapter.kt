/*
 * Shows the photo paths in items as image rows, with an optional extra trailing slot that acts as
 * an add button. getItemCount counts that slot only while hasAddButton is true, and
 * onBindViewHolder treats position == items.size as that slot. Tapping any image asks the host to
 * pick a photo source. Tapping delete removes that path from the list passed in, then refreshes
 * the host's photo list and submit state.
 */
package photo.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.R
import ads.request.StringDecoder.QuoteHook

class PhotoAdapter(
    @JvmField val items: ArrayList<String>,
    @JvmField val host: HostContext,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    @JvmField
    var hasAddButton: Boolean = true

    init {
        QuoteHook.decodeString("XWlDdCduL3I=", "psQBog0U")
    }

    override fun getItemCount(): Int {
        val base = items.size
        // With 3 paths and hasAddButton true this returns 4, and position 3 becomes the add slot;
        // when false, no position reaches items.size.
        return if (hasAddButton) base + 1 else base
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val realCount = items.size
        val deleteBtn = holder.deleteView
        val photo = holder.photoView
        // The slot after the last photo is the "add photo" button
        if (position == realCount) {
            photo.setImageResource(R.drawable.fb_svg_add_photo)
            // Holders are recycled, so a photo row shows delete again below and the add slot hides
            // it here.
            deleteBtn.visibility = View.GONE
        } else {
            val path = items[position]
            // Each bind starts its own thread to fill this ImageView from the path.
            Thread(PhotoThumbTask(path, photo)).start()
            deleteBtn.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fb_item_rcv_photo, parent, false)
        QuoteHook.decodeString("R2lVdw==", "4iIrawEV")

        val holder = PhotoViewHolder(view)
        holder.photoView = view.findViewById<View>(R.id.iv_photo) as ImageView
        holder.deleteView = view.findViewById<View>(R.id.iv_delete) as ImageView

        // The mixed click dispatchers' steps for this adapter (ActionClickListener kind 4: add a
        // photo; ItemClickListener kind 3: remove the row's photo).
        (holder.photoView as ImageView).setOnClickListener { host.pickPhotoSource() }
        (holder.deleteView as ImageView).setOnClickListener {
            // The click can arrive after the row is removed or before it is laid out; without this
            // check removeAt(-1) would throw.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            items.removeAt(holder.adapterPosition)
            // Refreshes whatever adapter host.photoList holds; if the list or its adapter is null,
            // nothing is redrawn.
            host.photoList?.adapter?.notifyDataSetChanged()
            host.updateSubmitState()
        }

        return holder
    }

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var photoView: ImageView
        lateinit var deleteView: ImageView
    }
}
