package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.PdfActionClickListener
import app.pdfviewer.ViewUtils.Companion.getScreenHeight
import app.pdfviewer.ViewUtils.Companion.getScreenWidth
import app.util.ReaderDelegate
import app.util.LazyValue
import app.pagestate.Album
import preview.callbacks.PreviewActionHandler
import pdf.reader.pdfviewer.pdfeditor.R

class GalleryChooserDialog(context: Context) : Dialog(context, R.style.BottomUpDialog) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var rootFrame: FrameLayout
    private val adapterHolder = LazyValue<GalleryChooserAdapter> {
        GalleryChooserAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showImages(name: String?, list: List<Album>, delegate: ReaderDelegate?) {
        try {
            show()
            val adapter = adapterHolder.value
            adapter.selectedName = name ?: ""
            adapter.listener = PreviewActionHandler(2, delegate, this)
            adapter.items.apply {
                clear()
                addAll(list)
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_gallery_chooser)
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.no_color))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        recyclerView = findViewById(R.id.galleryRv)
        rootFrame = findViewById<FrameLayout>(R.id.rootFl).apply {
            setOnClickListener(PdfActionClickListener(this@GalleryChooserDialog, 7))
        }
        recyclerView.adapter = adapterHolder.value
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setLayout(
                Math.min(
                    it.context.getScreenWidth(),
                    it.context.getScreenHeight(),
                ),
                (0.9F * Math.max(
                    it.context.getScreenWidth(),
                    it.context.getScreenHeight(),
                )).toInt(),
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }
}
