package app.dialog2

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.DialogMoreMenuBinding
import app.dialog3.BaseBottomSheetDialog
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
import androidx.core.content.pm.ShortcutManagerCompat
import app.gate.FeatureGate
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class FileMoreMenu(
    activity: FragmentActivity,
    val item: FileItem,
    val mode: FileMode,
    val source: Int,
    val label: String,
    val callback: FileActionListener?
) : BaseBottomSheetDialog<DialogMoreMenuBinding>(activity) {
    interface FileActionListener {
        fun onPrint(item: FileItem)
        fun onShare(item: FileItem)
        fun onRename(item: FileItem)
        fun onMove(item: FileItem)
        fun onDelete(item: FileItem)
        fun onFavoriteChanged(item: FileItem, favorite: Boolean)
        fun onShortcutChanged(item: FileItem, added: Boolean)
        fun onOpen(item: FileItem)
        fun onLockChanged(item: FileItem, lock: Boolean)
    }

    var favorite = false

    @JvmField
    var listener: ActionItem? = null

    @JvmField
    @Volatile
    var loadState = 0

    @JvmField
    @Volatile
    var cancelled = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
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
            // DispatchRunnable2 kind 9 (a class of many kinds, out of the build) ran this check on the
            // single thread: FileAccessChecker.current is not in the build, so no checker answers.
            AppExecutors.getInstance().singleThreadExecutor
                .execute { AppExecutors.getInstance().mainExecutor.execute(DelayedDialogRunnable(this, false, false)) }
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
        // Each item's step ran in a click dispatcher of many kinds (out of the build), and the classes
        // and kinds named here had been mixed up: the menu runs the step of the dispatcher kind whose
        // callback method does what the item says (the callback's method names are the decompiler's).
        val b = binding!!
        // app.ixmeren.ViewClickHandler, kind 18
        b.rlTitleWrapper.setOnClickListener { runStep { it.onOpen(item) } }
        // app.ixmeren.MultiClickListener, kind 17
        b.showWpsMenuRename.setOnClickListener { runStep { it.onRename(item) } }
        // app.dialogs.PreviewActionClickListener, kind 8 (onMove sends the file)
        b.showWpsMenuShare.setOnClickListener { runStep { it.onMove(item) } }
        // app.dialogs.ClickHandler, kind 14 (onFavoriteChanged opens the file, with its password when locked)
        b.showWpsMenuPrint.setOnClickListener {
            if (FeatureGate.isAllowed() && loadState != 0) {
                logAndRun { it.onFavoriteChanged(item, loadState == 2) }
            }
        }
        // app.dialogs.ActionClickListener, kind 15 (onShortcutChanged keeps the favourite flag)
        b.showWpsMenuFavorite.setOnClickListener {
            if (FeatureGate.isOpen()) {
                val isFavorite = favorite
                logDebugInfo(StringDecoder.decode("", ""))
                trackEvent(StringDecoder.decode("", ""))
                callback?.onShortcutChanged(item, isFavorite)
                favorite = !isFavorite
                item.favorite = if (isFavorite) 0 else 1
                setFavoriteState(!isFavorite)
            }
        }
        // app.ixmeren.ViewClickDispatcher, kind 9 (onPrint opens the folder screen to move the file)
        b.showWpsMenuMove.setOnClickListener { runStep { it.onPrint(item) } }
        b.showWpsMenuRemove.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 12))
        // app.listeners2.ActionClickListener, kind 12
        b.showWpsMenuDelete.setOnClickListener { runStep { it.onDelete(item) } }
        // onLockChanged converts the Word file
        b.showWpsMenuWord2Pdf.setOnClickListener(app.listeners2.ClickListener(this, 14))
        // onShare adds the home-screen shortcut
        b.showWpsMenuAddShortcut.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 13))
    }

    /** The items' common frame: one click a second, logged, handed to the callback, then the menu closes. */
    private inline fun runStep(step: (FileActionListener) -> Unit) {
        if (FeatureGate.canClick()) logAndRun(step)
    }

    private inline fun logAndRun(step: (FileActionListener) -> Unit) {
        logDebugInfo(StringDecoder.decode("", ""))
        trackEvent(StringDecoder.decode("", ""))
        callback?.let(step)
        cancel()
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
        if (checkSystemShortcut && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ShortcutManagerCompat.isRequestPinShortcutSupported(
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
