/*
 * Bottom sheet for the document preview's view settings: horizontal or vertical orientation,
 * reflow, inverted mode and the keep-on switch. bindViews shows or hides the orientation and
 * reflow sections by the display mode's ordinal, seeds each control from the constructor values
 * and PreviewSettings, and wires the listeners. An orientation tap updates viewOrientation
 * directly. The keep-on switch writes PreviewSettings.autoScroll at once. The reflow and inverted
 * switches hand this dialog to adapter callbacks. onShowPrepared compares current values with
 * their baselines, logs one event per changed setting, and then logs a summary of all current
 * values.
 */
package app.dialog2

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
import app.binding.DialogWpsViewSettingBinding
import app.dialog3.BaseBottomSheetDialog
import ads.request.StringDecoder.LabelJoiner
import app.model2.PreviewSettings
import app.pdf.loader.FileMode
import app.strings.toDecodedString
import ads.request.StringDecoder.TextFormatter
import app.ui.handler.MultiCallback
import app.views.ViewFinder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton

class WpsViewSettingDialog(
    activity: WPSPreviewActivity,
    private val displayMode: FileMode,
    isLandscapeCurrent: Boolean,
    private val initialInverted: Boolean,
    private val initialReflow: Boolean
) : BaseBottomSheetDialog<DialogWpsViewSettingBinding>(activity) {

    init { "UW8ZdFJ4dA==".toDecodedString("lF2w7JO1") }

    /**
     * Baseline for orientation change tracking. 0 means horizontal (portrait start) and 1 means
     * vertical (landscape start), the same encoding setModeSelection uses.
     */
    private val initialOrientation = if (isLandscapeCurrent) 1 else 0

    /**
     * Current orientation choice. Only the two orientation taps change it. Reflow overrides what
     * is displayed, but setControlsEnabled leaves this value unchanged.
     */
    private var viewOrientation = if (isLandscapeCurrent) 1 else 0
    /**
     * Public and compared against initialReflow in onShowPrepared. In the shown code, it is only
     * given its initial value here.
     */
    var reflowEnabled = initialReflow
    var invertedEnabled = initialInverted
    /**
     * Snapshot of PreviewSettings.autoScroll taken in bindViews. It stays false if bindViews has
     * not run, and onShowPrepared uses it as the baseline for the keep-on change event.
     */
    private var nightModeOn = false

    var modeListener: MultiCallback? = null
        private set

    override fun isNestedScrollable() = true
    override fun isExpandable() = true

    override fun onShowPrepared() {
        // The label comes from the ordinal, not the enum constant. Ordinals 0 through 4 each map
        // to a label, and any other ordinal throws NoWhenBranchMatchedException.
        val modePart = when (displayMode.ordinal) {
            0 -> "cA==".toDecodedString("w2BrUY4b")
            1 -> "QXQ=".toDecodedString("I6bJShLt")
            2 -> "ZQ==".toDecodedString("UEe0nc4Y")
            3 -> "dw==".toDecodedString("UiDZtXlO")
            4 -> "dA==".toDecodedString("35koXhhX")
            else -> throw NoWhenBranchMatchedException()
        }

        // 0 picks one label and any other value picks the second. The variable is a var because
        // reflow can replace it further down.
        var orientationPart = if (viewOrientation == 0) "WW9CaQ==".toDecodedString("2Szh03yt")
        else "R2Vy".toDecodedString("dBaO0cG6")
        // This reads the live stored value, which the keep-on switch may have changed while the
        // dialog was open.
        val lastMode = PreviewSettings.getInstance(context).autoScroll

        // An orientation change counts only for WORD, PPT and PDF, the same modes whose summary
        // below includes an orientation part.
        val orientationChanged = (displayMode == FileMode.WORD || displayMode == FileMode.PPT ||
                displayMode == FileMode.PDF) && viewOrientation != initialOrientation
        if (orientationChanged) {
            TrackingHelper.logInternal(
                context,
                "LGkgdz9vU2U=".toDecodedString("61ZER7sN"),
                "R2lVdzFlPl8jaRplEGMIaSlrPmQWbmU=".toDecodedString("vGnJL8ao"),
                LabelJoiner.join("Xw==", "3OKHv8xe", orientationPart, TextFormatter.format(modePart))
            )
        }

        // 记录 reflow 变化
        if ((displayMode == FileMode.WORD || displayMode == FileMode.PDF) && reflowEnabled != initialReflow) {
            // The reflow event is logged only for WORD and PDF, and only when the switch differs
            // from the value the dialog was opened with.
            val reflowAction = if (reflowEnabled) "GHAjbg==".toDecodedString("JHwF8kPH")
            else "IGwLc2U=".toDecodedString("G7Cdcc3c")
            TrackingHelper.logInternal(
                context,
                "R2lVdy9vLmU=".toDecodedString("FoLThvaY"),
                "B2kCdwBlPV8oYTVlHGwKcWhkWm5l".toDecodedString("FPqgsIPR"),
                LabelJoiner.join("Xw==", "xsowMCpX", reflowAction, TextFormatter.format(modePart))
            )
        }

        // Inverted mode is checked for every display mode, unlike reflow and orientation.
        if (invertedEnabled != initialInverted) {
            val invertAction = if (invertedEnabled) "XnBVbg==".toDecodedString("EAp0U5z7")
            else "GmwHc2U=".toDecodedString("oEPVclJ3")
            TrackingHelper.logInternal(
                context,
                "R2lVdy9vLmU=".toDecodedString("35Ai7Xwe"),
                "R2lVdzFlPl8ubh5fK28KZQ==".toDecodedString("Abad6rd2"),
                LabelJoiner.join("Xw==", "GOrjauWD", invertAction, TextFormatter.format(modePart))
            )
        }

        // lastMode is the stored value now and nightModeOn is the value at bind time, so this logs
        // whenever the keep-on switch ended in a different state.
        if (lastMode != nightModeOn) {
            val modeAction = if (lastMode) "XnBVbg==".toDecodedString("OaE7O8W6")
            else "GmwHc2U=".toDecodedString("6uW8RAiv")
            TrackingHelper.logInternal(
                context,
                "R2lVdy9vLmU=".toDecodedString("eFr540wc"),
                "FWk0dwJlE180aTVoN18Hb1ll".toDecodedString("PLcQqgnZ"),
                LabelJoiner.join("Xw==", "wZYxdS4L", modeAction, TextFormatter.format(modePart))
            )
        }

        // When reflow is on, the orientation label is replaced by a fixed label. This matches
        // setControlsEnabled, which forces the vertical option to show as selected while reflow is
        // on.
        if ((displayMode == FileMode.WORD || displayMode == FileMode.PDF) && reflowEnabled) {
            orientationPart = "N2Vy".toDecodedString("DtAh767X")
        }

        // The summary is built in a fixed order: the mode label first; then orientation for WORD,
        // PPT and PDF; then the reflow flag for WORD and PDF; then the inverted flag and the
        // keep-on flag. Each part is joined with the same separator token. For example, a PPT file
        // gives mode, orientation, inverted, keep-on: four parts.
        val sb = StringBuilder(modePart)
        if (displayMode == FileMode.WORD || displayMode == FileMode.PPT || displayMode == FileMode.PDF) {
            sb.append("Xw==".toDecodedString("2KF9oH0H"))
            sb.append(orientationPart)
        }
        if (displayMode == FileMode.WORD || displayMode == FileMode.PDF) {
            sb.append("Xw==".toDecodedString("CjUBbgnW"))
            sb.append(if (reflowEnabled) "WQ==".toDecodedString("4LSMmhRu") else "Tg==".toDecodedString("xFAIoma6"))
        }
        sb.append("Xw==".toDecodedString("SrN4syR0"))
        sb.append(if (invertedEnabled) "WQ==".toDecodedString("cX23UXXk") else "Tg==".toDecodedString("N9THXvlp"))
            .append("Xw==".toDecodedString("gbT773UF"))
        // sb.append returns the same builder, so finalAutoScroll and sb are one object and hold
        // the whole summary.
        val finalAutoScroll = sb.append(
            if (lastMode) "WQ==".toDecodedString("dbgncuvR") else "Tg==".toDecodedString("mNTIjFQ7")
        )

        // The summary event is logged every time, even when no setting changed.
        TrackingHelper.logInternal(
            context,
            "AGkTdz9vCmU=".toDecodedString("Z8vvRnHn"),
            "D2kNdxplGV8WazNjJ2kmaw==".toDecodedString("3L1dQ3hp"),
            finalAutoScroll.toString()
        )
    }

    /**
     * 0 selects the three horizontal views. Any other value selects the three vertical views.
     * Exactly one side is marked selected after each call.
     */
    fun setModeSelection(selectedOrientation: Int) {
        val isHorizontal = selectedOrientation == 0
        (binding!! as DialogWpsViewSettingBinding).flHorizontal.isSelected = isHorizontal
        (binding!! as DialogWpsViewSettingBinding).ivHorizontal.isSelected = isHorizontal
        (binding!! as DialogWpsViewSettingBinding).tvHorizontal.isSelected = isHorizontal
        (binding!! as DialogWpsViewSettingBinding).flVertical.isSelected = !isHorizontal
        (binding!! as DialogWpsViewSettingBinding).ivVertical.isSelected = !isHorizontal
        (binding!! as DialogWpsViewSettingBinding).tvVertical.isSelected = !isHorizontal
    }

    /**
     * While reflow is on, the horizontal option is disabled and vertical is shown as selected. The
     * viewOrientation field is left unchanged, so turning reflow off restores the user's earlier
     * choice.
     */
    fun setControlsEnabled(reflowOn: Boolean) {
        (binding!! as DialogWpsViewSettingBinding).flHorizontal.isEnabled = !reflowOn
        (binding!! as DialogWpsViewSettingBinding).ivHorizontal.isEnabled = !reflowOn
        (binding!! as DialogWpsViewSettingBinding).tvHorizontal.isEnabled = !reflowOn

        setModeSelection(if (reflowOn) 1 else viewOrientation)
    }


    /**
     * Settings content binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): DialogWpsViewSettingBinding {
        // Each required child is looked up in turn. missingId is set before each lookup, so a
        // failure reports the first absent id. The icons, nav_keep_on and nav_keep_on_tv must
        // exist but are not kept in the binding.
        val view = inflater.inflate(R.layout.dialog_wps_view_setting, container, false)
        var missingId = R.id.fl_horizontal
        val flHorizontal = ViewFinder.findChildViewById(R.id.fl_horizontal, view) as FrameLayout?
        if (flHorizontal != null) {
            missingId = R.id.fl_vertical
            val flVertical = ViewFinder.findChildViewById(R.id.fl_vertical, view) as FrameLayout?
            if (flVertical != null) {
                missingId = R.id.inverted_mode_container
                val invertedModeContainer =
                    ViewFinder.findChildViewById(R.id.inverted_mode_container, view) as LinearLayout?
                if (invertedModeContainer != null) {
                    missingId = R.id.inverted_mode_icon
                    if ((ViewFinder.findChildViewById(R.id.inverted_mode_icon, view) as AppCompatImageView?) != null) {
                        missingId = R.id.inverted_mode_switch
                        val invertedModeSwitch =
                            ViewFinder.findChildViewById(R.id.inverted_mode_switch, view) as SwitchButton?
                        if (invertedModeSwitch != null) {
                            missingId = R.id.iv_horizontal
                            val ivHorizontal =
                                ViewFinder.findChildViewById(R.id.iv_horizontal, view) as AppCompatImageView?
                            if (ivHorizontal != null) {
                                missingId = R.id.iv_vertical
                                val ivVertical =
                                    ViewFinder.findChildViewById(R.id.iv_vertical, view) as AppCompatImageView?
                                if (ivVertical != null) {
                                    missingId = R.id.nav_keep_on
                                    if ((ViewFinder.findChildViewById(R.id.nav_keep_on, view) as LinearLayout?) != null) {
                                        missingId = R.id.nav_keep_on_switch
                                        val navKeepOnSwitch =
                                            ViewFinder.findChildViewById(R.id.nav_keep_on_switch, view) as SwitchButton?
                                        if (navKeepOnSwitch != null) {
                                            missingId = R.id.nav_keep_on_tv
                                            if ((ViewFinder.findChildViewById(R.id.nav_keep_on_tv, view) as TextView?) != null) {
                                                missingId = R.id.reflow_mode_container
                                                val reflowModeContainer =
                                                    ViewFinder.findChildViewById(R.id.reflow_mode_container, view) as LinearLayout?
                                                if (reflowModeContainer != null) {
                                                    missingId = R.id.reflow_mode_icon
                                                    if ((ViewFinder.findChildViewById(R.id.reflow_mode_icon, view)
                                                                as AppCompatImageView?) != null
                                                    ) {
                                                        missingId = R.id.reflow_mode_switch
                                                        val reflowModeSwitch =
                                                            ViewFinder.findChildViewById(R.id.reflow_mode_switch, view) as SwitchButton?
                                                        if (reflowModeSwitch != null) {
                                                            // The root is cast only after the earlier lookups
                                                            // succeed. If the layout's root is not a
                                                            // ConstraintLayout, this cast throws
                                                            // ClassCastException rather than the
                                                            // NullPointerException below.
                                                            val root = view as ConstraintLayout
                                                            missingId = R.id.setting_content_cl
                                                            val settingContentCl =
                                                                ViewFinder.findChildViewById(R.id.setting_content_cl, view) as ConstraintLayout?
                                                            if (settingContentCl != null) {
                                                                missingId = R.id.tv_horizontal
                                                                val tvHorizontal =
                                                                    ViewFinder.findChildViewById(R.id.tv_horizontal, view) as TextView?
                                                                if (tvHorizontal != null) {
                                                                    missingId = R.id.tv_title
                                                                    val tvTitle =
                                                                        ViewFinder.findChildViewById(R.id.tv_title, view) as AppCompatTextView?
                                                                    if (tvTitle != null) {
                                                                        missingId = R.id.tv_vertical
                                                                        val tvVertical =
                                                                            ViewFinder.findChildViewById(R.id.tv_vertical, view) as TextView?
                                                                        if (tvVertical != null) {
                                                                            return DialogWpsViewSettingBinding(
                                                                                root, flHorizontal, flVertical,
                                                                                invertedModeContainer, invertedModeSwitch,
                                                                                ivHorizontal, ivVertical, navKeepOnSwitch,
                                                                                reflowModeContainer, reflowModeSwitch,
                                                                                settingContentCl, tvHorizontal, tvTitle,
                                                                                tvVertical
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
        // Only reached when a lookup returned null. missingId then holds the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            "D2kCczFuMyAqZSN1KnIGZBd2XGUUIBhpJ2hTSRQ6IA==".toDecodedString("R8BqXTL1") + resourceName
        )
    }

    override fun bindViews() {
        // Ordinal 1 shows orientation but hides reflow. Ordinals 2 and 4 hide both and get
        // symmetric vertical padding. Every other ordinal shows both sections.
        val ordinal = displayMode.ordinal
        var showOrientation = true
        val showReflow: Boolean
        if (ordinal != 1) {
            if (ordinal != 2 && ordinal != 4) {
                showReflow = true
            } else {
                // With both sections hidden, the content gets dp_20 top and bottom padding. The
                // existing left and right padding are kept.
                val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.dp_20)
                val settingBinding = binding!! as DialogWpsViewSettingBinding
                val paddingLeft = (binding!! as DialogWpsViewSettingBinding).settingContentCl.paddingLeft
                val paddingRight = (binding!! as DialogWpsViewSettingBinding).settingContentCl.paddingRight
                settingBinding.settingContentCl.setPadding(
                    paddingLeft,
                    verticalPadding,
                    paddingRight,
                    verticalPadding
                )
                showReflow = false
                showOrientation = false
            }
        } else {
            showReflow = false
        }
        // The title, both option frames and both option labels share this one visibility, so the
        // orientation section is shown or hidden as a whole.
        val orientationVisibility = if (showOrientation) View.VISIBLE else View.GONE

        (binding!! as DialogWpsViewSettingBinding).tvTitle.visibility = orientationVisibility
        (binding!! as DialogWpsViewSettingBinding).flHorizontal.visibility = orientationVisibility
        (binding!! as DialogWpsViewSettingBinding).flVertical.visibility = orientationVisibility
        (binding!! as DialogWpsViewSettingBinding).tvHorizontal.visibility = orientationVisibility
        (binding!! as DialogWpsViewSettingBinding).tvVertical.visibility = orientationVisibility
        (binding!! as DialogWpsViewSettingBinding).reflowModeContainer.visibility =
            if (showReflow) View.VISIBLE else View.GONE

        // 底部内容区域顶部间距（根据模式动态设置）
        val contentTopMargin = when {
            // The dp_24 gap above the inverted row applies only when orientation is shown and
            // reflow is hidden, which is ordinal 1. All other cases get 0.
            showOrientation && !showReflow -> context.resources.getDimensionPixelSize(R.dimen.dp_24)
            else -> 0
        }

        // The safe cast skips the margin update when the container's params carry no margins.
        val lp = (binding!! as DialogWpsViewSettingBinding).invertedModeContainer.layoutParams
                as? ViewGroup.MarginLayoutParams
        // The params are reassigned only when the margin differs, which avoids an extra layout
        // request.
        if (lp != null && lp.topMargin != contentTopMargin) {
            lp.topMargin = contentTopMargin
            (binding!! as DialogWpsViewSettingBinding).invertedModeContainer.layoutParams = lp
        }

        // The initial selection comes from viewOrientation. setControlsEnabled below may then
        // override what is displayed if reflow starts on.
        setModeSelection(viewOrientation)

        (binding!! as DialogWpsViewSettingBinding).flHorizontal.setOnClickListener {
            // A tap stores the choice first and then refreshes the display from it, so
            // viewOrientation and the selected views stay in step.
            viewOrientation = 0
            setModeSelection(viewOrientation)
        }
        (binding!! as DialogWpsViewSettingBinding).flVertical.setOnClickListener {
            viewOrientation = 1
            setModeSelection(viewOrientation)
        }

        val reflowSwitch = (binding!! as DialogWpsViewSettingBinding).reflowModeSwitch
        // The checked state and the enabled state are set before any listener is attached, so the
        // initial value is not passed to the reflow callback.
        reflowSwitch.isChecked = initialReflow
        // While reflow starts on, this disables the horizontal option and shows vertical as
        // selected, without touching viewOrientation.
        setControlsEnabled(initialReflow)

        (binding!! as DialogWpsViewSettingBinding).reflowModeSwitch.setOnCheckedChangeListener(app.callbacks2.UiCallbackAdapter(this, 0))

        (binding!! as DialogWpsViewSettingBinding).invertedModeSwitch.isChecked = initialInverted

        (binding!! as DialogWpsViewSettingBinding).invertedModeSwitch.setOnCheckedChangeListener(app.callbacks2.MultiActionCallback(this, 0))

        // Baseline for onShowPrepared. The keep-on listener below writes each change straight to
        // PreviewSettings, so the stored value can drift from this snapshot while the dialog is
        // open.
        nightModeOn = PreviewSettings.getInstance(context).autoScroll
        (binding!! as DialogWpsViewSettingBinding).navKeepOnSwitch.isChecked =
            PreviewSettings.getInstance(context).autoScroll
        (binding!! as DialogWpsViewSettingBinding).navKeepOnSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreviewSettings.getInstance(context).autoScroll = isChecked
        }
    }
}
