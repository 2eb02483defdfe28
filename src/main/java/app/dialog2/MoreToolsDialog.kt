package app.dialog2

import ads.request.StringDecoder
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.TrackingHelper
import app.binding.MoreToolsBinding
import app.cache.ConfigKeys
import app.cache.MultiTypeItem
import app.cache.ToolCategory
import app.callbacks2.CallbackDispatcher
import app.callbacks3.ActionClickListener
import app.ixmeren.ActivityActionHandler
import app.data2.ReaderSettings
import app.decrypt.FontLoader
import app.dialog3.BaseBottomSheetDialog
import app.insets.findActivity
import app.insets.isActivityAlive
import app.listeners2.ActionClickListener2
import app.posts.Callback
import app.runtime.CoreRuntime
import app.task2.LayoutTask
import app.tasks.MultiTaskRunnable
import app.ui.tasks.LayoutChangeListener
import app.ui2.ToolTabAdapter
import androidx.viewbinding.ViewBindings
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import preview.callbacks.ClickActionListener
import preview.callbacks.DataHolder

class MoreToolsDialog(context: Context, val mode: Int, @JvmField val host: DataHolder) :
    BaseBottomSheetDialog<MoreToolsBinding>(context) {

    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    val spanCount =
        if (Resources.getSystem().configuration.smallestScreenWidthDp < 360) 3 else 4

    val toolItems = listOf(
        ConfigKeys.SIGNATURE, ConfigKeys.ADD_TEXT, ConfigKeys.ADD_IMAGE, ConfigKeys.PAGE_NUMBER,
        ConfigKeys.WATERMARK, ConfigKeys.EXTRACT, ConfigKeys.SPLIT, ConfigKeys.MERGE,
        ConfigKeys.COMPRESS
    ).map { MultiTypeItem(it) } as ArrayList<MultiTypeItem>

    val tabItems = listOf(
        ToolCategory.HIGHLIGHT,
        ToolCategory.UNDERLINE,
        ToolCategory.STRIKETHROUGH,
        ToolCategory.SQUIGGLY,
        ToolCategory.FREEHAND,
        ToolCategory.TEXT_BOX,
        ToolCategory.SHAPE
    )

    lateinit var toolsAdapter: ToolsPageAdapter
    lateinit var tabAdapter: ToolTabAdapter

    val mGravity = 0x51

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): MoreToolsBinding {
        val rootView: View =
            layoutInflater.inflate(R.layout.dialog_preview_more_tools, container, false)
        // viewId tracks the view being looked up so the error below can name the missing one
        var viewId = R.id.more_tools_vp
        val morePages = ViewBindings.findChildViewById<View>(rootView, viewId) as ViewPager2?
        if (morePages != null) {
            viewId = R.id.tab_annot_container
            val annotContainer =
                ViewBindings.findChildViewById<View>(rootView, viewId) as ConstraintLayout?
            if (annotContainer != null) {
                viewId = R.id.tab_annot_indicator
                val annotIndicator = ViewBindings.findChildViewById<View>(rootView, viewId)
                if (annotIndicator != null) {
                    viewId = R.id.tab_annot_red_dot
                    val annotRedDot = ViewBindings.findChildViewById<View>(rootView, viewId)
                    if (annotRedDot != null) {
                        viewId = R.id.tab_annot_tv
                        val annotTv =
                            ViewBindings.findChildViewById<View>(rootView, viewId) as TextView?
                        if (annotTv != null) {
                            viewId = R.id.tab_close_iv
                            val closeIv =
                                ViewBindings.findChildViewById<View>(rootView, viewId) as AppCompatImageView?
                            if (closeIv != null) {
                                viewId = R.id.tab_divider
                                val divider = ViewBindings.findChildViewById<View>(rootView, viewId)
                                if (divider != null) {
                                    viewId = R.id.tab_scroll
                                    val scroll =
                                        ViewBindings.findChildViewById<View>(rootView, viewId) as HorizontalScrollView?
                                    if (scroll != null) {
                                        viewId = R.id.tab_tool_container
                                        val toolContainer =
                                            ViewBindings.findChildViewById<View>(rootView, viewId) as ConstraintLayout?
                                        if (toolContainer != null) {
                                            viewId = R.id.tab_tool_indicator
                                            val toolIndicator =
                                                ViewBindings.findChildViewById<View>(rootView, viewId)
                                            if (toolIndicator != null) {
                                                viewId = R.id.tab_tool_tv
                                                val toolTv =
                                                    ViewBindings.findChildViewById<View>(rootView, viewId) as TextView?
                                                if (toolTv != null) {
                                                    return MoreToolsBinding(
                                                        rootView as ConstraintLayout,
                                                        morePages,
                                                        annotContainer,
                                                        annotIndicator,
                                                        annotRedDot,
                                                        annotTv,
                                                        closeIv,
                                                        divider,
                                                        scroll,
                                                        toolContainer,
                                                        toolIndicator,
                                                        toolTv
                                                    )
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
        throw NullPointerException(StringDecoder.AdHelpers.decodeString(
            "", ""
        ) + rootView.resources.getResourceName(viewId))
    }

    override fun isExpandable(): Boolean {
        return true
    }

    override fun isNestedScrollable(): Boolean {
        return true
    }

    var mHasSwitchedOnce = false

    override fun onAfterShow() {
        TrackingHelper.logInternal(
            context, StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ),
            StringDecoder.AdHelpers.decodeString("", "")
        )
        CoreRuntime.state.observeForever(receiver)
    }

    override fun onRefreshLayout() {
        expandToScreen()
        updateIndicator()
    }

    override fun onShowPrepared() {
        CoreRuntime.state.removeObserver(receiver)
    }

    override fun initViews() {
        val adapter = ToolsPageAdapter(context, toolItems, CallbackDispatcher(this))
        adapter.inDialog = true
        toolsAdapter = adapter

        tabAdapter = ToolTabAdapter(
            context, tabItems,
            ActivityActionHandler(this, 9)
        )
    }

    override fun bindViews() {
        val binding = binding as MoreToolsBinding
        val activityDecl = TabPagerAdapter()
        binding.morePages.adapter = activityDecl
        binding.morePages.offscreenPageLimit = 1
        val readerPrefs = ReaderSettings
        val visibility = AppPrefs.checkFlag(
            context, mGravity,
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
        )
        binding.annotRedDot.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.toolContainer.setOnClickListener(ClickActionListener(this, 2))
        binding.annotContainer.setOnClickListener(ActionClickListener2(this, 6))
        binding.closeIv.setOnClickListener(ActionClickListener(this, 5))
        val pagerCB = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(index: Int) {
                selectTab(index)
                (host.target as PDFPreviewActivity).toolsSelection = index
                if (index == 1) {
                    hideRedDot()
                }
                this@MoreToolsDialog.updateIndicator()
                val text =
                    if (index == 0) StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ) else StringDecoder.AdHelpers.decodeString("", "")
                TrackingHelper.logInternal(
                    context, StringDecoder.AdHelpers.decodeString("", ""),
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ), text
                )
                if (mHasSwitchedOnce) {
                    TrackingHelper.logInternal(
                        context,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString(
                            "",
                            ""
                        ), text
                    )
                } else {
                    mHasSwitchedOnce = true
                }
            }
        }
        binding.morePages.registerOnPageChangeCallback(pagerCB)
        val initialTab = if (this.mode == 1) 1 else 0
        selectTab(initialTab)
        if (initialTab == 1) {
            binding.morePages.setCurrentItem(1, false)
            hideRedDot()
        }
        binding.morePages.post(Callback(this, 14))
        binding.root.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
    }

    fun updateIndicator() {
        val binding = binding as MoreToolsBinding
        binding.morePages.post(LayoutTask(8, this, binding.morePages))
    }

    fun selectTab(position: Int) {
        val showTools = position == 0
        val binding = binding as MoreToolsBinding
        val activeColor = context.getColor(R.color.mtools_tab_blue)
        val inactiveColor = context.getColor(R.color.color_78869D)
        val typefaceActive = FontLoader.loadFont(R.font.poppins_semibold, context)
        val typefaceInactive = FontLoader.loadFont(R.font.poppins_medium, context)

        binding.toolTv.setTextColor(if (showTools) activeColor else inactiveColor)
        binding.toolTv.typeface = if (showTools) typefaceActive else typefaceInactive
        binding.toolIndicator.visibility = if (showTools) View.VISIBLE else View.INVISIBLE

        binding.annotTv.setTextColor(if (showTools) inactiveColor else activeColor)
        binding.annotTv.typeface = if (showTools) typefaceInactive else typefaceActive
        binding.annotIndicator.visibility = if (showTools) View.INVISIBLE else View.VISIBLE

        val target = if (position == 0) binding.toolContainer else binding.annotContainer
        binding.scroll.post(MultiTaskRunnable(4, this, binding.scroll, target))
    }

    fun hideRedDot() {
        val binding = binding as MoreToolsBinding
        if (binding.annotRedDot.visibility == View.VISIBLE) {
            binding.annotRedDot.visibility = View.GONE
            val readerPrefs = ReaderSettings
            AppPrefs.setFlag(
                context, StringDecoder.AdHelpers.decodeString(
                    "",
                    ""
                ), 0
            )
        }
    }

    val receiver: ToolsPageObserver = ToolsPageObserver(this)

    fun isActiveAndAttached(): Boolean {
        val activity = context.findActivity()
        return activity != null && isActivityAlive(activity) && isShowing && binding != null
            && (binding as MoreToolsBinding).root.isAttachedToWindow()
    }

    inner class TabPagerAdapter : RecyclerView.Adapter<PlaceholderHolder>() {
        override fun getItemCount(): Int = 2

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PlaceholderHolder {
            val view: RecyclerView = LayoutInflater.from(this@MoreToolsDialog.context)
                .inflate(R.layout.layout_more_tools_page, parent, false) as RecyclerView
            StringDecoder.AdHelpers.decodeString("", "")
            return PlaceholderHolder(view)
        }

        override fun onBindViewHolder(holder: PlaceholderHolder, position: Int) {
            val recyclerView = holder.itemView as RecyclerView
            recyclerView.layoutManager =
                GridLayoutManager(this@MoreToolsDialog.context, this@MoreToolsDialog.spanCount)
            recyclerView.adapter = if (position == 0) {
                toolsAdapter
            } else {
                tabAdapter
            }
        }
    }

    inner class PlaceholderHolder(view: View) :
        RecyclerView.ViewHolder(view)

    /** The sheet opened to its full height (on rotation and once its pages are laid out). */
    fun expandToScreen() {
        applyConstraints()
        behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }
}
