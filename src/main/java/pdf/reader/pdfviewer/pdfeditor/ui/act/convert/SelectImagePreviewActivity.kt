package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import androidx.appcompat.app.AppCompatActivity

/** The preview of the images picked for a PDF (images to PDF); its view model comes from app.callbacks3.LaunchInvoker kind 3. */
class SelectImagePreviewActivity : AppCompatActivity() {
    companion object {
        @JvmField val COMPANION = this
    }

    /** Its view model, made by LaunchInvoker kind 3 (app.ui.tasks.ViewActionTask kind 3 reads its images). */
    val viewModel by lazy { app.callbacks3.LaunchInvoker(this, 3).invoke() as app.viewmodel.SelectImageViewModel }

    /** A pick changed (ClickActionHandler kind 3): the picked images are posted again, so their observers redraw. */
    fun refreshSelection() {
        viewModel.images.value = gallery.selection.SelectionStore.items.value ?: ArrayList()
    }

    /** The preview list's listener (SwitchSupplier kind 2 builds the list with it): a tap shows the image, a remove drops its pick. */
    class PreviewListener(val activity: SelectImagePreviewActivity) : ui.convert.adapter.ImgPreviewAdapter.ItemActionListener {
        override fun onItemSelected(item: app.pagestate.ImageItem, position: Int) {
            activity.refreshSelection()
        }

        override fun onItemRemoved(item: app.pagestate.ImageItem, position: Int) {
            gallery.selection.SelectionStore.removeItem(item)
            activity.refreshSelection()
        }
    }

    /** The preview list (SwitchSupplier kind 2 makes it). */
    val adapter by lazy { app.ixmeren.SwitchSupplier(this, 2).invoke() as ui.convert.adapter.ImgPreviewAdapter }

    /** Hears a pick change of a row (ItemChangeRunnable redraws that row). */
    class SelectCallback(val activity: SelectImagePreviewActivity)
}
