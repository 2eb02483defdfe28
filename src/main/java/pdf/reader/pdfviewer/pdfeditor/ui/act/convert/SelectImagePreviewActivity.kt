package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import androidx.appcompat.app.AppCompatActivity

/** The preview of the images picked for a PDF (images to PDF); its view model comes from app.callbacks3.LaunchInvoker kind 3. */
class SelectImagePreviewActivity : AppCompatActivity() {
    companion object

    /** Its view model, made by LaunchInvoker kind 3 (app.ui.tasks.ViewActionTask kind 3 reads its images). */
    val viewModel by lazy { app.callbacks3.LaunchInvoker(this, 3).invoke() as app.viewmodel.SelectImageViewModel }

    /** A pick changed (ClickActionHandler kind 3): the picked images are posted again, so their observers redraw. */
    fun refreshSelection() {
        viewModel.images.value = gallery.selection.SelectionStore.items.value ?: ArrayList()
    }
}
