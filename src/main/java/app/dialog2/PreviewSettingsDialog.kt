package app.dialog2

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.TrackingHelper
import app.binding.DialogPreviewSettingBinding
import app.data2.ReaderSettings
import app.dialog3.BaseBottomSheetDialog
import app.insets.findActivity
import app.model2.PreviewSettings
import ads.request.StringDecoder.decode as 设置
import app.support.PdfStrings
import app.support.SecureWindowHelper
import app.views.ViewLookup
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.PreviewCallback
import pdf.reader.pdfviewer.pdfeditor.ui.myview.BackgroundSelectionView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class PreviewSettingsDialog(activity: PDFPreviewActivity, initialKeep: Boolean) :
    BaseBottomSheetDialog<DialogPreviewSettingBinding>(activity) {

    // 全局方向记忆：0=水平，1=垂直
    companion object {
        var layoutMode = 0

        init {
            设置("", "")
        }
    }

    private var keepOn = initialKeep
    private val initialKeepOn = initialKeep
    private var reflowEnabled = false
    private var callback: PreviewCallback? = null
    private var pendingRefresh = false
    private var backgroundIndex = -1
    private var savedBackgroundIndex = -1
    private var savedLayoutMode = -1

    private var tipShown = false
    private var reflowChanged = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): DialogPreviewSettingBinding {
        val view = layoutInflater.inflate(R.layout.dialog_preview_setting, container, false)
        var id = R.id.cl_background_options
        // 任一必需子 View 缺失时跳出，并在下方抛出异常
        run bind@{
            if ((ViewLookup.find(id, view) as LinearLayout?) == null) return@bind
            id = R.id.fl_horizontal
            val flHorizontal = (ViewLookup.find(id, view) as FrameLayout?) ?: return@bind
            id = R.id.fl_vertical
            val flVertical = (ViewLookup.find(id, view) as FrameLayout?) ?: return@bind
            id = R.id.icPageByPage
            if ((ViewLookup.find(id, view) as AppCompatImageView?) == null) return@bind
            id = R.id.iv_background_eye_care
            val ivBackgroundEyeCare = (ViewLookup.find(id, view) as BackgroundSelectionView?) ?: return@bind
            id = R.id.iv_background_inversion
            val ivBackgroundInversion = (ViewLookup.find(id, view) as BackgroundSelectionView?) ?: return@bind
            id = R.id.iv_background_original
            val ivBackgroundOriginal = (ViewLookup.find(id, view) as BackgroundSelectionView?) ?: return@bind
            id = R.id.iv_background_paper
            val ivBackgroundPaper = (ViewLookup.find(id, view) as BackgroundSelectionView?) ?: return@bind
            id = R.id.iv_horizontal
            val ivHorizontal = (ViewLookup.find(id, view) as AppCompatImageView?) ?: return@bind
            id = R.id.iv_vertical
            val ivVertical = (ViewLookup.find(id, view) as AppCompatImageView?) ?: return@bind
            id = R.id.nav_keep_on
            if ((ViewLookup.find(id, view) as LinearLayout?) == null) return@bind
            id = R.id.nav_keep_on_switch
            val navKeepOnSwitch = (ViewLookup.find(id, view) as SwitchButton?) ?: return@bind
            id = R.id.nav_keep_on_tv
            if ((ViewLookup.find(id, view) as TextView?) == null) return@bind
            id = R.id.page_by_page_container
            if ((ViewLookup.find(id, view) as LinearLayout?) == null) return@bind
            id = R.id.page_by_page_switch
            val pageByPageSwitch = (ViewLookup.find(id, view) as SwitchButton?) ?: return@bind
            id = R.id.reflow_mode_container
            val reflowModeContainer = (ViewLookup.find(id, view) as LinearLayout?) ?: return@bind
            id = R.id.reflow_mode_icon
            val reflowModeIcon = (ViewLookup.find(id, view) as AppCompatImageView?) ?: return@bind
            id = R.id.reflow_mode_switch
            val reflowModeSwitch = (ViewLookup.find(id, view) as SwitchButton?) ?: return@bind
            val root = view as ConstraintLayout
            id = R.id.tv_horizontal
            val tvHorizontal = (ViewLookup.find(id, view) as TextView?) ?: return@bind
            id = R.id.tv_title
            if ((ViewLookup.find(id, view) as AppCompatTextView?) == null) return@bind
            id = R.id.tv_title_background
            if ((ViewLookup.find(id, view) as AppCompatTextView?) == null) return@bind
            id = R.id.tv_vertical
            val tvVertical = (ViewLookup.find(id, view) as TextView?) ?: return@bind
            id = R.id.v_background_focus_highlight
            val vBackgroundFocusHighlight = ViewLookup.find(id, view) ?: return@bind
            return DialogPreviewSettingBinding(
                root, flHorizontal, flVertical,
                ivBackgroundEyeCare, ivBackgroundInversion, ivBackgroundOriginal, ivBackgroundPaper, ivHorizontal,
                ivVertical, navKeepOnSwitch, pageByPageSwitch, reflowModeContainer, reflowModeIcon,
                reflowModeSwitch, tvHorizontal, tvVertical, vBackgroundFocusHighlight
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(设置("", "") + resourceName)
    }

    override fun isExpandable() = true
    override fun isNestedScrollable() = true

    override fun onShowPrepared() {
        tipShown = false
        animator?.cancel()
        animator = null
        val screen = 设置("", "")
        val event = 设置("", "")
        var backgroundStr = ""
        when (backgroundIndex) {
            0 -> backgroundStr = 设置("", "")
            1 -> backgroundStr = 设置("", "")
            2 -> backgroundStr = 设置("", "")
            3 -> backgroundStr = 设置("", "")
        }
        if (savedBackgroundIndex != backgroundIndex) {
            TrackingHelper.logInternal(context, 设置("", ""),
                设置("", ""), backgroundStr)
        }
        var modeStr = ""
        when (layoutMode) {
            0 -> modeStr = 设置("", "")
            1 -> modeStr = 设置("", "")
        }
        if (savedLayoutMode != layoutMode) {
            TrackingHelper.logInternal(context, 设置("", ""),
                设置("", ""), 设置("", "") + modeStr)
        }
        // 重排：开启有效 且 非keepON
        if (reflowChanged != (reflowEnabled && !keepOn)) {
            TrackingHelper.logInternal(context, 设置("", ""),
                设置("", ""),
                if (reflowEnabled) 设置("", "") else 设置("", ""))
        }
        // 常亮变化
        if (initialKeepOn != keepOn) {
            TrackingHelper.logInternal(context, 设置("", ""), 设置("", ""), 设置("", "") + if (keepOn) 设置("", "") else 设置("", ""))
        }
        val isAutoScrollEnable = PreviewSettings.getInstance(context).isAutoScrollEnable
        if (pageByPageState != isAutoScrollEnable) {
            TrackingHelper.logInternal(context, 设置("", ""), 设置("", ""), 设置("", "") + if (isAutoScrollEnable) 设置("", "") else 设置("", ""))
        }

        val memStr = if (!ReaderSettings.isAutoUpdateToRamEnable()) {
            设置("", "")
        } else
            if (keepOn) {
                设置("", "")
            } else {
                设置("", "")
            }
        TrackingHelper.logInternal(context, screen, event,
             设置("", "") +
                 (if (binding!!.flHorizontal.isSelected) 设置("", "") else 设置("", "")) +
                 设置("", "") + backgroundStr + 设置("", "") +
                 (if (binding!!.pageByPageSwitch.isChecked) 设置("", "") else 设置("", "")) +
                 设置("", "") + memStr + 设置("", "") +
                 (if (isAutoScrollEnable) 设置("", "") else 设置("", "")))
    }
    private var pageByPageState = false

    private var suppressCallback = false

    fun setPageDirection(mode: Int) {
        val isAuto = mode == 0
        binding!!.ivHorizontal.isSelected = isAuto
        binding!!.ivVertical.isSelected = !isAuto
        binding!!.tvHorizontal.isSelected = isAuto
        binding!!.tvVertical.isSelected = !isAuto
        binding!!.flHorizontal.isSelected = isAuto
        binding!!.flVertical.isSelected = !isAuto
    }

    fun setBackgroundEnabled(enable: Boolean) {
        binding!!.flHorizontal.isEnabled = !enable
        binding!!.ivHorizontal.isEnabled = !enable
        binding!!.tvHorizontal.isEnabled = !enable
        if (enable) {
            setPageDirection(1)
        }
    }

    var animator: ObjectAnimator? = null
    fun refreshBackgroundState() {
        if (keepOn) {
            setBackgroundEnabled(true)
        } else {
            setBackgroundEnabled(false)
            setPageDirection(layoutMode)
        }
    }

    fun setCallback(cb: PreviewCallback) {
        callback = cb
    }

    fun setPendingRefresh(pending: Boolean) {
        pendingRefresh = pending
    }

    override fun show() {
        super.show()
        tipShown = false
        if (pendingRefresh) {
            pendingRefresh = false
            val anchor = binding!!.vBackgroundFocusHighlight
            // What DispatchRunnable(13, this, anchor) does (dispatch2.DispatchRunnable, a mixed class of
            // another part, out of the build): the background options' highlight blinks twice over 3 s.
            anchor.post {
                animator?.cancel()
                anchor.alpha = 0f
                anchor.visibility = View.VISIBLE
                animator = ObjectAnimator.ofFloat(anchor, View.ALPHA, 0f, 1f, 0f, 1f, 0f).setDuration(3000L)
                    .also { it.interpolator = android.view.animation.AccelerateDecelerateInterpolator(); it.start() }
            }
        }
    }

    private var readingModeTip=false
    override fun bindViews() {
        reflowEnabled = AppPrefs.getBoolean(context, 设置("", ""), false)
        reflowChanged = reflowEnabled && !keepOn
        binding!!.pageByPageSwitch.isChecked = reflowEnabled && !keepOn
        binding!!.pageByPageSwitch.onPreCheckedListener = object : SwitchButton.OnPreCheckedChangeListener {
            override fun onPreCheckedChanged(sw: SwitchButton, checked: Boolean) {
                reflowEnabled = checked
                // 结果未使用
                设置("", "")
                设置("", "")
                设置("", "")
                PdfStrings.configValue
                PdfStrings.configValueAlt
                ReaderSettings
                AppPrefs.putBoolean(context, 设置("", ""), reflowEnabled)
                if (reflowEnabled && keepOn) {
                    keepOn = false
                    binding!!.reflowModeSwitch.setCheckedWithoutAnim(false)
                    refreshBackgroundState()
                    // 通知Activity关闭常亮
                    callback?.onModeChanged(layoutMode == 1, reflowEnabled)
                }
                callback?.onSettingChanged(reflowEnabled)
            }
        }


        readingModeTip = PreviewSettings.getInstance(
            context).isReadingModeTipEnable(context)
                && AppPrefs.getInstallVersion(context) <= 29L

        // 首次显示：Tip 图标
        // keepON
        binding!!.reflowModeIcon.setImageResource(
             if (readingModeTip) R.drawable.ic_reading_mode_tip else R.drawable.ic_reading_mode
        )
        binding!!.reflowModeSwitch.isChecked = keepOn
        binding!!.reflowModeSwitch.onPreCheckedListener = object : SwitchButton.OnPreCheckedChangeListener {
            override fun onPreCheckedChanged(sw: SwitchButton, checked: Boolean) {
                keepOn = checked
                // 结果未使用
                设置("", "")
                设置("", "")
                设置("", "")
                PdfStrings.configValue
                PdfStrings.configValueAlt
                ReaderSettings
                // 常亮打开时，reflow 开关自动关闭
                if (keepOn) {
                    if (reflowEnabled) binding!!.pageByPageSwitch.setCheckedWithoutAnim(false)
                } else {
                    binding!!.pageByPageSwitch.setCheckedWithoutAnim(reflowEnabled)
                }
                if (readingModeTip) {
                    readingModeTip = false
                    PreviewSettings.getInstance(sw.context).setReadingModeTipEnable(sw.context, false)
                    binding!!.reflowModeIcon.setImageResource(R.drawable.ic_reading_mode)
                }

                refreshBackgroundState()
                callback?.let { cb ->
                    if (keepOn) {
                        cb.enterKeepOnMode()
                    }else {
                        cb.onModeChanged(layoutMode == 1, reflowEnabled)
                    }
                }
            }
        }
        binding!!.reflowModeContainer.visibility = if (ReaderSettings.isAutoUpdateToRamEnable()) View.VISIBLE else View.GONE

        // 背景颜色
        savedBackgroundIndex = AppPrefs.getInt(context, 0, 设置("", ""))
        backgroundIndex = savedBackgroundIndex
        val bgIvs = arrayOf(
            binding!!.ivBackgroundOriginal, binding!!.ivBackgroundPaper,
            binding!!.ivBackgroundEyeCare, binding!!.ivBackgroundInversion
        )
        val bgColors = intArrayOf(Color.WHITE, Color.parseColor(设置("", "")), Color.parseColor(设置("", "")), Color.BLACK)
        val textColors = intArrayOf(
            Color.parseColor(设置("", "")),
            Color.parseColor(设置("", "")),
            Color.parseColor(设置("", "")),
            Color.WHITE
        )
        val bgNames = intArrayOf(
            2131952300, 2131952315,
                2131951919,
                2131952464,
        )

        for (i in 0 until 4) {
            bgIvs[i].setTextColor(textColors[i])
            bgIvs[i].fillColor = bgColors[i]
            bgIvs[i].text = context.getString(bgNames[i])
            bgIvs[i].setOnClickListener {
                for (j in 0 until 4) {
                    bgIvs[j].setSelected(it === bgIvs[j])
                }
                AppPrefs.putInt(context, i, 设置("", ""))
                callback?.let {
                    if (!tipShown) {
                        tipShown = true
                        TrackingHelper.logIfValid(context, 设置("", ""),
                            设置("", ""))
                    }
                    backgroundIndex = i
                    it.onBackgroundColorSelected(i)
                }
            }

            bgIvs[i].setSelected(backgroundIndex == i)
        }

        // Page direction
        binding!!.flHorizontal.setOnClickListener {
            if(keepOn) return@setOnClickListener
            layoutMode = 0
            setPageDirection(0)
            callback?.let {
                if (!suppressCallback) it.onSettingChanged(reflowEnabled)
            }
        }
        binding!!.flVertical.setOnClickListener {
            if(keepOn) return@setOnClickListener
            layoutMode = 1
            setPageDirection(1)
            callback?.let {
                if (!suppressCallback) it.onSettingChanged(reflowEnabled)
            }
        }
        pageByPageState = PreviewSettings.getInstance(context).isAutoScrollEnable
        binding!!.navKeepOnSwitch.isChecked = pageByPageState
        binding!!.navKeepOnSwitch.setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener { _, isChecked ->
            SecureWindowHelper.setSecure(isChecked, context.findActivity())
        })
        suppressCallback = true
        savedLayoutMode = AppPrefs.getInt(context, 1, 设置("", ""))
        layoutMode = if (AppPrefs.getInt(context, 1, 设置("", "")) == 0) 0 else 1
        refreshBackgroundState()
        suppressCallback = false
    }
}
