package pdf.reader.pdfviewer.pdfeditor.ui.act

import adjust.preview.ImageAdjustFilterViewHolder
import adjust.preview.ImageAdjustOptionsViewHolder
import adjust.preview.ImageAdjustPreviewViewHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adjust.AdjustListener
import app.adjust.FilterAdapter
import app.binding.ImageAdjustBinding
import app.callbacks3.ActivityFadeListener
import app.callbacks3.ImageAdjustClickListener
import app.callbacks3.ImageAdjustInflateListener
import app.filtertype.FilterType
import databinding.FilterToolsBinding
import filter.FilterEffect
import filter.SoftFilterEffect
import viewmodel.PageListViewModel
import app.adjust.CropBitmapJob
import app.adjust.FilterCallback
import app.bitmap.BitmapUtils
import app.pagestate.ImageItem
import app.render.util.AdjustImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layouts.OptionsBinding
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import ui.imageadjust.DepthPageTransformer
import views.ItemBinding
import java.io.File

/**
 * The image-adjust screen: the pictures handed in (from the camera or the gallery) one page each,
 * with a crop frame of four corners. Saving cuts every picture to its corners, writes the pages
 * as JPEG files and hands them on to the images-to-PDF screen. The Filter button opens the filter
 * bar (tab 3): a chosen filter goes to the page's working copy (or every page's), Apply keeps it,
 * and the save runs each page's kept filter over its cropped picture.
 */
class ImageAdjustActivity : AppCompatActivity() {

    class PreviewListener(val activity: ImageAdjustActivity) {
        fun deleteItem(item: ImageItem) = activity.deleteItem(item)
    }

    class OptionsListener(val activity: ImageAdjustActivity) {
        fun triggerSave() = activity.triggerSave()
    }

    class PagerOwner(val activity: ImageAdjustActivity)

    class PagerState(var currentIndex: Int = 0)

    /** The views that the click listeners reach through [getBinding], under their names: the screen's binding's pager and bars. */
    class Binding(@JvmField val viewPager: ViewPager2, @JvmField val topBar: View, @JvmField val bottomBar: View) {
        /** The adjust options panel under the names the panel animators use (ImageAdjustHeightAnimator, HeightAnimatorListener, ImageAdjustInflateListener2). */
        val panel: View get() = bottomBar
        val resizeView: View get() = bottomBar
        val adjustPanel: View get() = bottomBar
        /** The panels' stubs: the filter bar's; the options panel is laid out in place (never a stub), so its kind reaches the stub only if it were missing. */
        val secondPanelStub: ViewStub get() = viewPager.rootView.findViewById(R.id.filters_tools_vs)
        val firstPanelStub: ViewStub get() = bottomBar as ViewStub
        /** The image list the list-change step posts on (ImageAdjustListCallback): the pager showing the images. */
        val imageList: View get() = viewPager
    }

    /** Keeps the filter bar in step with the current page. */
    inner class FilterController {
        fun refresh() {
            val adapter = filterAdapter ?: return
            adapter.previewPath = viewModel.getCurrentPage()?.path
            adapter.select(viewModel.getCurrentPageInfo()?.pageColor?.filterType ?: FilterType.DEFAULT)
            applyAllBinding?.container?.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val EXTRA_FROM_TYPE = "from_type"
        const val EXTRA_SAVE_PATH = "save_path"
        const val EXTRA_APPEND_MODE = "append_mode"
        const val EXTRA_IMAGES = "images"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, fromType: String?, savePath: String?, appendMode: Boolean, images: ArrayList<String>? = null) {
            val intent = Intent(context, ImageAdjustActivity::class.java)
            intent.putExtra(EXTRA_FROM_TYPE, fromType)
            intent.putExtra(EXTRA_SAVE_PATH, savePath)
            intent.putExtra(EXTRA_APPEND_MODE, appendMode)
            intent.putStringArrayListExtra(EXTRA_IMAGES, images)
            context.startActivity(intent)
        }
    }

