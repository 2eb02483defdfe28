package app.dialog2

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.analytics2.TrackingHelper
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R
import preview.callbacks.ClickActionListener
import preview.callbacks.DataHolder

/**
 * The office viewer's more menu for the file on show: rename (ClickActionListener kind 6), share
 * (ActionClickListener2 kind 8), favourite (callbacks3.ActionClickListener kind 7), save as PDF
 * (callbacks3.ViewActionListener kind 14), feedback (PdfActionClickListener kind 13) and delete
 * (PdfOptionClickListener kind 13); the viewer is the target of [actionHandler].
 */
class WpsMoreMenuDialog(
    context: Context,
    @JvmField val fileItem: FileItem,
    @JvmField var actionHandler: DataHolder?
) : AppCompatDialog(context) {
    @JvmField var favorite = fileItem.favorite == 1
    var favoriteView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        fun row(text: Int, listener: android.view.View.OnClickListener) =
            TextView(context).also { it.setText(text); it.setPadding(48, 32, 48, 32); it.setOnClickListener(listener); rows.addView(it) }
        row(R.string.wps_menu_rename, ClickActionListener(this, 6))
        row(R.string.pdf_more_menu_share, app.listeners2.ActionClickListener2(this, 8))
        favoriteView = row(R.string.wps_menu_favorite, app.callbacks3.ActionClickListener(this, 7))
        row(R.string.wps_menu_save, app.callbacks3.ViewActionListener(this, 14))
        row(R.string.pdf_more_menu_feedback, app.callbacks3.PdfActionClickListener(this, 13))
        row(R.string.pdf_more_menu_delete, app.callbacks3.PdfOptionClickListener(this, 13))
        updateFavoriteItem(favorite)
        setContentView(rows)
    }

    /** Logs a row's step for the file on show. */
    fun logAction(action: String?) {
        TrackingHelper.logIfValid(context, action, fileItem.path)
    }

    /** The favourite row shows whether the file is a favourite now. */
    fun updateFavoriteItem(favorite: Boolean) {
        favoriteView?.isSelected = favorite
    }

    /** Who saves the file on show (the save row: ViewActionListener kind 14). */
    fun interface SaveListener {
        fun showSaveDialog()
    }
    @JvmField var listener: SaveListener? = null
}
