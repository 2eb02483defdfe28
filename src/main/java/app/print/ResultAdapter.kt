/*
 * Lists split results, and each row has a name, a page summary, a thumbnail, and rename and remove
 * buttons. The summary is built once from the entry's pages and stored back on the entry. The
 * thumbnail comes from the page cache through Glide. Both buttons act only while fragment is set:
 * rename shows the fragment's shared name dialog, and remove goes to RemoveItemListener, which
 * edits items and notifies this adapter.
 */
package app.print

import app.action.ActionDispatcher

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.insets.setOnClickAction
import app.cache.CacheManager
import app.callbacks2.StringUtils
import app.dialog2.InfoDialog
import app.storage.PublicMediaStorage
import app.key.LongKey
import app.split2.SplitResultFragment
import app.support.LogUtils2
import app.support.PdfPageCache
import ads.request.StringDecoder
import app.util.ListUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import model.file.FileEntry
import pdf.reader.pdfviewer.pdfeditor.R

class ResultAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This format string is read once at construction, and the page list is substituted into it to
   * form each summary.
   */
  val defaultName: String = context.getString(2131952067)
  val items = ArrayList<FileEntry>()
  /**
   * Rename does nothing while this is null, and RemoveItemListener also returns early in that
   * case.
   */
  var fragment: SplitResultFragment? = null

  inner class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = itemView.findViewById(R.id.item_icon)
    val pdfName: TextView = itemView.findViewById(R.id.pdf_name)
    val pdfPages: TextView = itemView.findViewById(R.id.pdf_pages)
    val renameButton: ImageView = itemView.findViewById(R.id.pdf_rename)
    val removeButton: ImageView = itemView.findViewById(R.id.pdf_remove)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ResultViewHolder
    val item = items[position]
    holder.pdfName.text = item.name

    // An empty or null summary is built here and saved on the entry, so later binds reuse it
    // without rereading pages.
    val summary = if (TextUtils.isEmpty(item.summary)) {
      val pages = item.pages
      // Pages are shown one-based, each after a space and joined by a decoded separator: pages 0
      // and 2 give " 1", the separator, then " 3". No pages give an empty string.
      val pageText = buildString {
        with(pages.iterator()) {
          if (hasNext()) {
            append(" ").append(next() + 1)
          }
          while (hasNext()) {
            append(StringDecoder.decode("LA==", "4JDLCODt")).append(" ").append(next() + 1)
          }
        }
      }
      String.format(defaultName, pageText).also { item.summary = it }
    } else {
      item.summary
    }
    holder.pdfPages.text = summary

    try {
      val path = item.path
      // Uses the same path-plus-page key form as PreviewAdapter's tiles. When elementOrNull
      // returns null, a decoded fallback is appended instead.
      val key = "" + path + (ListUtils.elementOrNull(item.pages)?.toString()
          ?: StringDecoder.decode("MA==", "NO96vUGM"))
      val context = holder.itemView.context
      val cache = PdfPageCache.getCachePath(key)
      val stamp = PdfPageCache.getFileStamp(key)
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
      // A failed thumbnail load is only printed and logged, and both listeners below are still
      // set.
      LogUtils2.logTagged(StringDecoder.decode("YnBcaTZSL3MybBxBK2EUdC9y", "fnVQLy07"),
        StringDecoder.decode("FW8JZEljAnYcckxlOXIqckwg", "tuFOOYwx") + e.message)
    }

    // Listeners capture this bind's position, so a row must be rebound after items shift or it
    // keeps acting on its old index.
    // A click opens the name dialog on this entry, its name checked by ActionDispatcher kind 7
    // and prefilled with the entry's name.
    setOnClickAction({ _ ->
      val fragment = fragment
      if (fragment != null) {
        // The dialog is created on the first click and kept on the fragment, so every row shares
        // it. For that reason the validator and the default-name supplier are reassigned before
        // each show.
        if (fragment.selectionListener == null) {
          fragment.selectionListener = InfoDialog(fragment.requireContext(), fragment)
        }
        fragment.selectedPageId = item.id
        fragment.selectionListener?.apply {
          nameValidator = { name -> ActionDispatcher(item, 7).invoke(name) as Boolean }
          defaultNameSupplier = { item.name }
          show()
        }
      }
    }, holder.renameButton)
    setOnClickAction({ RemoveItemListener(this, item, position).invoke(it) }, holder.removeButton)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_split_result, parent, false)
    return ResultViewHolder(itemView)
  }


}
