package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.PdfMoreMenuBinding
import app.dialog3.BaseBottomSheetDialog
import app.gate.FeatureGate
import app.pdffiles.FileItem
import app.support.LogUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper

/**
 * The more menu of a PDF row in the file lists (the search and folder screens): missing from the
 * tree, written from its item listeners (ChoiceClickListener, OptionClickListener,
 * FavoriteClickListener, ToggleClickListener, ActionClickListener, PromoClickListener) and the
 * implementers of its listener. It shows on the PDF more menu's layout (the viewer's
 * PdfMoreMenuDialog has the same one). [menuType] is 2 for a locked file, 1 for an open one.
 */
class MoreMenuDialog(
    context: Context,
    @JvmField val item: FileItem,
    @JvmField val label: String,
    @JvmField val listener: MoreMenuListener?,
    @JvmField val source: Int
) : BaseBottomSheetDialog<PdfMoreMenuBinding>(context) {

    /** The steps of the menu's items; the names are the decompiler's, as the implementers have them. */
    interface MoreMenuListener {
        fun onOpen(item: FileItem?)
        fun onShare(item: FileItem?)
        fun onRename(item: FileItem?)
        fun onDelete(item: FileItem?)
        fun onFavoriteToggle(item: FileItem?, locked: Boolean)
        fun onMove(item: FileItem?)
        fun onPrint(item: FileItem?)
        fun onAddDesktop(item: FileItem?, favorite: Boolean)
        fun onCompress(item: FileItem?, locked: Boolean)
        fun onSplit(item: FileItem?, locked: Boolean)
        fun onMerge(item: FileItem?, locked: Boolean, longImage: Boolean)
        fun onSetPassword(item: FileItem?)
        fun onManagePages(item: FileItem?, locked: Boolean)
        fun onDetails(item: FileItem?)
        fun onConvertImage(item: FileItem?, locked: Boolean)
        fun onRemove(item: FileItem?)
        fun onSelectionChange(item: FileItem?, locked: Boolean)
    }

    @JvmField
    var menuType = 0

    @JvmField
    var isFavorite = false

    override fun hasDragHandle(): Boolean = false

    override fun isTallSheet(): Boolean = true

    override fun isNestedScrollable(): Boolean = true

    override fun isExpandable(): Boolean = true

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): PdfMoreMenuBinding {
        val view = layoutInflater.inflate(R.layout.show_pdf_more_menu_dialog, parent, false)
        return PdfMoreMenuBinding.bind(view)
    }

    override fun bindViews() {
        val b = binding!!
        menuType = if (item.isEncrypted) 2 else 1
        b.diaMainMoreName.text = StringDecoder.getDisplayName(item)
        b.tvPath.text = item.path
        DocumentHelper.setFileIcon(b.itemIcon, item)
        isFavorite = item.favorite == 1
        updateFavoriteState(isFavorite)
        // feedback's step is in no class of the tree, so it doesn't show
        b.showPdfMenuFeedback.visibility = View.GONE
        b.rlTitleWrapper.setOnClickListener(ChoiceClickListener(this, 0))
        // The listener names don't match the rows: FolderItemListener2 asks before deleting in
        // onShare (ChoiceClickListener kind 1) and shares in onDelete (OptionClickListener kind 1).
        b.showPdfMenuDelete.setOnClickListener(ChoiceClickListener(this, 1))
        b.showPdfMenuRename.setOnClickListener(OptionClickListener(this, 0))
        b.showPdfMenuShare.setOnClickListener(OptionClickListener(this, 1))
        b.showPdfMenuFavorite.setOnClickListener(FavoriteClickListener(this, 0))
        b.showPdfMenuPrint.setOnClickListener(FavoriteClickListener(this, 1))
        // Split: onConvertImage (MultiClickListener kind 12) opens SplitPdfActivity in both listeners; onSplit opens the page manager.
        b.showPdfMenuSplit.setOnClickListener(app.ixmeren.MultiClickListener(this, 12))
        b.showPdfSetPassword.setOnClickListener(PromoClickListener(this, 0))
        b.clMoreMenuCompressPdf.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 8))
        // merge (ViewClickHandler kind 14), to images and to one long image (ClickListener kind 9, PdfActionClickListener kind 9),
        // move (ViewActionListener kind 10), to Word (PromoClickListener's last kind)
        b.showPdfMenuMerge.setOnClickListener(app.ixmeren.ViewClickHandler(this, 14))
        b.clMoreMenuPdf2Img.setOnClickListener(app.listeners2.ClickListener(this, 9))
        b.clMoreMenuPdf2LongImg.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 9))
        b.root.findViewById<View>(R.id.show_pdf_menu_move).setOnClickListener(app.callbacks3.ViewActionListener(this, 10))
        b.root.findViewById<View>(R.id.show_pdf_menu_to_word).setOnClickListener(PromoClickListener(this, 1))
        // the PDF-to-Word runtime's state: the badge, and the conversion asked for once its library is in (DispatchRunnable2 kind 8)
        app.runtime.CoreRuntime.state.observe(this) { app.callbacks3.DispatchRunnable2(8, this, it).run() }
        // in languages whose words run long, the new tags take one size (MultiArgRunnable kind 6)
        if (app.support.LocaleUtils.needsAutoSize(context)) b.tvNewTagCompressPdf.post(app.callbacks3.MultiArgRunnable(6, this, b.tvNewTagCompressPdf, arrayOf(b.tvNewTagPdf2Img, b.tvNewTagPdf2LongImg)))
    }

    fun updateFavoriteState(favorite: Boolean) {
        val b = binding ?: return
        val drawable = ContextCompat.getDrawable(context,
            if (favorite) R.drawable.ic_home_favorite_menu_selected else R.drawable.ic_home_favorite_list_menu)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        b.showPdfMenuFavorite.setCompoundDrawables(null, drawable, null, null)
        b.showPdfMenuFavorite.text = context.getString(if (favorite) 2131952581 else 2131951941)
        b.itemFavoriteIcon.visibility = if (favorite) View.VISIBLE else View.GONE
    }

    /** Logs the step with the menu's state, as the other more menus do. */
    fun logDebugInfo(step: String) {
        LogUtils.logInfo(StringBuilder(step).append(' ').append(label).append(' ').append(menuType)
            .append(' ').append(listener != null).append(' ').append(source).append(' ').append(item.path).toString())
    }

    /** Reports the chosen item for the screen that opened the menu. */
    fun logPath(step: String) {
        if (label.isEmpty()) return
        TrackingHelper.logInternal(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""),
            StringBuilder(label).append(step).toString())
    }

    /** Set while a step loads: the details (PdfActionRunner kind 6 clears it as it opens them), or the PDF-to-Word library (DispatchRunnable2 kind 8 closes the menu once loaded). */
    @JvmField var isLoading = false

    /** Draws the file's icon again (MultiArgRunnable kind 6, once the texts are sized). */
    fun updateThumbnail() {
        val b = binding ?: return
        DocumentHelper.setFileIcon(b.itemIcon, item)
    }
}
