package pdf.reader.pdfviewer.pdfeditor.ui.act

import adjust.preview.ImageAdjustOptionsViewHolder
import adjust.preview.ImageAdjustPreviewViewHolder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adjust.AdjustListener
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
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import ui.imageadjust.DepthPageTransformer
import java.io.File

/**
 * The image-adjust screen: the pictures handed in (from the camera or the gallery) one page each,
 * with a crop frame of four corners. Saving cuts every picture to its corners, writes the pages
 * as JPEG files and hands them on to the images-to-PDF screen.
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

    fun getPagerState(): PagerState = pagerState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adjust_image)
        fromType = intent.getStringExtra(EXTRA_FROM_TYPE)
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH)
        appendMode = intent.getBooleanExtra(EXTRA_APPEND_MODE, false)
        intent.getStringArrayListExtra(EXTRA_IMAGES)?.forEachIndexed { index, path ->
            items.add(ImageItem().also {
                it.id = index.toLong()
                it.path = path
                it.filePath = path
            })
        }
        numInfo = findViewById(R.id.current_num_info_tv)
        viewPager = findViewById(R.id.view_pager)
        pageAdapter = PageAdapter()
        viewPager.adapter = pageAdapter
        viewPager.setPageTransformer(DepthPageTransformer(PagerOwner(this)))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                commitCrop(pagerState.currentIndex)
                pagerState.currentIndex = position
                showPageNumber()
            }
        })
        ImageAdjustOptionsViewHolder(OptionsBinding.bind(findViewById(R.id.options_layout)), OptionsListener(this))
            .reset(items.firstOrNull() ?: ImageItem())
        showPageNumber()
    }

    private fun showPageNumber() {
        numInfo.text = if (items.isEmpty()) "0/0" else "${pagerState.currentIndex + 1}/${items.size}"
    }

    /** Writes the crop frame shown on the page at position into its item. */
    private fun commitCrop(position: Int) {
        val recycler = viewPager.getChildAt(0) as? RecyclerView ?: return
        val item = items.getOrNull(position) ?: return
        (recycler.findViewHolderForAdapterPosition(position) as? AdjustListener)?.apply(item, FilterCallback.APPLY)
    }

    fun deleteItem(item: ImageItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        pageAdapter.notifyItemRemoved(index)
        if (items.isEmpty()) finish() else showPageNumber()
    }

    fun triggerSave() {
        commitCrop(viewPager.currentItem)
        val dir = File(cacheDir, "scan").apply { mkdirs() }
        val pages = ArrayList(items)
        lifecycleScope.launch {
            val written = ArrayList<String>()
            for ((index, item) in pages.withIndex()) {
                val origin = AdjustImageHelper.loadBitmap(this@ImageAdjustActivity, item, item.imageConfig, false) ?: continue
                val page: Bitmap = withContext(Dispatchers.Default) {
                    CropBitmapJob(this@ImageAdjustActivity, origin, item.imageConfig).run(this)
                }
                val out = File(dir, "page_${System.currentTimeMillis()}_$index.jpg").absolutePath
                withContext(Dispatchers.IO) { BitmapUtils.saveBitmap(page, out) }
                written.add(out)
            }
            savedPaths.clear()
            savedPaths.addAll(written)
            if (written.isNotEmpty()) {
                Img2PDFConvertActivity.COMPANION.start(this@ImageAdjustActivity, savePath, written, false)
                finish()
            }
        }
    }

    inner class PageAdapter : RecyclerView.Adapter<ImageAdjustPreviewViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAdjustPreviewViewHolder =
            ImageAdjustPreviewViewHolder.create(lifecycleScope, parent, PreviewListener(this@ImageAdjustActivity))

        override fun onBindViewHolder(holder: ImageAdjustPreviewViewHolder, position: Int) {
            holder.itemView.tag = position
            holder.reset(items[position])
        }
    }
}
