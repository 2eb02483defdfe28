package app.ixmeren

import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

/** A step the camera runs (ClickActionHandler kind 0): kind 0 hands the gallery's picked images on as the camera's pictures. */
class ContainerNode(val kind: Int, val target: Any, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as CameraActivity).finishWithCameraResult(
                ArrayList((arg as List<*>).mapNotNull { (it as? ImageItem)?.let { image -> image.path ?: image.filePath } })
            )
        }
    }
}
