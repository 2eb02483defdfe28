package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ActivityClickListener
import app.pagestate.ImageItem
import com.bumptech.glide.Glide
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.R
import presenter.ConvertPresenter

/**
 * Images to PDF, first step: the gallery's images in a grid; a tap picks an image (numbered in the
 * order picked, through [SelectionStore]) or drops it; the button hands the picks, in that order,
 * to [Img2PDFConvertActivity].
 */
class Img2PDFChooseActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, Img2PDFChooseActivity::class.java))
        }

        @JvmStatic
        fun launch(activity: Activity) {
            start(activity)
        }
    }

    /** The screen, as the gallery's cells reach it. */
    class ChooseActivityCallback(val activity: Img2PDFChooseActivity)

    /** 1 while the gallery loads or shows, 2 once closed. */
    var state = 0

    lateinit var presenter: ConvertPresenter
    val adapter = GridAdapter()
    private lateinit var convertButton: Button

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img2pdf_choose)
        presenter = ViewModelProvider(this)[ConvertPresenter::class.java]
        if (savedInstanceState == null) {
            SelectionStore.deselectAll()
        }
        val grid = findViewById<RecyclerView>(R.id.img2pdf_grid)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = adapter
        convertButton = findViewById(R.id.img2pdf_convert)
        convertButton.setOnClickListener(ActivityClickListener(this, 1))
        presenter.images.observe(this) { list ->
            adapter.items.clear()
            adapter.items.addAll(list ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        presenter.selectedItems.observe(this) { picked ->
            convertButton.isEnabled = !picked.isNullOrEmpty()
            adapter.notifyDataSetChanged()
        }
        startLoad()
    }

    fun startLoad() {
        state = 1
        presenter.loadImages(this)
    }

    fun closeChooser(converted: Boolean) {
        state = 2
        SelectionStore.clearItemsData()
        finish()
    }

    /** The picked images' paths, in the order picked. */
    fun pickedPaths(): ArrayList<String> {
        val picked = ArrayList(SelectionStore.getItems())
        picked.sortBy { it.order }
        return picked.mapNotNullTo(ArrayList()) { it.oriPath ?: it.path }
    }

    /** The convert button: the picks go to [Img2PDFConvertActivity] and the chooser closes. */
    fun onSelectClick(view: View) {
        val paths = pickedPaths()
        if (paths.isEmpty()) return
        Img2PDFConvertActivity.COMPANION.start(this, null, paths, false)
        closeChooser(true)
    }

    inner class GridAdapter : RecyclerView.Adapter<GridAdapter.Holder>() {
        val items = ArrayList<ImageItem>()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: AppCompatImageView = view.findViewById(R.id.itemIconIv)
            val frame: AppCompatImageView = view.findViewById(R.id.selectFrameIv)
            val index: AppCompatTextView = view.findViewById(R.id.indexTv)
            val expand: AppCompatImageView = view.findViewById(R.id.expandIv)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_convert_gallery, parent, false))
            holder.itemView.setOnClickListener {
                val item = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                if (item.selected) SelectionStore.removeItem(item) else SelectionStore.addItem(item)
            }
            holder.expand.setOnClickListener {
                val item = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                SelectionStore.tempImages = ArrayList(items)
                ImgPreviewActivity.startMulti(this@Img2PDFChooseActivity, item.id, "", false, null)
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            Glide.with(holder.icon).load(item.oriPath ?: item.path).centerCrop().into(holder.icon)
            holder.frame.isSelected = item.selected
            holder.index.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            holder.index.text = item.selectIndex.toString()
        }
    }
}
