package app.dialog2

import app.callbacks2.TaskRunnable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.imageview.ShapeableImageView
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewResultCallback
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import lib.editor.pdfeditor.PdfLoadTask
import pdf.reader.pdfviewer.pdfeditor.utils.PdfThumbnailLoader
import app.binding.PdfMoreMenuBinding
import app.dialog3.BaseBottomSheetDialog
import app.pdffiles.FileItem
import app.pdf.preview.ConvertActionCallback
import app.pdf.preview.SplitActionCallback
import app.pdf.preview.MergeActionCallback
import app.util.ThumbnailCallback
import app.support.SystemUtils
import app.support.LogUtils
import app.support.LocaleUtils
import app.views.ViewLookup
import app.textsize.TextSizeHelper
import ads.request.StringDecoder.StringBuilderUtils
import ads.request.StringDecoder.FormatUtils
import ads.request.AdHelpers
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.menu.ActionItem
import android.content.Intent
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.filewatch.FileScanner
import app.gate.FeatureGate
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity

class PdfMoreMenuDialog(
    activity: PDFPreviewActivity,
    @JvmField val pdfItem: FileItem,
    @JvmField val callback: PDFPreviewActivity.MoreMenuCallback?
) : BaseBottomSheetDialog<PdfMoreMenuBinding>(activity) {

    @JvmField
    var menuType = 0
    @JvmField
    var selectedAction: PDFPreviewActivity.MoreMenuActionListener? = null
    @JvmField
    var isFavorite = false
    @JvmField
    var loadTask: PdfLoadTask<*, *, *>? = null

    override fun hasDragHandle(): Boolean = false

    override fun isTallSheet(): Boolean = true

    override fun isNestedScrollable(): Boolean = true

    override fun isExpandable(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): PdfMoreMenuBinding {
        val view = inflater.inflate(R.layout.show_pdf_more_menu_dialog, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.cl_more_menu_compress_pdf
        val compressPdfLayout = ViewLookup.findChild(R.id.cl_more_menu_compress_pdf, view) as LinearLayout?
        if (compressPdfLayout != null) {
            id = R.id.cl_more_menu_pdf_2_img
            val pdf2ImgLayout = ViewLookup.findChild(R.id.cl_more_menu_pdf_2_img, view) as LinearLayout?
            if (pdf2ImgLayout != null) {
                id = R.id.cl_more_menu_pdf_2_long_img
                val pdf2LongImgLayout = ViewLookup.findChild(R.id.cl_more_menu_pdf_2_long_img, view) as LinearLayout?
                if (pdf2LongImgLayout != null) {
                    id = R.id.dia_main_more_name
                    val nameView = ViewLookup.findChild(R.id.dia_main_more_name, view) as AppCompatTextView?
                    if (nameView != null) {
                        id = R.id.item_favorite_icon
                        val favoriteIcon = ViewLookup.findChild(R.id.item_favorite_icon, view) as AppCompatImageView?
                        if (favoriteIcon != null) {
                            id = R.id.item_icon
                            val itemIcon = ViewLookup.findChild(R.id.item_icon, view) as ShapeableImageView?
                            if (itemIcon != null) {
                                id = R.id.item_icon_more
                                if ((ViewLookup.findChild(R.id.item_icon_more, view) as AppCompatImageView?) != null) {
                                    id = R.id.rl_title_wrapper
                                    val titleWrapper = ViewLookup.findChild(R.id.rl_title_wrapper, view) as ConstraintLayout?
                                    if (titleWrapper != null) {
                                        id = R.id.show_pdf_menu_2_img
                                        if ((ViewLookup.findChild(R.id.show_pdf_menu_2_img, view) as AppCompatTextView?) != null) {
                                            id = R.id.show_pdf_menu_2_long_img
                                            if ((ViewLookup.findChild(R.id.show_pdf_menu_2_long_img, view) as AppCompatTextView?) != null) {
                                                id = R.id.show_pdf_menu_compress_pdf
                                                if ((ViewLookup.findChild(R.id.show_pdf_menu_compress_pdf, view) as AppCompatTextView?) != null) {
                                                    id = R.id.show_pdf_menu_delete
                                                    val deleteView = ViewLookup.findChild(R.id.show_pdf_menu_delete, view) as AppCompatTextView?
                                                    if (deleteView != null) {
                                                        id = R.id.show_pdf_menu_favorite
                                                        val favoriteView = ViewLookup.findChild(R.id.show_pdf_menu_favorite, view) as AppCompatTextView?
                                                        if (favoriteView != null) {
                                                            id = R.id.show_pdf_menu_feedback
                                                            val feedbackView = ViewLookup.findChild(R.id.show_pdf_menu_feedback, view) as AppCompatTextView?
                                                            if (feedbackView != null) {
                                                                id = R.id.show_pdf_menu_merge
                                                                val mergeView = ViewLookup.findChild(R.id.show_pdf_menu_merge, view) as AppCompatTextView?
                                                                if (mergeView != null) {
                                                                    id = R.id.show_pdf_menu_print
                                                                    val printView = ViewLookup.findChild(R.id.show_pdf_menu_print, view) as AppCompatTextView?
                                                                    if (printView != null) {
                                                                        id = R.id.show_pdf_menu_rename
                                                                        val renameView = ViewLookup.findChild(R.id.show_pdf_menu_rename, view) as AppCompatTextView?
                                                                        if (renameView != null) {
                                                                            id = R.id.show_pdf_menu_share
                                                                            val shareView = ViewLookup.findChild(R.id.show_pdf_menu_share, view) as AppCompatTextView?
                                                                            if (shareView != null) {
                                                                                id = R.id.show_pdf_menu_split
                                                                                val splitView = ViewLookup.findChild(R.id.show_pdf_menu_split, view) as AppCompatTextView?
                                                                                if (splitView != null) {
                                                                                    id = R.id.show_pdf_set_password
                                                                                    val passwordView = ViewLookup.findChild(R.id.show_pdf_set_password, view) as AppCompatTextView?
                                                                                    if (passwordView != null) {
                                                                                        id = R.id.tv_new_tag_compress_pdf
                                                                                        val newTagCompress = ViewLookup.findChild(R.id.tv_new_tag_compress_pdf, view) as TextView?
                                                                                        if (newTagCompress != null) {
                                                                                            id = R.id.tv_new_tag_pdf_2_img
                                                                                            val newTagPdf2Img = ViewLookup.findChild(R.id.tv_new_tag_pdf_2_img, view) as TextView?
                                                                                            if (newTagPdf2Img != null) {
                                                                                                id = R.id.tv_new_tag_pdf_2_long_img
                                                                                                val newTagPdf2LongImg = ViewLookup.findChild(R.id.tv_new_tag_pdf_2_long_img, view) as TextView?
                                                                                                if (newTagPdf2LongImg != null) {
                                                                                                    id = R.id.tv_path
                                                                                                    val pathView = ViewLookup.findChild(R.id.tv_path, view) as AppCompatTextView?
                                                                                                    if (pathView != null) {
                                                                                                        return PdfMoreMenuBinding(
                                                                                                            view as NestedScrollView,
                                                                                                            compressPdfLayout, pdf2ImgLayout, pdf2LongImgLayout,
                                                                                                            nameView, favoriteIcon, itemIcon, titleWrapper,
                                                                                                            deleteView, favoriteView, feedbackView, mergeView,
                                                                                                            printView, renameView, shareView, splitView,
                                                                                                            passwordView, newTagCompress, newTagPdf2Img,
                                                                                                            newTagPdf2LongImg, pathView
                                                                                                        )
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            AdHelpers.decodeString("", "") + resourceName
        )
    }

    override fun bindViews() {
        (binding!! as PdfMoreMenuBinding).showPdfMenuPrint.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).showPdfMenuMerge.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).showPdfMenuSplit.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).clMoreMenuPdf2Img.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).clMoreMenuPdf2LongImg.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).clMoreMenuCompressPdf.visibility = View.GONE
        (binding!! as PdfMoreMenuBinding).showPdfSetPassword.visibility = View.GONE

        loadTask = PdfThumbnailLoader.load(context, pdfItem.path, ThumbnailCallback(this))

        (binding!! as PdfMoreMenuBinding).tvPath.text = pdfItem.path
        // app.layout.ConstantSupplier (a class of many kinds) holds isSmallScreen; app.device.ScreenUtils has its rule
        if (app.device.ScreenUtils.isSmallScreen(context)) {
            if (LocaleUtils.isThirdLanguage(context)) {
                val pxSize = context.resources.getDimension(R.dimen.sp_10)
                val textViews = listOf(
                    (binding!! as PdfMoreMenuBinding).showPdfMenuRename,
                    (binding!! as PdfMoreMenuBinding).showPdfMenuShare,
                    (binding!! as PdfMoreMenuBinding).showPdfMenuPrint,
                    (binding!! as PdfMoreMenuBinding).showPdfMenuFavorite
                )
                for (textView in textViews) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize)
                }
            }
        }

        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        isFavorite = pdfItem.favorite == 1
        setFavoriteState(isFavorite)

        (binding!! as PdfMoreMenuBinding).diaMainMoreName.text = AdHelpers.getDisplayName(pdfItem)
        DocumentHelper.setFileIcon((binding!! as PdfMoreMenuBinding).itemIcon, pdfItem)

        setClickListeners()
    }

    // Each item's step ran in a class of many kinds (a click dispatcher that also holds other
    // screens' code and can't compile); the dialog runs the step that kind ran on it.
    private fun setClickListeners() {
        val b = binding!! as PdfMoreMenuBinding
        // app.ixmeren.MultiClickListener, kind 13
        b.showPdfMenuPrint.setOnClickListener { runStep { it.activity.printDocument(pdfItem) } }
        b.showPdfMenuRename.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 9))
        // app.dialogs.PageActionClickListener, kind 7
        b.clMoreMenuCompressPdf.setOnClickListener { runStep { it.onExportClick(menuType == 2, pdfItem) } }
        // app.listeners2.ActionClickListener, kind 8
        b.showPdfMenuMerge.setOnClickListener {
            runStep { it.activity.runAction(MergeActionCallback(it.activity, menuType == 2, pdfItem, StringDecoder.decodeString("", ""))) }
        }
        // app.dialogs.PreviewActionClickListener, kind 6
        b.clMoreMenuPdf2Img.setOnClickListener { runStep { it.onConvertClick(menuType == 2, pdfItem) } }
        // app.dialogs.ClickHandler, kind 11
        b.clMoreMenuPdf2LongImg.setOnClickListener {
            runStep { it.activity.performConvertAction(ConvertActionCallback(it.activity, StringDecoder.decodeString("", ""), true, menuType == 2, pdfItem)) }
        }
        // app.dialogs.ActionClickListener, kind 13
        b.showPdfMenuSplit.setOnClickListener {
            runStep { it.activity.runAction(SplitActionCallback(it.activity, menuType == 2, pdfItem, StringDecoder.decodeString("", ""))) }
        }
        // app.listeners2.ClickListener, kind 10
        b.showPdfSetPassword.setOnClickListener { runStep { it.activity.showSetPasswordDialog(menuType == 2, pdfItem) } }
        b.showPdfMenuFavorite.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 10))
        b.showPdfMenuShare.setOnClickListener(app.callbacks3.ViewActionListener(this, 11))
        // app.listeners2.ActionClickListener2, kind 5
        b.showPdfMenuFeedback.setOnClickListener {
            runStep {
                val ctx = it.activity
                TrackingHelper.logInternal(ctx, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                val intent = Intent(ctx, MyFeedbackActivity::class.java)
                intent.putExtra(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                ctx.startActivity(intent)
            }
        }
        // app.callbacks3.ActionClickListener, kind 3
        b.showPdfMenuDelete.setOnClickListener { runStep { it.activity.confirmDelete(pdfItem) } }
        b.rlTitleWrapper.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 10))
    }

    /** The steps' common frame: one click a second, logged, handed to the callback, then the menu closes. */
    private inline fun runStep(step: (PDFPreviewActivity.MoreMenuCallback) -> Unit) {
        if (FeatureGate.canClick()) {
            logAction(StringDecoder.decodeString("", ""))
            callback?.let(step)
            cancel()
        }
    }

    fun showNewTags(textView: TextView, vararg textViews: TextView) {
        try {
            if (LocaleUtils.needsAutoSize(context)) {
                TextSizeHelper.setAutoSizeType(textView, 1)
                TextSizeHelper.setAutoSizeRange(textView, 5, 10, 2)
                textView.post(TaskRunnable(6, this, textView, textViews))
            } else {
                TextSizeHelper.setAutoSizeType(textView, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFavoriteState(isFavorite: Boolean) {
        if (isFavorite) {
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_home_favorite_menu_selected)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            (binding!! as PdfMoreMenuBinding).showPdfMenuFavorite.setCompoundDrawables(null, drawable, null, null)
            val string = this.context.resources.getString(2131952581)
            (binding!! as PdfMoreMenuBinding).showPdfMenuFavorite.text = string
            (binding!! as PdfMoreMenuBinding).itemFavoriteIcon.visibility = View.VISIBLE
        } else {
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_home_favorite_list_menu)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            (binding!! as PdfMoreMenuBinding).showPdfMenuFavorite.setCompoundDrawables(null, drawable, null, null)
            val string = this.context.resources.getString(2131951941)
            (binding!! as PdfMoreMenuBinding).showPdfMenuFavorite.text = string
            (binding!! as PdfMoreMenuBinding).itemFavoriteIcon.visibility = View.GONE
        }
    }

    fun setSelectedAction(item: ActionItem?) {
        this.selectedAction = item as PDFPreviewActivity.MoreMenuActionListener?
    }

    fun refreshFeedbackVisibility() {
        val isFeedbackEnable = AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_NEW_TAG_COMPRESS, false)
        if (isFeedbackEnable) {
            (binding!! as PdfMoreMenuBinding).tvNewTagCompressPdf.visibility = View.VISIBLE
        } else {
            (binding!! as PdfMoreMenuBinding).tvNewTagCompressPdf.visibility = View.GONE
        }
    }

    fun refreshShareVisibility() {
        val isShareEnable = AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_NEW_TAG_PDF_TO_IMAGE, false)
        if (isShareEnable) {
            (binding!! as PdfMoreMenuBinding).tvNewTagPdf2Img.visibility = View.VISIBLE
            (binding!! as PdfMoreMenuBinding).tvNewTagPdf2LongImg.visibility = View.VISIBLE
        } else {
            (binding!! as PdfMoreMenuBinding).tvNewTagPdf2Img.visibility = View.GONE
            (binding!! as PdfMoreMenuBinding).tvNewTagPdf2LongImg.visibility = View.GONE
        }
    }

    fun logAction(action: String) {
        val sb = StringBuilder()
        sb.append(AdHelpers.decodeString("", ""))
        sb.append(action)
        sb.append(AdHelpers.decodeString("", ""))
        StringBuilderUtils.appendValue(sb, menuType, "VCAjYUpMGnMsZTxlMT0=", "pzxK9sTr")
        FormatUtils.appendFlag("VSAAYRpECHQYaQBMInMxZRhlFD0=", "nEtxnYUo", sb, callback != null)
        FormatUtils.appendFlag("VSAYYR1oPQ==", "GEWPsWsL", sb, selectedAction != null)
        if (pdfItem == null) {
            sb.append("")
        } else {
            sb.append(pdfItem.path)
        }
        LogUtils.log(sb.toString())
    }

    fun performFirstClick() {
        if (contentReady) {
            (binding!! as PdfMoreMenuBinding).clMoreMenuCompressPdf.performClick()
        }
    }

    fun performSecondClick() {
        if (contentReady) {
            (binding!! as PdfMoreMenuBinding).showPdfMenuMerge.performClick()
        }
    }

    fun performThirdClick() {
        if (contentReady) {
            (binding!! as PdfMoreMenuBinding).showPdfMenuSplit.performClick()
        }
    }

    override fun onShowPrepared() {
        val task = loadTask
        if (task != null) {
            try {
                task.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadTask = null
        }
    }

    companion object {
        @JvmStatic
        fun refreshMenuItems(dialog: PdfMoreMenuDialog) {
            if (dialog.menuType != 0 && dialog.isShowing) {
                val isRtl = SystemUtils.isRtlLayout(dialog.context)
                val type = dialog.menuType
                when (type) {
                    -1 -> {
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuPrint.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuMerge.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2Img.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2LongImg.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuSplit.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.visibility = View.GONE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuCompressPdf.visibility = View.GONE
                    }
                    1 -> {
                        val drawable = ContextCompat.getDrawable(dialog.context, R.drawable.pdf_ic_more_menu_password)
                        if (!isRtl) {
                            (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        } else {
                            (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        }
                        val string = dialog.context.resources.getString(2131952585)
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.text = string
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuPrint.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuMerge.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuSplit.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2Img.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2LongImg.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuCompressPdf.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.visibility = View.VISIBLE
                        dialog.showNewTags(
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagPdf2LongImg,
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagPdf2Img,
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagCompressPdf
                        )
                        dialog.refreshShareVisibility()
                        dialog.refreshFeedbackVisibility()
                    }
                    2 -> {
                        val drawable = ContextCompat.getDrawable(dialog.context, R.drawable.pdf_ic_more_menu_unlock)
                        if (!isRtl) {
                            (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        } else {
                            (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        }
                        val string = dialog.context.resources.getString(2131952490)
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.text = string
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuPrint.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuMerge.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfMenuSplit.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2Img.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuPdf2LongImg.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).clMoreMenuCompressPdf.visibility = View.VISIBLE
                        (dialog.binding!! as PdfMoreMenuBinding).showPdfSetPassword.visibility = View.VISIBLE
                        dialog.showNewTags(
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagPdf2LongImg,
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagPdf2Img,
                            (dialog.binding!! as PdfMoreMenuBinding).tvNewTagCompressPdf
                        )
                        dialog.refreshShareVisibility()
                        dialog.refreshFeedbackVisibility()
                    }
                }
            }
        }
    }
}
