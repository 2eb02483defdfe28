package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.support.ToastUtil
import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import ui.convert.adapter.ImgPreviewHelper
import java.io.File

/**
 * PDF to images, result: the images written by [ConvertActivity], one a page, full screen; save
 * copies them from the cache to the app's image folder.
 */
class Pdf2ImageBigPicPreviewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IMAGES = "images"

        @JvmStatic
        fun start(context: Context, images: ArrayList<String>) {
            context.startActivity(
                Intent(context, Pdf2ImageBigPicPreviewActivity::class.java).putStringArrayListExtra(EXTRA_IMAGES, images)
            )
        }
    }

    private val imageList = ArrayList<ImageItem>()
    /** Where the last save put the images. */
    val savedPaths = ArrayList<String>()
    /** The screen's views (app.adjust.IndexedLambda kind 5). */
    val binding by lazy { app.adjust.IndexedLambda(this, 5).invoke() as app.binding.ViewPagerBinding }

    fun getImageList(): ArrayList<ImageItem> = imageList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.getStringArrayListExtra(EXTRA_IMAGES)?.forEachIndexed { i, path ->
            val item = ImageItem()
            item.id = i.toLong()
            item.path = path
            item.title = File(path).name
            imageList.add(item)
        }
        binding.viewPager.adapter = adapterLazy.value
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.titleTv.text = "${position + 1} / ${imageList.size}"
            }
        })
        binding.continueTv.setOnClickListener { save() }
        previewList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        previewList.adapter = adapterLazy.value
        // The images, all picked: the save button, the strip of picked images and the title follow them (ActionHandler kind 4).
        app.callbacks3.ActionHandler(this, 4).invoke(ArrayList(selectedItems))
    }

    /** Copies every image to the image folder, keeping its name, and says where, as the long image's save does. */
    fun save() {
        savedPaths.clear()
        val dir = File(FileUtils.getImageDirPath())
        for (item in imageList) {
            val source = File(item.path ?: continue)
            val target = File(dir, source.name)
            source.copyTo(target, overwrite = true)
            savedPaths.add(target.absolutePath)
        }
        // Pdf2ImageLongPicPreviewActivity.showSaveSuccess's toast: the saved file's place and the success icon
        if (savedPaths.isNotEmpty()) ToastUtil.showIconToast(this, dir.absolutePath, ContextCompat.getDrawable(this, R.drawable.ic_savepdf_success))
    }

    // ActionHandler kind 4: the picked pages came back; the save button is the confirm, the strip under the pager the preview.
    val previewList: RecyclerView get() = findViewById(R.id.selectRv)
    val adapterLazy: Lazy<ImgPreviewHelper> = lazy { app.ui.tasks.DeferredTask2(this, 3).invoke() as ImgPreviewHelper }
    /** The pages picked (all of them as the screen opens). */
    val selectedItems: ArrayList<ImageItem> get() = imageList
    var allSelected = true
    fun refreshToolbar() {
        binding.titleTv.text = if (imageList.isEmpty()) "" else "1 / ${imageList.size}"
    }
    fun updateSelectAll(all: Boolean) { allSelected = all }
    fun getPreviewViewModel() = this
    fun isAllSelected(items: List<ImageItem>) = items.size == imageList.size
    /** The pages drawn from the PDF (MainThreadRunnable kind 4 fills it once the engine is open). */
    inner class PageAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        var core: lib.editor.pdfeditor.ZjPDFCore? = null
        val items = ArrayList<app.cache.BitmapCache>()
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.widget.ImageView(parent.context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(-1, -1)
            }) {}
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) =
            (holder.itemView as android.widget.ImageView).setImageBitmap(items[position].currentBitmap?.get())
    }
    private val pages = PageAdapter()
    fun pageAdapter(): PageAdapter = pages
    /** The engine is open (MainThreadRunnable kind 4): the pager shows the PDF's pages. */
    fun onCoreLoaded() {
        binding().viewPager.adapter = pages
    }
    /** Holds the open engine for the pages. */
    class CoreHolder { var core: lib.editor.pdfeditor.ZjPDFCore? = null }
    val viewModelLazy = lazy { CoreHolder() }
    /** Hands a watched value to a step. */
    class ObserverAdapter(private val step: (Any?) -> Any?) : androidx.lifecycle.Observer<Any?> {
        override fun onChanged(value: Any?) {
            step(value)
        }
    }
    /** The page asked to show first, and the pager's place. */
    var initialPage = 0
    var currentPosition = 0
    fun binding() = binding
}
