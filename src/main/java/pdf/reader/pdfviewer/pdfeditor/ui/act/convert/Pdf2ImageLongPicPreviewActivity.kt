package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import pdf.convert.handlers.ClearCacheRunnable
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.insets.setOnClickAction
import app.crash.CrashReporting
import convertdata.ConvertDataHolder
import app.binding.PageListBinding
import ads.request.StringDecoder
import app.cache.CacheEntry
import app.operate.LongPicItemDecoration
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.ui2.LongPreviewState
import sorting.CollectionUtils2
import app.support.FastScroller
import app.support.SystemUtils
import app.support.ToastUtil
import app.callbacks3.ResultMapper
import java.io.File
import java.util.ArrayList

/**
 * PDF转长图预览
 */
class Pdf2ImageLongPicPreviewActivity : ConvertActivity() {

    object Launcher {
        @JvmStatic
        fun start(context: Context, pdfPath: String, from: String, pdfPwd: String, imgFormat: String) {
            val mList = ConvertDataHolder.selectedPages.value
            if (mList != null && mList.size > 1) {
                CollectionUtils2.sort(mList, Comparator<CacheEntry> { o1, o2 ->
                    CrashReporting.compare(o1.pageWidth, o2.pageWidth)
                })
            }
            val intent = Intent(context, Pdf2ImageLongPicPreviewActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), pdfPath)
                putExtra(StringDecoder.decode("", ""), from)
                putExtra(StringDecoder.decode("", ""), pdfPwd)
                putExtra(StringDecoder.decode("", ""), imgFormat)
                putExtra(StringDecoder.decode("", ""), true)
            }
            context.startActivity(intent)
        }
    }

    /** The list's scroll state kept over a re-creation (UiTaskRunner kind 3 puts it back once the pages load). */
    var recyclerState: Parcelable? = null
    private var animHolder: FastScroller? = null

    val binding by lazy { PageListBinding.inflate(layoutInflater) }
    val adapter by lazy { LongPreviewState() }

    override fun getLayoutResId() = 0

    override fun getRootView(): View = binding.rootView

    override fun setupViews() {
        if (isLongPic) {
            binding.divider.visibility = View.VISIBLE
            binding.tvA.visibility = View.GONE
        } else {
            binding.tvA.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE
        }
        val thumbDrawable = if (SystemUtils.isRtlLayout(this)) ContextCompat.getDrawable(
            this,
            R.drawable.default_scroll_handle_left
        ) else ContextCompat.getDrawable(
            this,
            R.drawable.default_scroll_handle_right
        )
        binding.ivAdd.setImageDrawable(thumbDrawable)
        binding.recyclerView.adapter = adapter
        adapter.itemWidth = resources.displayMetrics.widthPixels
        adapter.itemHeight = adapter.itemWidth * 186 / 166
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(LongPicItemDecoration(this).apply {
            val drawable =
                ContextCompat.getDrawable(
                    this@Pdf2ImageLongPicPreviewActivity,
                    R.drawable.long_image_preivew_divider
                )
            drawable?.let {
                this.divider = it
            }
        })
        binding.recyclerView.setHasFixedSize(true)
        binding.ivBack.setOnClickListener { onBackClicked() }

        setOnClickAction({ onCloseClicked() }, binding.tvA)

        setOnClickAction({
            val fileName = File(pdfPath).name
            if (pageFinish) {
                ConvertChangeName.show(
                    false,
                    this@Pdf2ImageLongPicPreviewActivity,
                    this,
                    fileName,
                    adapter.data,
                    outFrom
                ) { newName ->
                    adapter.data.forEach {
                        it.path = File(File(it.path).parent, File(it.path).name.replace(fileName, newName!!)).path // the name only, as ConvertChangeName renames it: the folder holds the package's "reader.pdf"
                    }
                    onPagesLoaded(adapter.data)
                }
            }
        }, binding.tvB)

        setOnClickAction({ StringUtils(this).show() }, binding.tvC)
    }

    override fun onCloseClicked() {
        onBackPressed()
    }

    override fun onPagesLoaded(pagePaths: ArrayList<ConvertedPage>) {
        super.onPagesLoaded(pagePaths)
        isSaved = true
        ConvertDataHolder.updateImages(pagePaths)
    }

    override fun renderPages() {
        pdfCore?.let { d ->
            mainHandler.post { convertPages(d) }
        }
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    override fun showSaveSuccess(path: String) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_savepdf_success)
        val bottomMargin = if (isLandscape) {
            resources.getDimension(R.dimen.dp_146).toInt()
        } else {
            val height = binding.flBottom.height
            (height + resources.getDimension(R.dimen.dp_10)).toInt()
        }
        ToastUtil.showIconToastWithOffset(
            this,
            path,
            drawable,
            bottomMargin
        )
    }

    override fun onBackPressed() {
        if (!finishingFlag) {
            if (isLandscape) {
                AppExecutors.getInstance().backgroundExecutor.execute(ClearCacheRunnable())
                runAction(ResultMapper(0))
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            recyclerState = it.getParcelable(StringDecoder.decode("", ""))
        }
        ConvertDataHolder.updateImages(ArrayList()) // the app-wide list still held the last file's pages, shown till this one's were drawn
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logEvent(StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.adapter = null // the list lets go of ConvertDataHolder's images (LongPreviewState.onDetachedFromRecyclerView), which held the screen
        animHolder?.let {
            it.handleView.clearAnimation()
            it.animator?.end()
        }
        pageCompressor?.let {
            it.running.set(false)
            it.holder = null
            it.paused.set(false)
            it.cancelled.set(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            StringDecoder.decode("", ""),
            binding.recyclerView.layoutManager?.onSaveInstanceState()
        )
    }

    companion object {
        /** The id a long picture starts with before it is saved (none). */
        @JvmField val DEFAULT_ID = 0
        /** The first page of the long picture (its page list starts there). */
        @JvmField val START_INDEX = 0
    }

    /** The page picked last (ActionLambda kind 4 picks it again on a click). */
    @JvmField
    var selectedIndex = 0

    fun updateSelection(index: Int, notify: Boolean) {
        selectedIndex = index
        if (notify) adapter.notifyDataSetChanged()
    }
}
