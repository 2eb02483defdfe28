/*
 * Shows the converted pages as a vertical list of full-width images. The list follows
 * ConvertDataHolder.images only while it is attached to a RecyclerView: attaching starts the
 * observer and detaching removes it. Each new value replaces data and redraws every row. Each bind
 * first reads the file's size, then decodes it shrunk by a power of two toward itemWidth.
 */
package app.ui2

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import convertdata.ConvertDataHolder
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertedPage

/** The long image's preview list: the page images one under another, each [itemWidth] wide. */
class LongPreviewState : RecyclerView.Adapter<LongPreviewState.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    var data = ArrayList<ConvertedPage>()
    var itemWidth = 0
    var itemHeight = 0

    private val observer = Observer<ArrayList<ConvertedPage>> {
        data = it
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        ConvertDataHolder.images.observeForever(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        ConvertDataHolder.images.removeObserver(observer)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.adjustViewBounds = true
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = data[position].path
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val options = BitmapFactory.Options()
        if (itemWidth > 0) {
            // Doubles the sample size while the next halving would still be at least itemWidth
            // wide. For example, a 2000-pixel page with itemWidth 500 goes 1, 2, 4 and stops
            // there, because 2000/8 = 250 is too narrow, so it decodes at 500 pixels. With
            // itemWidth 0, or a file whose size can't be read (outWidth below zero), the loop is
            // skipped.
            while (bounds.outWidth / (options.inSampleSize.coerceAtLeast(1) * 2) >= itemWidth) {
                options.inSampleSize = options.inSampleSize.coerceAtLeast(1) * 2
            }
        }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options))
    }

    /** The document the pages come from (UiTaskRunner kind 3 hands it over with the loaded pages). */
    var core: lib.editor.pdfeditor.ZjPDFCore? = null
}
