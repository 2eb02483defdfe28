package app.insets

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.pdfviewer.ViewUtils
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

fun PDFPreviewActivity.collectFlow(flow: Flow<Any?>, value: FlowListener<Any?>) {
    ViewUtils.getOrCreateScope(this).launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value.onValue(it) }
        }
    }
}
