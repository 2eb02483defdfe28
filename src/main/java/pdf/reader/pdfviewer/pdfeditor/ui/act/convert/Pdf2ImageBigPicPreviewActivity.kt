package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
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
    private lateinit var indexView: TextView

    fun getImageList(): ArrayList<ImageItem> = imageList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_to_image_big_image_preview)
        intent.getStringArrayListExtra(EXTRA_IMAGES)?.forEachIndexed { i, path ->
            val item = ImageItem()
            item.id = i.toLong()
            item.path = path
            item.title = File(path).name
            imageList.add(item)
        }
        indexView = findViewById(R.id.big_preview_index)
        val pager = findViewById<ViewPager2>(R.id.big_preview_pager)
        pager.adapter = app.ui.tasks.DeferredTask2(this, 3).invoke() as ImgPreviewHelper
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indexView.text = "${position + 1} / ${imageList.size}"
            }
        })
        indexView.text = if (imageList.isEmpty()) "" else "1 / ${imageList.size}"
        findViewById<TextView>(R.id.big_preview_save).setOnClickListener { save() }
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
}