    val items = ArrayList<ImageItem>()
    var fromType: String? = null
    var savePath: String? = null
    var appendMode = false
    /** The pages written by the last save. */
    val savedPaths = ArrayList<String>()
    private val pagerState = PagerState()
    /** Full height of the adjust panel that the panel animators open and close. */
    @JvmField
    var panelHeight = 0
    lateinit var viewPager: ViewPager2
    private lateinit var numInfo: TextView
    lateinit var pageAdapter: PageAdapter
    val viewModel: PageListViewModel by lazy { ViewModelProvider(this)[PageListViewModel::class.java] }
    /** True once the pages are set up; the tool buttons do nothing before. */
    @JvmField
    var isReady = false
    /** The open tool: 0 none, 3 the filter bar. */
    @JvmField
    var currentTab = 0
    @JvmField
    var filterAdapter: FilterAdapter? = null
    @JvmField
    var filterBinding: FilterToolsBinding? = null
    @JvmField
    var applyAllBinding: ImageAdjustBinding? = null
    private lateinit var binding: Binding
    /** The screen's views (app.ui.tasks.DeferredTask2 kind 1). */
    val adjustImageBinding by lazy { app.ui.tasks.DeferredTask2(this, 1).invoke() as app.binding.ActivityAdjustImageBinding }
    private val filterController = FilterController()

    fun getBinding(): Binding = binding

    /** The listeners' other name for [getBinding]. */
    fun binding(): Binding = binding

    /** Set by [ActivityFadeListener]: false while the bars fade in. */
    var animationFinished = false

    fun filterController(): FilterController = filterController

    fun bindFilterGroup(binding: FilterToolsBinding) {
        applyAllBinding = ImageAdjustBinding(binding.applyAllGroup)
        // "apply to all" lives in the view model, which outlives a screen made again (a theme switch): the new bar shows it
        binding.applyAllIcon.isSelected = viewModel.applyToAll
        binding.applyAllText.isSelected = viewModel.applyToAll
        binding.filterToolsRoot.findViewById<View>(R.id.filter_apply_tv).setOnClickListener {
            ImageAdjustClickListener(this, 1).onClick(it)
            closeFilterTools()
        }
    }

    /** Gives the filter to the current page's working copy, or to every page's when "apply to all" is on. */
    fun applyFilter(adapter: FilterAdapter, effect: FilterEffect, binding: ImageAdjustBinding?) {
        if (viewModel.applyToAll) {
            viewModel.applyAiFilter(effect)
        } else {
            viewModel.getCurrentPageInfo()?.pageColor = effect.copyWithContext()
        }
        viewModel.currentSelection = effect
        adapter.select(effect.filterType)
        if (viewModel.applyToAll) pageAdapter.notifyItemRangeChanged(0, items.size, FilterCallback.PAGE_COLOR)
        else pageAdapter.notifyItemChanged(viewModel.currentIndex, FilterCallback.PAGE_COLOR)
    }

    /**
     * Opens the filter bar (inflated on first use) over the pages' working copies. Tapped while the bar is open it does
     * nothing: copying the kept states over the working copies again dropped the filter chosen, still shown on the page.
     */
    fun showFilterTools() {
        if (!isReady || items.isEmpty() || currentTab == 3) return
        commitCrop(viewPager.currentItem)
        val stub = findViewById<View>(R.id.filters_tools_vs)
        if (stub is ViewStub) {
            stub.setOnInflateListener(ImageAdjustInflateListener(this))
            stub.inflate()
        }
        viewModel.switchToPaged()
        currentTab = 3
        pageAdapter.notifyDataSetChanged()
        filterController.refresh()
        val bar = filterBinding?.root ?: return
        bar.visibility = View.VISIBLE
        // the bar opens by its height, from none to its full height (AdjustAnimationListener)
        bar.measure(View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        panelHeight = bar.measuredHeight
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration
            addUpdateListener(app.callbacks3.AdjustAnimationListener(bar, this@ImageAdjustActivity))
            start()
        }
    }

