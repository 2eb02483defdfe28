package app.dialog2

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.n_2
import app.binding.DialogMoreMenuBinding
import app.ixmeren.MultiClickListener
import app.ixmeren.ViewClickDispatcher
import app.ixmeren.ViewClickHandler
import app.callbacks3.ClickDispatcher2
import app.callbacks3.DispatchRunnable2
import app.callbacks3.PdfActionClickListener
import app.dialog3.BaseBottomSheetDialog
import app.dialogs.ClickHandler
import app.dialogs.PreviewActionClickListener
import app.listeners2.ClickListener
import app.listeners2.ItemClickListener
import app.listeners2.MenuClickListener
import app.device.ScreenUtils
import app.files.FileNameUtils
import app.menu.ActionItem
import app.pdf.loader.FileMode
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.support.FileTypeUtil
import app.support.LocaleUtils
import app.support.LogUtils
import app.support.TextViewUtils
import app.widget.pinshortcut.ShortcutHelper
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class FileMoreMenu(
    activity: n_2,
    val item: FileItem,
    val mode: FileMode,
    val source: Int,
    val label: String,
    val callback: FileActionListener?
) : BaseBottomSheetDialog<DialogMoreMenuBinding>(activity, null) {
    interface FileActionListener {
        fun onPrint(item: FileItem?)
        fun onShare(item: FileItem?)
        fun onRename(item: FileItem?)
        fun onMove(item: FileItem?)
        fun onDelete(item: FileItem?)
        fun onFavoriteChanged(item: FileItem, favorite: Boolean)
        fun onShortcutChanged(item: FileItem?, added: Boolean)
        fun onOpen(item: FileItem)
        fun onLockChanged(item: FileItem?, lock: Boolean)
    }

    var favorite = false

    @JvmField
    var listener: ActionItem? = null

    @Volatile
    var loadState = 0

    @Volatile
    var cancelled = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogMoreMenuBinding {
        return DialogMoreMenuBinding.inflate(inflater, parent, false)
    }

    override fun bindViews() {
        binding!!.diaMainMoreName.text = StringDecoder.getDisplayName(item)
        binding!!.tvPath.text = item.path
        val imageRes: Int
        val fileType = FileTypeUtil.getFileType(item)
        val isFileCsv =
            item.path?.substringAfterLast('.', "")
                ?.equals(StringDecoder.decode("", ""), ignoreCase = true) ?: false
        imageRes = if (fileType == 3) {
            R.drawable.ic_filetype_word_more
        } else if (fileType == 4) {
            if (isFileCsv) R.drawable.ic_filetype_csv_more else R.drawable.ic_filetype_excel_more
        } else if (fileType == 5) {
            R.drawable.ic_filetype_ppt_more
        } else if (fileType == 6) {
            R.drawable.ic_filetype_txt_more
        } else {
            R.drawable.ic_home_pdf_place_holder_icon
        }
        binding!!.itemIcon.setImageResource(imageRes)
        favorite = item.favorite == 1
        setFavoriteState(favorite)
        if (ScreenUtils.isSmallScreen(
                context
            ) && LocaleUtils.isThirdLanguage(context) && (isRecentMode)
        ) {
            val textSizeSmall = context.resources.getDimension(R.dimen.sp_10)
            binding!!.showWpsMenuRename.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
            binding!!.showWpsMenuShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
            binding!!.showWpsMenuPrint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
            binding!!.showWpsMenuFavorite.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
        }
        binding!!.showWpsMenuWord2Pdf.setVisibility(if (isRecentMode) View.VISIBLE else View.GONE)
        binding!!.showWpsMenuPrint.setVisibility(if (isRecentMode) View.VISIBLE else View.GONE)
        if (isRecentMode) {
            loadState = 0
            AppExecutors.getInstance().singleThreadExecutor()
                .execute(DispatchRunnable2(9, item.path, this))
            val isShow = AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_WORD_TO_PDF_NEW_TAG, false)
            if (isShow) {
                binding!!.tvNewTagWord2Pdf.visibility = View.VISIBLE
            } else {
                binding!!.tvNewTagWord2Pdf.visibility = View.GONE
            }
            TrackingHelper.logInternal(
                context, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        if (source == 1) {
            binding!!.showWpsMenuRemove.visibility = View.VISIBLE
            binding!!.showWpsMenuRemove.text = context.getString(
                2131952489,
                context.getString(2131952472)
            )
        } else {
            binding!!.showWpsMenuRemove.visibility = View.GONE
        }
        if (isRecentMode) {
            binding!!.showWpsMenuAddShortcut.setVisibility(View.GONE)
        } else {
            updateShortcutVisibility(true)
        }
        binding!!.rlTitleWrapper.setOnClickListener(ClickDispatcher2(this, 12))
        binding!!.showWpsMenuRename.setOnClickListener(ClickHandler(this, 12))
        binding!!.showWpsMenuShare.setOnClickListener(MultiClickListener(this, 8))
        binding!!.showWpsMenuPrint.setOnClickListener(ViewClickDispatcher(this, 14))
        binding!!.showWpsMenuFavorite.setOnClickListener(ViewClickHandler(this, 15))
        binding!!.showWpsMenuMove.setOnClickListener(ClickListener(this, 9))
        binding!!.showWpsMenuRemove.setOnClickListener(MenuClickListener(this, 18))
        binding!!.showWpsMenuDelete.setOnClickListener(ItemClickListener(this, 17))
        binding!!.showWpsMenuWord2Pdf.setOnClickListener(PreviewActionClickListener(this, 14))
        binding!!.showWpsMenuAddShortcut.setOnClickListener(PdfActionClickListener(this, 13))
    }

    fun setFavoriteState(favorite: Boolean) {
        val favoriteIcon = if (favorite) R.drawable.ic_home_favorite_menu_selected
        else R.drawable.ic_home_favorite_list_menu
        val drawable = ContextCompat.getDrawable(context, favoriteIcon)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding!!.showWpsMenuFavorite.setCompoundDrawables(null, drawable, null, null)
        binding!!.showWpsMenuFavorite.text = if (favorite) context.getString(
            2131952581
        ) else context.getString(2131951941)
        binding!!.itemFavoriteIcon.visibility = if (favorite) View.VISIBLE else View.GONE
    }

    val isRecentMode: Boolean
        get() = mode == FileMode.RECENT

    fun setListener(listener: ActionItem) {
        this.listener = listener
    }

    fun logDebugInfo(source: String) {
        val tabName = label
        val fileName = FileNameUtils.getFileNameWithoutExtension(item.path)
        val modeName = mode
        val loadStateValue = loadState
        val cotIsNotNull = callback != null
        val sourceValue = this.source
        val filePath = item.path
        val message = StringBuilder()
            .append(
                StringDecoder.decode(
                    "",
                    ""
                )
            ).append(source)
            .append(StringDecoder.decode("", "")).append(tabName)
            .append(StringDecoder.decode("", "")).append(fileName)
            .append(StringDecoder.decode("", ""))
            .append(modeName).append(StringDecoder.decode("", ""))
            .append(loadStateValue).append(StringDecoder.decode("", ""))
            .append(cotIsNotNull).append(StringDecoder.decode("", ""))
            .append(sourceValue).append(StringDecoder.decode("", ""))
            .append(filePath).toString()
        LogUtils.logInfo(message)
    }

    override fun hasDragHandle(): Boolean = false

    override fun isExpandable(): Boolean {
        return true
    }

    override fun isNestedScrollable(): Boolean {
        return true
    }

    fun updateShortcutVisibility(checkSystemShortcut: Boolean) {
        if (checkSystemShortcut && Build.VERSION.SDK_INT >= 26 && ShortcutHelper.isRequestPinShortcutSupported(
                context
            )
        ) {
            binding!!.showWpsMenuAddShortcut.visibility = View.VISIBLE
            val rootVisibility =
                if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_ADD_SHORTCUT_NEW_TAG, false)) View.VISIBLE else View.GONE
            binding!!.tvNewTagAddShortcut.visibility = rootVisibility
            TextViewUtils.updateEllipsis(
                binding!!.tvNewTagAddShortcut,
                binding!!.ivWpsMenuAddShortcut,
                binding!!.tvWpsMenuAddShortcut,
                binding!!.showWpsMenuAddShortcut
            )
            TrackingHelper.logIfValid(
                context, StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            binding!!.showWpsMenuAddShortcut.visibility = View.GONE
        }
    }

    override fun onShowPrepared() {
        cancelled = true
    }

    fun trackEvent(source: String) {
        val tabName = label
        if (tabName.isEmpty()) return
        val fileName = FileNameUtils.getFileNameWithoutExtension(item.path)
        TrackingHelper.logInternal(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringBuilder(tabName).append(StringDecoder.decode("", "")).append(fileName)
                .append(StringDecoder.decode("", "")).append(source).toString()
        )
    }
}
