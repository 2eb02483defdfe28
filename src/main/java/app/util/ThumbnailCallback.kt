package app.util

import android.graphics.Bitmap
import app.binding.PdfMoreMenuBinding
import app.dialog2.PdfMoreMenuDialog

/** Puts the rendered first page on the more menu's file icon while the menu shows. */
class ThumbnailCallback(private val dialog: PdfMoreMenuDialog) {
    fun onThumbnail(bitmap: Bitmap) {
        val binding = dialog.binding as PdfMoreMenuBinding? ?: return
        if (dialog.isShowing) binding.itemIcon.setImageBitmap(bitmap)
    }
}
