package app.callbacks4

import app.analytics2.TrackingHelper
import app.binding.ActivityBinding
import app.cache.BitmapCache
import app.insets.isActivityDead
import app.insets.isApiAtLeast
import app.insets.setOnClickAction
import app.ixmeren.ActionInvoker
import app.notes.ClickAction
import app.pageformat.PageColor
import app.pageformat.PageSize
import app.repository.PageRepository
import app.pagesetting.ColorAdapter
import app.pagesetting.SizeAdapter
import app.support.SystemUtils
import ads.request.StringDecoder
import app.ui3.BaseBindingFragment
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import pdf.convert.handlers.ConvertItemHandler
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.shadow.ShadowLayout
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class PageSettingFragment : BaseBindingFragment<ViewBinding>() {

    var page: BitmapCache? = null
    var pageSize: PageSize = PageSize.c
    var pageColor: PageColor = PageColor.d
    var pagePoint: PointF? = null
    val pageList = ArrayList<BitmapCache>()

    var scale: Float = 1f

    var pageBounds: FloatArray? = null


    val sizeAdapter = SizeAdapter().apply {
        selected = PageSize.c
    }

    val colorAdapter = ColorAdapter().apply {
        selected = PageColor.d
    }

    companion object {

        val TAG: String = StringDecoder.decode("", "")

        // Shows the view and sets its height
        @JvmStatic
        fun setViewHeight(h: Int, targetView: View) {
            if (targetView.isVisible && targetView.layoutParams.height == h) return
            targetView.isVisible = true
            val layoutParams = targetView.layoutParams
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            layoutParams.height = h
            targetView.layoutParams = layoutParams
        }

        fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            try {
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()
            } catch (_: Exception) {
            }
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_pdf_page_setting, viewGroup, false)
        // The id of the last looked-up view, reported when it is missing
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (backIv != null) {
            id = R.id.page_preview_iv_cover
            val pagePreviewIvCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (pagePreviewIvCover != null) {
                id = R.id.page_preview_iv_shadow
                if (ViewBindings.findChildViewById<ShadowLayout>(view, id) != null) {
                    id = R.id.page_preview_ll_cover_root
                    val pagePreviewLlCoverRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (pagePreviewLlCoverRoot != null) {
                        id = R.id.page_preview_ll_root
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = R.id.page_preview_tv_page_limit_hint
                            val pagePreviewTvPageLimitHint = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (pagePreviewTvPageLimitHint != null) {
                                id = R.id.page_preview_tv_page_size
                                val pagePreviewTvPageSize = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (pagePreviewTvPageSize != null) {
                                    id = R.id.page_setting_navigation_bar
                                    val pageSettingNavigationBar = ViewBindings.findChildViewById<View>(view, id)
                                    if (pageSettingNavigationBar != null) {
                                        id = R.id.page_setting_rv_color
                                        val pageSettingRvColor = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (pageSettingRvColor != null) {
                                            id = R.id.page_setting_rv_size
                                            val pageSettingRvSize = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                            if (pageSettingRvSize != null) {
                                                id = R.id.page_setting_status_bar
                                                val pageSettingStatusBar = ViewBindings.findChildViewById<View>(view, id)
                                                if (pageSettingStatusBar != null) {
                                                    id = R.id.page_setting_tv_color_title
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        id = R.id.page_setting_tv_confirm
                                                        val pageSettingTvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (pageSettingTvConfirm != null) {
                                                            id = R.id.page_setting_tv_size_title
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                                id = R.id.page_setting_tv_title
                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                                    id = R.id.top_tool_view
                                                                    val topToolView = ViewBindings.findChildViewById<View>(view, id)
                                                                    if (topToolView != null) {
                                                                        return ActivityBinding(view as ConstraintLayout, backIv,
                                                                                pagePreviewIvCover, pagePreviewLlCoverRoot,
                                                                                pagePreviewTvPageLimitHint, pagePreviewTvPageSize,
                                                                                pageSettingNavigationBar, pageSettingRvColor,
                                                                                pageSettingRvSize, pageSettingStatusBar,
                                                                                pageSettingTvConfirm, topToolView)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val pages = PageRepository.getPage()
        if (pages != null) {
            if (pages.size > 1) PageComparator().let { pages.sortWith(it) }
            pageList.addAll(pages)
        }
        this.page = pageList.getOrNull(0)
        TrackingHelper.logIfValid(ReaderApplication.getInstance(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))

        try {
            if (savedInstanceState != null) {
                scale = savedInstanceState.getFloat(StringDecoder.decode("", ""))
                val x = savedInstanceState.getFloat(StringDecoder.decode("", ""))
                val y = savedInstanceState.getFloat(StringDecoder.decode("", ""))
                pagePoint = PointF(x, y)
                val pageSizeName = savedInstanceState.getString(StringDecoder.decode("", ""))
                if (pageSizeName != null)
                    pageSize = PageSize.valueOf(pageSizeName)

                val pageColorName = savedInstanceState.getString(StringDecoder.decode("", ""))
                if (pageColorName != null)
                    pageColor = PageColor.valueOf(pageColorName)

                val width: Float = savedInstanceState.getFloat(StringDecoder.decode("", ""), -1f)
                val height: Float = savedInstanceState.getFloat(StringDecoder.decode("", ""), -1f)
                val screenWidth: Float = savedInstanceState.getFloat(StringDecoder.decode("", ""), -1f)
                pageBounds = floatArrayOf(width, height, screenWidth)
            }
        } catch (_: Exception) {
        }

        (binding as ActivityBinding?)?.let { binding ->
            val page = page
            if (page != null) {
                binding.run {
                    // The page's size, colour and the engine's zoom are read on the worker; DispatchRunnable kind 17 then shows the size.
                    AppExecutors.getInstance().workerExecutor.execute(preview.callbacks.PreviewTask(8, this@PageSettingFragment, page))
                    val size = pageList.size

                    if (size > 1) {
                        pagePreviewTvPageLimitHint.visibility = View.VISIBLE
                        pagePreviewTvPageLimitHint.text = "${resources.getString(2131952862, pageList.size.toString())}\n${getString(2131952310)}"
                    } else {
                        pagePreviewTvPageLimitHint.visibility = View.GONE
                    }

                    // The preview loads once the panel is added.
                    pagePreviewIvCover.post { if (isAdded) loadPreview() }
                }
            }
        }

        (binding as ActivityBinding?)?.let { binding ->

            binding.pageSettingRvSize.run {
                layoutManager = LinearLayoutManager(this@PageSettingFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = sizeAdapter
                sizeAdapter.selected = pageSize
                val original = PageSize.c
                val pageSizes = listOf(original,
                        PageSize.d, PageSize.e, PageSize.f, PageSize.g, PageSize.h, PageSize.i, PageSize.j)
                val items = sizeAdapter.items
                items.clear()
                items.addAll(pageSizes)
                sizeAdapter.notifyDataSetChanged()

                sizeAdapter.onItemClick = PageSizeHandler(binding, this@PageSettingFragment)
            }
            // ActionInvoker kind 1: the size and colour go to the picked pages on the worker (TaskRunnable kind 10),
            // then the panel closes (PageLoadLogTask); unchanged, the panel just closes.
            setOnClickAction({ ActionInvoker(1, this@PageSettingFragment, binding).invoke(it) }, binding.pageSettingTvConfirm)
        }
        (binding as ActivityBinding?)?.let { binding ->
            binding.pageSettingRvColor.run {
                layoutManager = LinearLayoutManager(this@PageSettingFragment.context, LinearLayoutManager.HORIZONTAL, false)
                val color = pageColor
                colorAdapter.selected = color
                adapter = colorAdapter

                val colors = listOf(PageColor.d, PageColor.e, PageColor.f, PageColor.g, PageColor.h, PageColor.i)


                val items = colorAdapter.items
                items.clear()
                items.addAll(colors)
                colorAdapter.notifyDataSetChanged()
                colorAdapter.onItemClick = ConvertItemHandler(1, binding, this@PageSettingFragment)
            }
        }
        (binding as ActivityBinding?)?.let { binding ->
            binding.backIv.run {
                setOnClickAction({ v -> ClickAction(this@PageSettingFragment, 6)(v) }, this)
            }
        }
    }

    override fun setupListeners() {
        if (SystemUtils.isAndroid15OrLater()) {
            (binding as ActivityBinding?)?.let { b ->
                // the status and navigation bar spaces take the bars' heights
                ViewCompat.setOnApplyWindowInsetsListener(b.rootView, app.callbacks3.CallbackAdapter(this, b))
                ViewCompat.requestApplyInsets(b.rootView)
            }
        }
        setNavigationBarColor(R.color.color_100_FFFFFF_1C1E24)
    }

    override fun observeData() {
    }

    fun confirm() {
        val binding = binding as ActivityBinding? ?: return
        val enabled = binding.pageSettingTvConfirm.isEnabled
        if (!enabled) {
            return
        }
        val fragmentManager = parentFragmentManager
        removeFragment(fragmentManager, this)
        if (pageColor != PageColor.d || pageSize != PageSize.c) {
            // The new page size and colour are applied off the main thread.
            AppExecutors.getInstance().workerExecutor.execute { applyPageSize() }
        }
    }

    fun loadPreview() {
        val binding = binding as ActivityBinding? ?: return
        page?.let { p ->
            val imageView = binding.pagePreviewIvCover
            val pdfActivity = activity as BasePageManagerActivity?
            val core = pdfActivity?.pdfCore ?: return
            // The page is drawn at 600 px on a worker thread, then set on the preview after sizing it.
            AppExecutors.getInstance().workerExecutor.execute {
                val size = core.getPageSize(p.index)
                val w = 600
                val h = if (size.x > 0) (600 * size.y / size.x).toInt().coerceIn(1, 1200) else 600
                val bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
                core.drawPage(bitmap, p.index, w, h, 0, 0, w, h, null)
                AppExecutors.getInstance().mainExecutor.execute {
                    if (this.binding != null) {
                        updatePreviewSize()
                        imageView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    fun updatePreviewSize() {
        val binding = binding as ActivityBinding? ?: return
        var desiredHeight = resources.getDimensionPixelSize(R.dimen.dp_320)

        val maxHeight = binding.pagePreviewLlCoverRoot.height
        if (desiredHeight > maxHeight) {
            desiredHeight = maxHeight
        }

        val heightRatio = when (pageSize) {
            PageSize.d -> 1f
            PageSize.f -> 0.73913044f
            PageSize.g -> 0.9130435f
            PageSize.h -> 0.82608694f
            PageSize.j -> 0.95652175f
            else -> 0.8695652f
        }
        val preview = binding.pagePreviewIvCover
        val layoutParams = preview.layoutParams
                ?: throw NullPointerException(StringDecoder.decode("", ""))
        layoutParams as FrameLayout.LayoutParams
        if (pageSize == PageSize.c) {
            val pagePoint = pagePoint ?: PointF(0f, 0f)
            // Page size in millimetres, from points
            val sWidth = Math.round(pagePoint.x / scale * 25.4f / 72f)
            val sHeight = Math.round(pagePoint.y / scale * 25.4f / 72f)

            val find = PageSize.values().find {
                it.width != 0 && it.height != 0 && it.width == sWidth && it.height == sHeight
            }
            if (find != null) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                val foundRatio = when (find) {
                    PageSize.d -> 1f
                    PageSize.f -> 0.73913044f
                    PageSize.g -> 0.9130435f
                    PageSize.h -> 0.82608694f
                    PageSize.j -> 0.95652175f
                    else -> 0.8695652f
                }
                layoutParams.height = (foundRatio * desiredHeight).toInt()
            } else {
                val screenWidth = resources.displayMetrics.widthPixels
                val marginWidth = screenWidth - resources.getDimensionPixelSize(R.dimen.dp_24)
                if (sWidth.toFloat() / sHeight > marginWidth.toFloat() / desiredHeight) {
                    layoutParams.width = marginWidth
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = (heightRatio * desiredHeight).toInt()
                }
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = (heightRatio * desiredHeight).toInt()
        }
        preview.layoutParams = layoutParams
    }

    fun updatePageSizeText() {
        val binding = binding as ActivityBinding? ?: return
        val size = pageSize
        val sizeValues = when (size) {
            PageSize.c -> {
                val pagePoint = pagePoint ?: PointF(0f, 0f)
                val w = Math.round(pagePoint.x / scale * 25.4f / 72f).toFloat()
                val h = Math.round(pagePoint.y / scale * 25.4f / 72f).toFloat()
                Pair(w, h)
            }
            else -> {
                val w = (size.width.toFloat())
                val h = (size.height.toFloat())
                Pair(w, h)
            }
        }
        val widthValue = sizeValues.first
        val heightValue = sizeValues.second

        val width = String.format(StringDecoder.decode("", ""), widthValue.div(10))
        val height = String.format(StringDecoder.decode("", ""), heightValue.div(10))

        binding.pagePreviewTvPageSize.text = width + StringDecoder.decode("", "") + height +
                StringDecoder.decode("", "")
    }

    fun applyPageSize() {
        val pdfActivity = activity as BasePageManagerActivity?
        if (pdfActivity == null) return
        val core = pdfActivity.pdfCore
        if (core == null) return
        val page = page ?: return


        val pageBounds = pageBounds

        var originWidth = -1
        var originHeight = 0
        var rotation = 0
        if (pageBounds != null) {
            val width = pageBounds.getOrNull(0)?.toInt() ?: -1
            val height = pageBounds.getOrNull(1)?.toInt() ?: -1
            val screenWidth = pageBounds.getOrNull(2)?.toInt() ?: -1
            originWidth = width
            originHeight = height
            rotation = screenWidth
        }
        val pagePoint = pagePoint
        if (pagePoint != null) {
            core.adjustPageBySize(
                    intArrayOf(page.index),
                    if (pageSize == PageSize.c) -1f else pagePoint.x / scale,
                    if (pageSize == PageSize.c) -1f else pagePoint.y / scale,
                    originWidth, originHeight, rotation, false
            )
        }
    }

    fun getColorValues(useOriginal: Boolean?): Triple<Int, Int, Int> {
        val color = pageColor
        if (color != PageColor.d) {
            return Triple(color.red, pageColor.green, pageColor.blue)
        }
        if (useOriginal == true) {
            val pageBounds = pageBounds
            var red = -1
            var green = 0
            var blue = 0
            if (pageBounds != null) {
                red = pageBounds.getOrNull(0)?.toInt() ?: -1
                green = pageBounds.getOrNull(1)?.toInt() ?: -1
                blue = pageBounds.getOrNull(2)?.toInt() ?: -1
            }
            return Triple(red, green, blue)
        }
        return Triple(-1, 0, 0)
    }

    class PageComparator : Comparator<BitmapCache> {
        override fun compare(p1: BitmapCache, p2: BitmapCache): Int {
            val index1 = p1.index
            val index2 = p2.index
            return compareValues(index1, index2)
        }

    }

    /**
     * 设置底部导航栏颜色
     * @param colorRes 颜色资源 ID
     */
    fun setNavigationBarColor(@ColorRes colorRes: Int) {
        if (SystemUtils.isAndroid15OrLater()) {
            return
        }
        val pdfActivity = activity as BasePageManagerActivity?
        if (pdfActivity == null) return
        if (isActivityDead(pdfActivity)) return
        val window = pdfActivity.window
        val color = ContextCompat.getColor(pdfActivity, colorRes)
        if (isApiAtLeast(Build.VERSION_CODES.O_MR1)) {
            window.navigationBarColor = color
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        pagePoint?.let {
            outState.apply {
                putFloat(StringDecoder.decode("", ""), it.x)
                putFloat(StringDecoder.decode("", ""), it.y)
            }
        }
        outState.apply {
            putString(StringDecoder.decode("", ""), pageSize.name)
            putString(StringDecoder.decode("", ""), pageColor.name)
            putFloat(StringDecoder.decode("", ""), scale)
            val bounds = pageBounds
            if (bounds != null) {
                val x = bounds.getOrNull(0) ?: -1f
                val y = bounds.getOrNull(1) ?: -1f
                val z = bounds.getOrNull(2) ?: -1f
                putFloat(StringDecoder.decode("", ""), x)
                putFloat(StringDecoder.decode("", ""), y)
                putFloat(StringDecoder.decode("", ""), z)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setNavigationBarColor(R.color.color_100_FFFFFF_14161A)
        sizeAdapter.onItemClick = null
        colorAdapter.onItemClick = null
    }

    /** The colour the page is drawn on, read from the engine (PreviewTask kind 8). */
    @JvmField var pageBackgroundColor = android.graphics.Color.WHITE
}
