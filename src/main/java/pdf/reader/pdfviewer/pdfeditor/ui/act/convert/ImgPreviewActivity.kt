package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import app.pagestate.ImageItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.data2.ReaderSettings
import app.support.ToastUtil
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.R
import ui.convert.adapter.ImgPreviewHelper

/**
 * Full-screen preview of the chooser's images (SelectionStore.tempImages), opened at the tapped
 * one; the box picks or drops the image shown, as a tap in the chooser does.
 */
class ImgPreviewActivity : AppCompatActivity() {

    companion object {
        @JvmField val COMPANION = this
        const val EXTRA_ID = "id"
        const val EXTRA_FROM = "from"
        const val EXTRA_ADD_MODE = "add_mode"
        const val EXTRA_PATH = "extra_path"
        const val EXTRA_SINGLE = "single"

        @JvmStatic
        fun startMulti(context: Context, id: Long, from: String?, addMode: Boolean, extraPath: String?) {
            context.startActivity(
                Intent(context, ImgPreviewActivity::class.java)
                    .putExtra(EXTRA_ID, id).putExtra(EXTRA_FROM, from)
                    .putExtra(EXTRA_ADD_MODE, addMode).putExtra(EXTRA_PATH, extraPath)
            )
        }

        @JvmStatic
        fun startSingle(context: Context, id: Long, from: String?) {
            context.startActivity(
                Intent(context, ImgPreviewActivity::class.java)
                    .putExtra(EXTRA_ID, id).putExtra(EXTRA_FROM, from).putExtra(EXTRA_SINGLE, true)
            )
        }
    }

    lateinit var adapter: ImgPreviewHelper
    lateinit var pager: ViewPager2
    private lateinit var pickBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_preview)
        adapter = ImgPreviewHelper(ArrayList(SelectionStore.tempImages ?: emptyList()))
        pager = findViewById(R.id.img_preview_pager)
        pickBox = findViewById(R.id.img_preview_pick)
        pager.adapter = adapter
        pager.setCurrentItem(maxOf(0, adapter.findPositionById(intent.getLongExtra(EXTRA_ID, -1))), false)
        adapter.currentPosition = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.currentPosition = position
                showPick()
            }
        })
        pickBox.setOnClickListener(app.callbacks3.ViewActionListener(this, 3))
        convertButton = findViewById(R.id.img_preview_convert)
        recyclerView = findViewById(R.id.img_preview_strip)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = previewAdapter.value
        replaceMode = intent.getBooleanExtra(EXTRA_SINGLE, false)
        // The picks' observer: the button, the strip of picks and the box follow each pick or drop.
        SelectionStore.items.observe(this) { ActionDispatcher(this, 1).invoke(it) }
        showPick()
    }

    private fun showPick() {
        pickBox.isChecked = adapter.getItem(pager.currentItem)?.selected == true
    }

    /**
     * Picks the image shown (the only pick in single mode) or drops it; as a tap in the chooser
     * (ItemClickListener), an image that can't be read, or one past the pick limit, is not picked.
     */
    fun togglePick() {
        val item = adapter.getItem(pager.currentItem) ?: return
        val max = ReaderSettings.getMaxNumber()
        when {
            item.selected -> SelectionStore.removeItem(item)
            item.isUnavailable() -> ToastUtil.showShortToast(this, getString(R.string.string_short_convert_cant_open))
            intent.getBooleanExtra(EXTRA_SINGLE, false) -> SelectionStore.setSingleItem(item)
            SelectionStore.getItems().size >= max -> ToastUtil.showShortToast(this, getString(R.string.convert_max_images, max))
            else -> SelectionStore.addItem(item)
        }
        showPick()
    }

    // Members ActionDispatcher kind 1 (the picks' observer) reads.
    lateinit var convertButton: TextView
    /** The strip of picked images under the pager. */
    lateinit var recyclerView: RecyclerView
    /** Single pick: the pick replaces an image, the button says so rather than counting. */
    var replaceMode = false
    /** The strip's adapter (pdf.convert.handlers.ActivityInitializer kind 1). */
    val previewAdapter = lazy { pdf.convert.handlers.ActivityInitializer(this, 1).invoke() as ui.convert.adapter.ImgPreviewAdapter }
    /** The pager's adapter. */
    val previewHelper: Lazy<ImgPreviewHelper> = lazy { adapter }
    /** The picked images. */
    val imageList: ArrayList<ImageItem> get() = SelectionStore.getItems()

    /** The box shows whether the image on the page is picked. */
    fun updateState(shownPicked: Boolean) {
        pickBox.isChecked = shownPicked
    }

    /** The preview list's listener (pdf.convert.handlers.ActivityInitializer kind 1 builds the list with it): a remove drops the image's pick. */
    class ItemListener(val activity: ImgPreviewActivity) : ui.convert.adapter.ImgPreviewAdapter.ItemActionListener {
        override fun onItemSelected(item: app.pagestate.ImageItem, position: Int) {}

        override fun onItemRemoved(item: app.pagestate.ImageItem, position: Int) {
            gallery.selection.SelectionStore.removeItem(item)
        }
    }

    /** A control of the screen tapped (ViewActionListener kind 3): the pick box is its one control. */
    fun handleClick(v: android.view.View) = togglePick()
}