    private fun closeFilterTools() {
        currentTab = 0
        filterBinding?.root?.visibility = View.GONE
        viewModel.resetToDefault()
        pageAdapter.notifyDataSetChanged()
    }

    fun getPagerState(): PagerState = pagerState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(adjustImageBinding.root)
        fromType = intent.getStringExtra(EXTRA_FROM_TYPE)
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH)
        appendMode = intent.getBooleanExtra(EXTRA_APPEND_MODE, false)
        // the pages' view model outlives a screen made again (a theme switch): its pages keep their crops and filters
        if (viewModel.pages.isNotEmpty()) items.addAll(viewModel.pages)
        else intent.getStringArrayListExtra(EXTRA_IMAGES)?.forEachIndexed { index, path ->
            items.add(ImageItem().also {
                it.id = index.toLong()
                it.path = path
                it.filePath = path
            })
        }
        numInfo = adjustImageBinding.currentNumInfoTv
        viewPager = adjustImageBinding.viewPager
        pageAdapter = PageAdapter()
        viewPager.adapter = pageAdapter
        binding = Binding(viewPager, adjustImageBinding.topTools, adjustImageBinding.previewTools)
        viewModel.pages.clear()
        viewModel.pages.addAll(items)
        viewPager.setPageTransformer(DepthPageTransformer(PagerOwner(this)))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                commitCrop(pagerState.currentIndex)
                pagerState.currentIndex = position
                viewModel.currentIndex = position
                filterController.refresh()
                showPageNumber()
            }
        })
        ImageAdjustOptionsViewHolder(OptionsBinding.bind(adjustImageBinding.topTools), OptionsListener(this))
            .reset(items.firstOrNull() ?: ImageItem())
        // The tools: the filter bar (PdfActionClickListener kind 0), the crop panel (PdfOptionClickListener kind 0), more
        // pages from the camera (ActionClickListener2 kind 1), the tools' close drops the filter picked (ActionClickListener kind 0).
        adjustImageBinding.filtersLayout.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 0))
        findViewById<View>(R.id.crop_layout).setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 0))
        findViewById<View>(R.id.retake_layout).setOnClickListener(app.listeners2.ActionClickListener2(this, 1))
        adjustImageBinding.toolsCloseIv.setOnClickListener(app.callbacks3.ActionClickListener(this, 0))
        adjustImageBinding.previousIv.setOnClickListener(ImageAdjustClickListener(this, 0))
        isReady = true
        showPageNumber()
        // The bars fade in; ActivityFadeListener shows them at the start and reports the end.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { val a = it.animatedValue as Float; binding.topBar.alpha = a; binding.bottomBar.alpha = a }
            addListener(ActivityFadeListener(this@ImageAdjustActivity))
            start()
        }
    }

    /** The enter animation ended or was cancelled: the bars are left fully shown. */
    fun onEnterAnimationDone() {
        binding.topBar.alpha = 1f
        binding.bottomBar.alpha = 1f
    }

    /** A page to move to once the swipe guide's drag settles (`PagerSettleListener`); 0 for none. */
    @JvmField var pendingPage = 0

    fun updatePageInfo() = showPageNumber()

    private fun showPageNumber() {
        numInfo.text = if (items.isEmpty()) "0/0" else "${pagerState.currentIndex + 1}/${items.size}"
    }

    /**
     * Writes the crop frame shown on the page at position into its item. A changed crop drops the page's
     * filtered preview, as PageListViewModel.switchToContinuous drops a cropped page's on entering the crop mode,
     * and its filter's last input, which ApplyFilterJob hands back in place of the filtered page while it is alive.
     */
    private fun commitCrop(position: Int) {
        val recycler = viewPager.getChildAt(0) as? RecyclerView ?: return
        val item = items.getOrNull(position) ?: return
        val corners = item.imageConfig.pageScales
        val holder = recycler.findViewHolderForAdapterPosition(position)
        (holder as? AdjustListener)?.apply(item, FilterCallback.APPLY)
        // APPLY hides the frame, as a crop done would; here the page stays open to cropping when come back to
        holder?.itemView?.findViewById<CropImageView>(R.id.preview_iv)?.setShowCropOverlay(true)
        if (item.imageConfig.pageScales != corners) {
            item.bitmap = null
            item.imageConfig.pageColor?.lastBitmap = null
        }
    }

    /** A screen made again takes its pages from the view model: the crop frame on show is written into its page first. */
    override fun onDestroy() {
        if (isChangingConfigurations) commitCrop(viewPager.currentItem)
        super.onDestroy()
    }

    fun deleteItem(item: ImageItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        viewModel.pages.remove(item)
        pageAdapter.notifyItemRemoved(index)
        if (items.isEmpty()) finish() else showPageNumber()
    }

    fun triggerSave() {
        // A Save whose progress is up is still writing: a second tap meanwhile wrote the pages and handed them on again.
        if (pdfJob?.progressDialog?.isShowing == true) return
        commitCrop(viewPager.currentItem)
        // The Save step is ImageAdjustClickHandler kind 1 (ScanJob writes the pages on its pool, then hands them on).
        app.callbacks3.ImageAdjustClickHandler(this, 1).invoke(null)
    }

    /** The pages: crop frames, or in the filter mode (tab 3) the filtered pages. */
    inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = if (currentTab == 3) 3 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 3) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_adjust_filter, parent, false)
                // the filtered page is no crop page: the view's crop frame, on by default, is off there
                ImageAdjustFilterViewHolder(lifecycleScope, ItemBinding.bind(view).also { it.cropView.setCropEnabled(false) }, PreviewListener(this@ImageAdjustActivity))
            } else {
                ImageAdjustPreviewViewHolder.create(lifecycleScope, parent, PreviewListener(this@ImageAdjustActivity))
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tag = position
            (holder as AdjustListener).reset(items[position])
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val callback = payloads.lastOrNull() as? FilterCallback ?: return onBindViewHolder(holder, position)
            holder.itemView.tag = position
            (holder as AdjustListener).apply(items[position], callback)
        }
    }

    // What the first commit's panel animators (ImageAdjustRevealAnimator, ViewHidingListener, ImageAdjustInflateListener2) read.
    fun requireBinding(): Binding = binding
    val adjustBinding: ImageAdjustBinding? get() = applyAllBinding
    @JvmField var adjustHolder: app.adjust.ImageAdjustHolder? = null
    val adjustPanel: app.adjust.ImageAdjustHolder? get() = adjustHolder
    var cropPanel: ImageAdjustBinding? = null
    /** The panel animation under way (3: the adjust panel opening) and whether its content was revealed. */
    var animationState = 0
    var revealed: Boolean? = false
    var animDuration = 300L
    fun getCropController(): CropController = CropController()
    /** The crop tab's mode: the tab shown (3 is the crop page, as PageAdapter reads it). */
    inner class CropController {
        val currentMode: Int get() = currentTab
        /** The crop tools are laid out again for the mode (CropToolsInflateListener, once they are inflated). */
        fun refreshTools() {
            cropToolsBinding?.root?.requestLayout()
        }
    }

    /** The invert button [item] shows whether the current page is inverted (app.callbacks3.ItemClickListener kind 0). */
    fun updateInvertState(item: app.binding.ImageTextItemBinding) {
        item.root.isSelected = viewModel.getCurrentPageInfo()?.isInverted == true
    }

    // callbacks3.ActionClickListener kind 0 (the filter reset): the filter picked in the bar by index (0: none), its state and loader
    var filterIndex = 0
    val isFilterApplied: Boolean get() = filterIndex != 0
    fun selectFilter(index: Int) = filterAdapter?.select(filterAdapter?.items?.getOrNull(index)?.filterType)
    fun getFilterState(): FilterState = FilterState()
    inner class FilterState {
        fun getSelectedItem(): FilterEffect? = filterAdapter?.let { it.items.getOrNull(it.selectedPosition) }
        fun getSelectedPosition(): Int = filterAdapter?.selectedPosition ?: -1
    }
    /** The bar's previews are loaded by its adapter, which keeps the request in flight (lastRequestId). */
    val filterLoader: FilterAdapter? get() = filterAdapter

    // listeners2.ActionClickListener2 kind 1 (the camera button: more pages from the camera)
    val canOpenCamera: Boolean get() = isReady
    fun selectIndex(index: Int) = selectFilter(index)
    var pageIndex: Int
        get() = pagerState.currentIndex
        set(value) { pagerState.currentIndex = value }
    val workflow: String? get() = fromType
    var flashEnabled = false
    val sourceTag: String? get() = savePath

    // The tool buttons' steps: PdfOptionClickListener kind 0 opens the first panel (the adjust options),
    // PdfActionClickListener kind 0 the second (the filter bar, from its stub until inflated).
    val isImageLoaded: Boolean get() = isReady
    /** The option picked on the open panel; -1 for none. */
    @JvmField var selectedIndex = -1
    fun setSelectedIndex(index: Int) { selectedIndex = index }
    /** The option picked on the open panel is dropped. */
    fun clearSelection() { selectedIndex = -1 }
    val firstPanel: View? get() = binding.bottomBar
    val secondPanel: View? get() = findViewById(R.id.filters_tools_vs) ?: filterBinding?.root
    fun getPanelHelper(): PanelHelper = PanelHelper()
    inner class PanelHelper {
        /** The filter bar closes (its working filter dropped) before the other panel opens. */
        fun showFirstPanel() {
            if (currentTab == 3) closeFilterTools()
            binding.bottomBar.visibility = View.VISIBLE
        }
        fun showSecondPanel() = showFilterTools()
    }
    /** The image shown now (ImageAdjustListCallback keeps it when the list shrinks). */
    val currentPosition: Int get() = viewPager.currentItem
    /** The pages' view model under the name the Save step reads (ImageAdjustClickHandler kind 1). */
    fun imageModel(): PageListViewModel = viewModel
    /** The job of the last Save (ImageAdjustClickHandler kind 1). */
    var pdfJob: app.imagepdf.ScanJob? = null
    /** One page as it is saved (ScanStep, on a pool thread): cropped, then filtered as OriginBitmapJob runs it. */
    fun renderPage(item: ImageItem): Bitmap? = kotlinx.coroutines.runBlocking {
        val origin = AdjustImageHelper.loadBitmap(this@ImageAdjustActivity, item, item.imageConfig, false) ?: return@runBlocking null
        val cropped = CropBitmapJob(this@ImageAdjustActivity, origin, item.imageConfig).run(this)
        // ApplyFilterJob hands back the filter's cached preview while that is alive, which holds the crop of when the filter was chosen
        val filter = item.originalState.pageColor
        if (filter == null || filter is SoftFilterEffect) cropped else filter.applyFilters(this@ImageAdjustActivity, cropped)
    }
    /** The adjust bars follow the page shown (ImageAdjustRunnable kind 0, once the pager is back at the first page). */
    fun applyAdjustments() {
        filterController.refresh()
        updatePageInfo()
    }
    /** The crop tools' views once their stub is inflated (CropToolsInflateListener). */
    @JvmField var cropToolsBinding: app.binding.ImageTextItemBinding? = null

    /** The crop tip bubble, once its stub is inflated (ViewInflateListener kind 0 sets it). */
    @JvmField
    var cropTipHolder: ui.popup.CallbackAdapter? = null
}
