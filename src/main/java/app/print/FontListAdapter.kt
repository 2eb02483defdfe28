package app.print

import app.databinding.ChooseFontBinding
import app.logging.LogCenter
import app.search.FontPreviewViewModel
import app.ui.holders.ChooseHeaderViewHolder
import app.ui.holders.RecentHeaderViewHolder
import app.ui.holders.StatusViewHolder
import app.ui.holders.ThumbnailViewHolder
import app.util2.CollectionUtils
import app.viewbinding.RecentFontBinding
import ads.request.StringDecoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.font3.FontItemType
import app.font3.FontSelection
import app.font3.FontEntry
import pdf.reader.pdfviewer.pdfeditor.R
import java.util.ArrayList

/**
 * Font selection list for the editor panel.
 *
 * Rows are a recent section (header plus up to two fonts) followed by a
 * choose section (header plus all fonts). [FontDiffCallback] drives the
 * list updates; payload binds skip setting the choose-font image.
 */
class FontListAdapter(
    private val viewModel: FontPreviewViewModel,
    private val onFontItemClick: () -> Unit,
) : ListAdapter<FontSelection, RecyclerView.ViewHolder>(FontDiffCallback()) {

    // Backing list of all rows, created on first use
    private val itemsDelegate = lazy { ArrayList<FontSelection>() }
    private var currentFontName = ""

    companion object {
        private const val MIN_FULL_LIST_SIZE = 4
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].source.ordinal
    }

    val items get() = itemsDelegate.value

    fun getFontNameAt(position: Int): String {
        val item = currentList.getOrNull(position)
            ?: return StringDecoder.decodeString("", "")
        return when (item.source) {
            FontItemType.CHOOSE_FONT -> item.entry?.info?.firstChar
                ?: StringDecoder.decodeString("", "")
            else -> StringDecoder.decodeString("", "")
        }
    }

    fun findPositionByName(letter: String): Int {
        return currentList.indexOfFirst {
            it.source == FontItemType.CHOOSE_FONT &&
                    it.entry?.info?.firstChar == letter
        }
    }

    fun updateSelection(oldName: String, name: String) {
        items.forEach {
            val entry = it.entry ?: return@forEach
            val source = it.source
            if (source != FontItemType.RECENT_FONT && source != FontItemType.CHOOSE_FONT) return@forEach
            if (entry.info.fontName == oldName) {
                entry.italicFlag = false
                entry.boldFlag = true
            }
            if (entry.info.fontName == name) {
                entry.italicFlag = true
                entry.boldFlag = true
            }
        }
    }

    fun updateRecentFonts(
        font: String,
        styleNames: ArrayList<String>,
        useLookup: Boolean,
    ) {
        if (items.size < MIN_FULL_LIST_SIZE) return
        val matchedItem = viewModel.findFont(font, false)?.copyInfo()
            ?: FontPreviewViewModel.createFontItem(font)
        var recentFontItem0: FontEntry? = null
        var recentFontItem1: FontEntry? = null

        if (useLookup) {
            styleNames.getOrNull(0)?.let { name ->
                recentFontItem0 = viewModel.findFont(name, true)?.copyInfo {
                    it.boldFlag = true
                }
            }
            styleNames.getOrNull(1)?.let { name ->
                recentFontItem1 = viewModel.findFont(name, true)?.copyInfo {
                    it.italicFlag = true
                }
            }
        }
        if (recentFontItem0 != null || recentFontItem1 != null) {
            val recentFontHeader = FontSelection(FontItemType.RECENT_HEADER, null)
            if (items[0] != recentFontHeader) {
                items.add(0, recentFontHeader)
            }
            recentFontItem0?.let { entry ->
                val recentFont = FontSelection(
                    FontItemType.RECENT_FONT, entry
                )
                if (items[1].source == FontItemType.RECENT_FONT) {
                    items[1] = recentFont
                } else {
                    items.add(1, recentFont)
                }
            }
            recentFontItem1?.let { entry ->
                val recentFont = FontSelection(FontItemType.RECENT_FONT, entry)
                val index = if (recentFontItem0 != null) 2 else 1
                if (items[index].source == FontItemType.RECENT_FONT) {
                    items[index] = recentFont
                } else {
                    items.add(index, recentFont)
                }
            }
        }
        val newName = matchedItem.info.fontName
        updateSelection(currentFontName, newName)
        currentFontName = newName
        submitList(ArrayList(items))
    }

    fun updateFont(pdfFont: FontEntry) {
        val index = items.indexOfFirst {
            it.source == FontItemType.CHOOSE_FONT &&
                    it.entry?.info?.fontName == pdfFont.info.fontName
        }
        if (index >= 0) {
            items[index] = FontSelection(FontItemType.CHOOSE_FONT, pdfFont)
            // submitList triggers DiffUtil with the payload change
            submitList(ArrayList(items))
        }
    }

    fun submitFonts(
        font: String,
        styleNames: ArrayList<String>,
    ) {
        if (itemCount >= MIN_FULL_LIST_SIZE) {
            updateRecentFonts(font, styleNames, true)
            return
        }

        // Find matching font item for the display font
        val selectedFont = viewModel.findFont(font, false)?.copyInfo()
            ?: FontPreviewViewModel.createFontItem(font)

        // Resolve recent fonts from style names
        var recentFontItem0: FontEntry? = null
        var recentFontItem1: FontEntry? = null

        styleNames.getOrNull(0)?.let { name ->
            recentFontItem0 = viewModel.findFont(name, onlyInDb = true)?.copyInfo {
                it.boldFlag = true
            }
        }
        styleNames.getOrNull(1)?.let { name ->
            recentFontItem1 = viewModel.findFont(name, onlyInDb = true)?.copyInfo {
                it.italicFlag = true
            }
        }

        items.clear()

        // Build the complete list: recent section + choose section headers + fonts
        if (recentFontItem0 != null || recentFontItem1 != null) {
            items.add(FontSelection(FontItemType.RECENT_HEADER, null))
            recentFontItem0?.let {
                items.add(FontSelection(FontItemType.RECENT_FONT, it))
            }
            recentFontItem1?.let {
                items.add(FontSelection(FontItemType.RECENT_FONT, it))
            }
        }
        items.add(FontSelection(FontItemType.CHOOSE_HEADER, null))
        viewModel.getFonts().forEach {
            items.add(
                FontSelection(
                    FontItemType.CHOOSE_FONT, it.copyInfo()
                )
            )
        }
        val name = selectedFont.info.fontName
        updateSelection(this.currentFontName, name)
        this.currentFontName = name

        submitList(ArrayList(items))
    }

    /**
     * Partial update — the choose-font row is rebound without
     * setting its font image.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val item = currentList[position]

        when (holder) {
            is StatusViewHolder -> {
                val font = item.entry
                if (font == null) {
                    LogCenter.getInstance().logger.log(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                    holder.binding.root.visibility = View.GONE
                    return
                }
                holder.binding.root.visibility = View.VISIBLE
                holder.bindState(font)
            }
            is ThumbnailViewHolder -> item.entry?.let { holder.bindItem(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sourceType = FontItemType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)

        return when (sourceType) {
            FontItemType.RECENT_HEADER -> {
                val view = inflater.inflate(R.layout.item_text_editor_recent_header_font, parent, false)
                if ((CollectionUtils.findViewByIdRecursive(R.id.recentFontTitleTv, view) as TextView?) == null) {
                    val resourceName = view.resources.getResourceName(R.id.recentFontTitleTv)
                    val msg = StringDecoder.decodeString(
                        "",
                        ""
                    ) + resourceName
                    throw NullPointerException(msg)
                }
                return RecentHeaderViewHolder(view as ConstraintLayout)
            }
            FontItemType.CHOOSE_HEADER -> {
                val view = inflater.inflate(R.layout.item_text_editor_choose_header_font, parent, false)
                if ((CollectionUtils.findViewByIdRecursive(R.id.chooseFontTitleTv, view) as TextView?) == null) {
                    val resourceName = view.resources.getResourceName(R.id.chooseFontTitleTv)
                    val msg = StringDecoder.decodeString(
                        "",
                        ""
                    ) + resourceName
                    throw NullPointerException(msg)
                }
                return ChooseHeaderViewHolder(view as ConstraintLayout)
            }
            FontItemType.RECENT_FONT -> {
                val view = inflater.inflate(R.layout.item_text_editor_recent_font, parent, false)
                val imageView = (CollectionUtils.findViewByIdRecursive(R.id.recentFontIv, view) as AppCompatImageView?)
                if (imageView == null) {
                    val resourceName = view.resources.getResourceName(R.id.recentFontIv)
                    val msg = StringDecoder.decodeString(
                        "",
                        ""
                    ) + resourceName
                    throw NullPointerException(msg)
                }
                val binding = RecentFontBinding(view as ConstraintLayout, imageView)
                return ThumbnailViewHolder(binding, viewModel, onFontItemClick)
            }
            FontItemType.CHOOSE_FONT -> {
                val view = inflater.inflate(R.layout.item_text_editor_choose_font, parent, false)
                val imageView = (CollectionUtils.findViewByIdRecursive(R.id.fontIv, view) as AppCompatImageView?)
                    ?: throw NullPointerException(
                        StringDecoder.decodeString(
                            "", ""
                        ) + view.resources.getResourceName(R.id.fontIv)
                    )
                val tipsView = (CollectionUtils.findViewByIdRecursive(R.id.tipsImg, view) as LottieAnimationView?)
                    ?: throw NullPointerException(
                        StringDecoder.decodeString(
                            "", ""
                        ) + view.resources.getResourceName(R.id.tipsImg)
                    )
                val binding = ChooseFontBinding(view as ConstraintLayout, imageView, tipsView)
                return StatusViewHolder(binding, viewModel, onFontItemClick)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        when (holder) {
            is ThumbnailViewHolder -> item.entry?.let { holder.bindItem(it) }

            is StatusViewHolder -> {
                val binding = holder.binding
                val font = item.entry
                if (font == null) {
                    LogCenter.getInstance().logger.log(
                        StringDecoder.decodeString(
                            "",
                            ""
                        )
                    )
                    binding.root.visibility = View.GONE
                    return
                }
                binding.root.visibility = View.VISIBLE
                binding.fontIv.setImageResource(font.info.displayNameImgRes)
                holder.bindState(font)
            }
        }
    }
}
