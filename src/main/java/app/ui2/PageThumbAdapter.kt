package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.BitmapCache
import app.dialog2.EmptyClickListener
import app.ixmeren.DispatchCallback
import app.recycle.ThumbnailLoader
import app.analytics2.RemoteConfig
import app.ui.tasks.ViewActionTask
import com.bumptech.glide.Glide
import lib.editor.pdfeditor.ZjPDFCore
import pageselection.PageSelectionModel
import app.repository.PageRepository
import pdf.convert.handlers.MixedValueProvider
import ads.request.StringDecoder.AdHelpers
import pdf.reader.pdfviewer.pdfeditor.R
import java.util.concurrent.Future

class PageThumbAdapter(
    val selectionStore: PageSelectionModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 表示是否处于可选择模式
    var checkable: Boolean = false
    
    // 缩略图来源 PDF
    var pdfCore: ZjPDFCore? = null

    // 是否限制可选中的页数
    var limitSelection: Boolean = false

    // 达到选择上限时的回调
    var onLimitReached: ViewActionTask? = null

    // 点击未选中页面时的回调
    var onItemClick: ((BitmapCache, Int) -> Unit)? = null

    // 列表容器
    val items = ArrayList<BitmapCache>()
    
    var previewLoader: DispatchCallback? = null

    // 页面宽度
    var pageWidth: Int = 300
    
    // 页面高度
    var pageHeight: Int = 300

    init {
        // 创建延迟初始化对象（结果未使用）
        lazy(MixedValueProvider(1))
    }

    companion object {
        fun bindSelectionState(item: BitmapCache, viewHolder: PageViewHolder) {
            if (item.selected) {
                viewHolder.indexText.isSelected = true
                viewHolder.selectFrame.isSelected = true
                viewHolder.stateIcon.setImageResource(R.drawable.ic_img_selected)
            } else {
                viewHolder.indexText.isSelected = false
                viewHolder.selectFrame.isSelected = false
                viewHolder.stateIcon.setImageResource(R.drawable.icon_convert_expand)
            }
        }
    }

    // 切换选中状态
    fun toggleSelection(context: Context, thumb: BitmapCache) {
        if (thumb.selected) {
            PageRepository.Selection.unselect(thumb)
        } else {
            if (limitSelection) {
                val _checkedItems = PageRepository.Selection.selectedPages.value as ArrayList<*>?
                if ((_checkedItems?.size ?: 0) >= RemoteConfig.getDelayHours()) {
                    onLimitReached?.invoke()
                    return
                }
            }

            PageRepository.Selection.currentSelection().let {
                thumb.selected = true
                thumb.selectOrder = it.size + 1
                it.add(thumb)
                PageRepository.selectionData.value = it
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PageViewHolder
        val thumb = (items.getOrNull(position) ?: return)
        val context = viewHolder.itemView.context
        val bitmap = thumb.currentBitmap?.get()
        val currentBitmap = thumb.currentBitmap?.get()

        // 如果 bitmap 已经加载完成
        if (bitmap != null && currentBitmap != null && !currentBitmap.isRecycled) {
            viewHolder.progressContainer.visibility = View.GONE
            Glide.with(context)
                .load(thumb.currentBitmap?.get())
                .into(viewHolder.thumbImage)
        }
        
        // 需要加载
        else {
            viewHolder.progressContainer.visibility = View.VISIBLE
            // 提交任务，do in bg.
            val future = ThumbnailLoader.loadThumbnail(
                AdHelpers.decodeString("", ""), thumb, pageWidth, pageHeight, viewHolder.thumbImage,
                pdfCore,
                true,
                AdImageView(viewHolder, context, this, thumb)
            )

            viewHolder.renderTask = future
        }

        // 设置选中状态
        bindSelectionState(thumb, viewHolder)
        (position + 1).toString().also {
            viewHolder.indexText.text = it
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_pdf_to_img_preivew, parent, false)
        return PageViewHolder(view)
    }
    
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as PageViewHolder
        super.onViewRecycled(viewHolder)
        if (viewHolder.renderTask == null || !viewHolder.renderTask!!.isDone) {
            viewHolder.renderTask?.cancel(false)
        }
    }
    
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as PageViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        }

        else {
            val thumb = items.getOrNull(position) ?: return
            bindSelectionState(thumb, viewHolder)
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // 根布局
            val layout: ConstraintLayout = view.findViewById(R.id.rootView)
        }

        // 进度条显示
        val progressContainer: FrameLayout = view.findViewById(R.id.progressFl)

        // index TextView
        val indexText: AppCompatTextView = view.findViewById(R.id.indexTv)

        // 状态图标
        val stateIcon: AppCompatImageView = view.findViewById(R.id.iv_state)

        // 缩略图显示
        val thumbImage: AppCompatImageView = view.findViewById(R.id.itemIconIv)

        // 选中显示
        val selectFrame: AppCompatImageView = view.findViewById(R.id.selectFrameIv)

        // 渲染任务
        var renderTask: Future<*>? = null

        var downX = 0f
        var downY = 0f

        init {
            view.findViewById<ConstraintLayout>(R.id.cb_check_cl).setOnClickListener(EmptyClickListener())
            view.setOnClickListener(RemoveClickListener(0, this, this@PageThumbAdapter))
            stateIcon.setOnClickListener(ItemClickListener(0, this, this@PageThumbAdapter))
            view.setOnTouchListener(RecyclerTouchListener(this@PageThumbAdapter, this, 0))
        }
    }

    /** Set while a touch on a page moves: RecyclerTouchListener kind 0 tells a swipe across from a tap. */
    var isSwiping = false
}
