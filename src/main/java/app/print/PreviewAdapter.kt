/*
 * Shows one thumbnail tile per PDF page, and the number of tiles equals the size of checkedStates.
 * A page flagged true loads its cached render through Glide and hides the progress overlay. A page
 * flagged false keeps the overlay showing. resetCheckedStates sizes the flag list and redraws
 * every tile. A bind that carries payloads only repaints the selection look from selectedPages.
 */
package app.print

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adjust.ValueProvider
import app.util.LazyValue
import app.key.LongKey
import app.split2.SplitPreviewFragment
import app.support.LogUtils2
import app.support.PdfPageCache
import ads.request.StringDecoder
import app.ui2.RecyclerTouchListener
import app.ui2.RemoveClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import pdf.reader.pdfviewer.pdfeditor.R

class PreviewAdapter(
  val context: Context,
  val pdfPath: String,
  val selectionListener: SplitPreviewFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds one flag per page and sets the item count, so resetCheckedStates must size it before any
   * bind reads it by position.
   */
  val checkedStates = ArrayList<Boolean>()
  /**
   * Holds the zero-based positions of selected tiles, checked with contains, so a duplicate entry
   * changes nothing on screen.
   */
  val selectedPages = ArrayList<Int>()

  var multiSelect = false

  init {
    // The lazy value is built but not kept.
    LazyValue(ValueProvider(2))
  }


  @SuppressLint("ClickableViewAccessibility")
  inner class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var downX = 0f
    var downY = 0f

    val icon: ImageView = itemView.findViewById(R.id.item_icon)
    val checkBox: ImageView = itemView.findViewById(R.id.item_pdf_ck)
    val selectForeground: ImageView = itemView.findViewById(R.id.pdf_select_foreground)
    val pageCount: TextView = itemView.findViewById(R.id.page_count)
    val progressLayout: FrameLayout = itemView.findViewById(R.id.progress_fl)

    /**
     * Click, long-click and touch handling each go to a helper listener that receives this holder
     * and the adapter.
     */
    init {
      view.setOnClickListener(RemoveClickListener(1, this, this@PreviewAdapter))
      view.setOnLongClickListener(ActionLongClickListener(0, this, this@PreviewAdapter))
      view.setOnTouchListener(RecyclerTouchListener(this@PreviewAdapter, this, 1))
    }
  }

  /**
   * Keeps existing flags when the list grows and resets all of them when it shrinks. Going from 3
   * flags to 5 appends two flags of initialState. Going from 5 to 3 clears the list and refills it
   * with three. At equal size nothing changes, but the full redraw still runs.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun resetCheckedStates(size: Int, initialState: Boolean) {
    if (checkedStates.size < size) {
      repeat(size - checkedStates.size) {
        checkedStates.add(initialState)
      }
    }
    // This is true only when the list was longer than size, because the padding above already made
    // a shorter list match.
    if (checkedStates.size != size) {
      checkedStates.clear()
      repeat(size) {
        checkedStates.add(initialState)
      }
    }
    notifyDataSetChanged()
  }

  fun updateSelection(holder: PreviewViewHolder, position: Int) {
    if (selectedPages.contains(position)) {
      holder.selectForeground.isSelected = true
      holder.pageCount.isSelected = true
      holder.checkBox.setImageResource(R.drawable.ic_img_selected)
    } else {
      holder.selectForeground.isSelected = false
      holder.pageCount.isSelected = false
      holder.checkBox.setImageResource(R.drawable.ic_page_manager_multiple_choice_normal)
    }
  }

  override fun getItemCount() = checkedStates.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as PreviewViewHolder

    val path = pdfPath
    if (checkedStates[position]) {
      try {
        val context = holder.itemView.context
        // The key is the path with the position appended, so "/a.pdf" at position 2 gives
        // "/a.pdf2". The same key also yields the stamp that becomes the request signature.
        val cache = PdfPageCache.getCachePath("" + path + position)
        val stamp = PdfPageCache.getFileStamp("" + path + position)

        val builder = Glide.with(context)
            .load(cache)
            .signature(LongKey(stamp))
            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
            .error(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
        builder.dontAnimate()
        builder.clone()
            .priority(Priority.HIGH)
            .into(holder.icon)
      } catch (e: Exception) {
        e.printStackTrace()
        val tag = StringDecoder.decode("KnAEaR1QH2UPaQl3CmQkcAJlcg==", "OTenwx3g")
        LogUtils2.logTagged(tag, StringDecoder.decode("XW9RZGJjJXYickhlPXILcnAg", "Ur5VIVhw") + e.message)
      }
      // This also runs after the catch, so a tile whose load threw still hides its overlay.
      holder.progressLayout.visibility = View.GONE
    } else {
      holder.progressLayout.visibility = View.VISIBLE
    }
    // Labels are one-based: position 0 shows "1".
    holder.pageCount.text = (position + 1).toString()
    updateSelection(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_split_preview, parent, false)
    return PreviewViewHolder(itemView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    holder as PreviewViewHolder
    // Empty payloads fall through to the default, which runs the full bind above. Any payload,
    // whatever it holds, only repaints the selection state and leaves the thumbnail as it is.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      updateSelection(holder, position)
    }
  }
}
