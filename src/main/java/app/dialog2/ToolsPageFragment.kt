package app.dialog2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.insets.ActivityUtils.findActivity
import app.analytics2.TrackingHelper
import app.binding.HomeAddFunctionBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManagers
import app.cache.ConfigKeys
import app.cache.MultiTypeItem
import app.callbacks2.PageManagerStateListener
import app.callbacks2.ViewEventCallback
import app.core.CoreRuntime
import app.dialog3.BaseBottomSheetDialog
import app.host.HostActivity
import app.device.ScreenUtils
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import ads.request.StringDecoder.EventContextCodec
import ads.request.StringDecoder
import app.support.LocaleUtils
import app.text.StringBuilderFactory
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class ToolsPageFragment(
    context: Context,
    private val eventSource: String,
    private val spanCount: Int,
    private val isListMode: Boolean,
    private val showOptionalTool: Boolean,
    private val showLastTool: Boolean,
    private val showTrackedTool: Boolean,
    private val showSecondTrackedTool: Boolean,
    @JvmField val listener: ToolsPageListener
) : BaseBottomSheetDialog<HomeAddFunctionBinding>(context), View.OnClickListener, DefaultLifecycleObserver, Observer<Int?> {

    private val showMainTool = true
    private val showSecondaryTool = true
    private val showExtraTool = true
    @JvmField var pendingAction = true

    @JvmField var isTracking = false

    private var adapter: ToolsPageAdapter? = null

    @JvmField val tools: ArrayList<MultiTypeItem> = ArrayList()

    interface ToolsPageListener {
        fun onCloseRequested(fromUser: Boolean)

        fun onCreateFolder()

        fun onAddPdf()

        fun onImportPdf()

        fun onScanRequested()

        fun onMergeRequested()

        fun onSplitRequested()

        fun onCompressRequested()

        fun onConvertRequested()

        /** The tool cards' steps (ViewEventCallback): the tips were cleared; a tool was picked. */
        fun onPrefsCleared() {}

        fun onToolSelected() {}
    }

    override fun isExpandable(): Boolean {
        return true
    }

    override fun isNestedScrollable(): Boolean {
        return true
    }

    override fun onShowPrepared() {
        isTracking = false
        CoreRuntime.toolUpdates.register(this)
        val activity = findActivity(context)
        val registry: HostActivity? = if (activity is HostActivity) activity else null
        registry?.lifecycle?.removeObserver(this)

        if (pendingAction && pendingOpen) {
            pendingOpen = false
            BroadcastManagers.getInstance(context).sendBroadcast(
                Intent(
                    StringDecoder.decodeString(
                        "",
                        ""
                    )
                )
            )
        }
    }

    override fun onAfterShow() {
        CoreRuntime.toolUpdates.unregister(this)
        val activity = findActivity(context)
        val registry: HostActivity? = if (activity is HostActivity) activity else null
        registry?.lifecycle?.addObserver(this)

        if (!TextUtils.isEmpty(eventSource)) {
            TrackingHelper.logInternal(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                eventSource
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        isTracking = false
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onChanged(value: Int?) {
        // On the main thread, the tools grid shows the tools' status.
        val handler = AppExecutors.getInstance().mainExecutor
        handler.execute { if (value != null) adapter?.setStatus(when (value) { CoreRuntime.STATUS_RUNNING -> 1; CoreRuntime.STATUS_PAUSED -> 2; else -> 0 }) }
    }

    fun dismissAndNotify(fromUser: Boolean) {
        if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.TOOL_PICK_FLAG, false)) {
            AppPrefs.getInstance().putBoolean(AppPrefs.TOOL_PICK_FLAG, false)
        }
        if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.TOOL_PICK_EXTRA_FLAG, false)) {
            AppPrefs.getInstance().putBoolean(AppPrefs.TOOL_PICK_EXTRA_FLAG, false)
        }
        listener.onCloseRequested(fromUser)
        dismiss()
    }

    fun logClickEvent(value: String) {
        if (!TextUtils.isEmpty(eventSource)) {
            TrackingHelper.logInternal(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                EventContextCodec.appendDecoded(
                    "Xw==",
                    "FmWSFN3j",
                    value,
                    StringBuilderFactory.create(eventSource)
                )
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.create_folder_ll,
            R.id.create_folder_vertical_ll -> {
                logClickEvent(StringDecoder.decodeString("", ""))
                AppPrefs.getInstance().putBoolean(AppPrefs.CREATE_FOLDER_NEW_FLAG, false)
                AppPrefs.getInstance().save()
                (binding as HomeAddFunctionBinding).newFlagFl.visibility =
                    View.GONE
                pendingAction = false
                listener.onCreateFolder()
                dismiss()
            }

            R.id.import_pdf_ll,
            R.id.import_pdf_vertical_ll -> {
                logClickEvent(StringDecoder.decodeString("", ""))
                pendingAction = false
                listener.onImportPdf()
                dismiss()
            }

            R.id.add_pdf_vertical_ll -> {
                pendingAction = false
                listener.onAddPdf()
                dismiss()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): HomeAddFunctionBinding {
        return HomeAddFunctionBinding.inflate(inflater, parent)
    }

    override fun initViews() {
        val arrayList = tools
        if (showMainTool) {
            arrayList.add(MultiTypeItem(ConfigKeys.MAIN_TOOL))
        }
        if (showSecondaryTool) {
            arrayList.add(MultiTypeItem(ConfigKeys.SECONDARY_TOOL))
        }
        if (showTrackedTool) {
            TrackingHelper.logInternal(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )

            arrayList.add(MultiTypeItem(ConfigKeys.TRACKED_TOOL))
        }

        if (showSecondTrackedTool) {
            TrackingHelper.logInternal(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )

            arrayList.add(MultiTypeItem(ConfigKeys.SECOND_TRACKED_TOOL))
        }
        if (showExtraTool) {
            arrayList.add(MultiTypeItem(ConfigKeys.EXTRA_TOOL))
        }
        if (showOptionalTool) {
            arrayList.add(MultiTypeItem(ConfigKeys.OPTIONAL_TOOL))
        }
        if (showLastTool) {
            arrayList.add(MultiTypeItem(ConfigKeys.LAST_TOOL))
        }
        adapter = ToolsPageAdapter(context, arrayList, ViewEventCallback(this))

        val toolsAdapter = adapter
        if (toolsAdapter != null) {
            toolsAdapter.setSpanSizeLookup(PageManagerStateListener(this))
        }
    }

    override fun bindViews() {
        if (!TextUtils.isEmpty(eventSource)) {
            TrackingHelper.logInternal(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
        }
        if (isListMode) {
            (binding as HomeAddFunctionBinding).manageLayout.visibility =
                View.GONE
            (binding as HomeAddFunctionBinding).manageVerticalLayout.visibility =
                View.VISIBLE
        } else {
            (binding as HomeAddFunctionBinding).manageLayout.visibility =
                View.VISIBLE
            (binding as HomeAddFunctionBinding).manageVerticalLayout.visibility =
                View.GONE
        }
        // On small screens some locales get smaller action labels
        if (ScreenUtils.isSmallScreen(context)) {
            val useSmallText =
                if (LocaleUtils.isSecondLanguage(context) || LocaleUtils.isFifthLanguage(context)) {
                    true
                } else {
                    try {
                        var language = LocaleUtils.getSavedLanguage(context)
                        if (TextUtils.isEmpty(language)) {
                            language = LocaleUtils.getSystemLocale()!!.language
                        }
                        StringDecoder.decodeString("", "").equals(language, true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                }
            if (useSmallText) {
                val dimensionPixelOffset = context.resources.getDimension(R.dimen.sp_11)
                (binding as HomeAddFunctionBinding).importPdfTv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    dimensionPixelOffset
                )
                (binding as HomeAddFunctionBinding).createFolderTv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    dimensionPixelOffset
                )
            }
        }
        if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.CREATE_FOLDER_NEW_FLAG, false)) {
            (binding as HomeAddFunctionBinding).newFlagFl.visibility =
                View.VISIBLE
        }
        (binding as HomeAddFunctionBinding).importPdfLayout.setOnClickListener(this)
        (binding as HomeAddFunctionBinding).importPdfVerticalLayout.setOnClickListener(this)
        (binding as HomeAddFunctionBinding).createFolderLl.setOnClickListener(this)
        (binding as HomeAddFunctionBinding).createFolderVerticalLl.setOnClickListener(this)
        (binding as HomeAddFunctionBinding).addPdfVerticalLayout.setOnClickListener(this)

        var columns = spanCount
        if (columns == -1) {
            columns = if (Resources.getSystem().configuration.smallestScreenWidthDp < 360) 3 else 4
        }
        (binding as HomeAddFunctionBinding).convertRv.layoutManager =
            GridLayoutManager(context, columns)
        (binding as HomeAddFunctionBinding).convertRv.adapter =
            adapter
    }

    companion object {
        var pendingOpen: Boolean = false
    }

    /** Set once the convert guide's action ran (FactoryAction kind 10). */
    @JvmField var callbackInvoked = false

    /** The screen under the sheet, told when a touch starts on the sheet (ViewEventCallback). */
    interface Host {
        fun onTouchDown()
    }
}
