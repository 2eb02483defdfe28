/*
 * A bottom sheet that shows one of three groups of six feature rows plus a text input, and turns
 * its submit button on or off from the current row selection or text. bindViews gathers the six
 * row layouts, icons and labels into lists that share the same index order, fills them from the
 * group picked through arguments, and attaches click, spacing and layout listeners. A text watcher
 * keeps the input starting with baseText, then recomputes the submit state. onStart pads the sheet
 * for the system bars on newer Android and registers a global layout listener, which dismiss
 * removes before closing.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import app.binding.TabsDialogBinding
import app.dialog3.BaseBottomSheetDialog
import app.insets.hideKeyboard
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R

class FeatureCollectDialog(
    context: Context,
    val callback: Callback
) : BaseBottomSheetDialog<TabsDialogBinding>(context) {

    interface Callback {
        fun onSubmit(text: String)
        fun cancel()
    }

    override fun isExpandable(): Boolean = true
    override fun isNestedScrollable(): Boolean = true
    override fun isDraggable(): Boolean = false

    /** The feature group to show, under [KeyOf.KEY_OF_FEATURE_TYPE]; none given shows group 0. */
    var arguments: Bundle? = null


    /**
     * Filled by bindViews in screen order, so index i in all three lists is the same row and
     * matches index i of each inner list below.
     */
    private val featureLayouts = lazy { mutableListOf<LinearLayout>() }
    private val featureImages = lazy { mutableListOf<AppCompatImageView>() }
    private val featureTexts = lazy { mutableListOf<AppCompatTextView>() }

    /**
     * The outer index is the feature type (0 to 2) and the inner index is the row. A type above 2
     * finds no inner list, so the views keep their inflated content.
     */
    private val imageResIds = lazy {
        listOf(
            listOf(R.drawable.ic_copy, R.drawable.ic_tv02, R.drawable.ic_translate03, R.drawable.ic_chat04, R.drawable.feature_05, R.drawable.ic_columns06),
            listOf(R.drawable.ic_wopy01,R.drawable.ic_person02,R.drawable.ic_bxy03,R.drawable.ic_sign04,R.drawable.ic_idcard05,R.drawable.ic_id06),
            listOf(R.drawable.ic_personal01, R.drawable.ic_id02, R.drawable.ic_card03, R.drawable.ic_biz04,R.drawable.ic_resume05,R.drawable.ic_record),
        )
    }
    val textResIds = lazy {
        listOf(
            listOf(R.string.convert_to_pdf_to_pdf, R.string.secure_pdf_secure_pdf, R.string.scan_tran_o_pdf_scan_trans, R.string.chat_with_pdf_chat_pdf, R.string.edit_pdf_abtxt_pdf_edit, R.string.pdf_to_a_pdf_pdf_to_a),
            listOf(R.string.id_photo_document, R.string.up_to_shape_version, R.string.id_card_copy, R.string.sign_documents, R.string.id_card_subtitle, R.string.class_photo),
            listOf(R.string.photo_resume, R.string.candidate_photo, R.string.credential_information, R.string.business_card, R.string.resume_photo, R.string.candidate_profile),
        )
    }

    val featureDescResIds = lazy {
        listOf(
            R.string.pick_pdf_import_need_convert, R.string.submit_secure_request, R.string.make_scan_readable, R.string.ask_question_get_answers, R.string.import_edit_mode, R.string.turn_pdf_fiels_pdf,
        )
    }

    var pendingIndex = -1

    // index of the feature group shown by this dialog
    private val featureType = lazy {
        // Runs once, on first access. Arguments set after that are ignored. Null arguments or a
        // missing key give group 0.
        var result = 0
        val arguments = this.arguments
        if (arguments != null) {
            result = arguments.getInt(KeyOf.KEY_OF_FEATURE_TYPE, 0)
        }
        result
    }

    fun getFeatureType(): Int = featureType.value

    val featureName: String
        get() = when (getFeatureType()) {
            0 -> StringDecoder.decodeString("O29t", "qEXwDsTX")
            1 -> StringDecoder.decodeString("Um9u", "paf3Ccam")
            2 -> StringDecoder.decodeString("VGRZdA==", "Nx06vJWD")
            else -> ""
        }

    fun getFeatureLayouts(): MutableList<LinearLayout> = featureLayouts.value
    fun getFeatureImages(): MutableList<AppCompatImageView> = featureImages.value
    fun getFeatureTexts(): MutableList<AppCompatTextView> = featureTexts.value

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): TabsDialogBinding =
        TabsDialogBinding.inflate(layoutInflater, parent, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews() {
        val vipBinding = binding!! as TabsDialogBinding

        vipBinding.apply {
            getFeatureLayouts().add(feature01Ll)
            getFeatureLayouts().add(feature02Ll)
            getFeatureLayouts().add(feature03Ll)
            getFeatureLayouts().add(feature04Ll)
            getFeatureLayouts().add(feature05Ll)
            getFeatureLayouts().add(feature06Ll)

            getFeatureImages().add(feature01Img)
            getFeatureImages().add(feature02Img)
            getFeatureImages().add(feature03Img)
            getFeatureImages().add(feature04Img)
            getFeatureImages().add(feature05Img)
            getFeatureImages().add(feature06Img)

            getFeatureTexts().add(feature01Tv)
            getFeatureTexts().add(feature02Tv)
            getFeatureTexts().add(feature03Tv)
            getFeatureTexts().add(feature04Tv)
            getFeatureTexts().add(feature05Tv)
            getFeatureTexts().add(feature06Tv)


            // space between two horizontal features
            val horSpace = context.resources.getDimensionPixelSize(R.dimen.dp_12)

            inputEt.hint =
                context.getString(R.string.edit_hint, StringDecoder.decodeString("MQ==", "ryf7ZlQz"))

            // baseText is the fixed prefix the watcher enforces. updateSubmitButton also compares
            // the input length against its length.
            baseText = context.getString(R.string.text_00)

            imageResIds.value.getOrNull(getFeatureType())?.forEachIndexed { index, res ->
                getFeatureImages().getOrNull(index)?.setImageResource(res)
            }

            textResIds.value.getOrNull(getFeatureType())?.forEachIndexed { index, res ->
                getFeatureTexts().getOrNull(index)?.setText(context.getString(res))
            }

            // Each row's click listener gets its index. Only rows 1, 3 and 5 pass the index % 2
            // check and get the spacing listener.
            getFeatureLayouts().forEachIndexed { index, linearLayout ->
                linearLayout.setOnClickListener(
                    app.selection.ItemClickListener(index, 1, this@FeatureCollectDialog)
                )
                // horizontal spacing
                if (index % 2 == 1) {
                    linearLayout.addOnLayoutChangeListener(
                        TabSpacingListener(
                            this@FeatureCollectDialog,
                            index,
                            horSpace
                        )
                    )
                }
            }

            scrollView.addOnLayoutChangeListener(MeasuredHeightListener(this@FeatureCollectDialog))

            inputEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Snapshot taken before every change, so afterTextChanged can roll back to it.
                    previousText = s?.toString() ?: ""
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // 不符合时才需要处理
                    if (s != null && !s.startsWith(baseText)) {
                        // The replacement always starts with baseText, so the afterTextChanged
                        // call it triggers leaves the text alone. Example: baseText "Note: " and
                        // the user deletes the space, giving "Note:". previousText "Note: " is
                        // restored, and the cursor moves to its end.
                        if (previousText.startsWith(baseText)) {
                            // 回到前一次合理状态
                            inputEt.setText(previousText)
                        } else {
                            // 回退到初始状态
                            inputEt.setText(baseText)
                        }

                        // 光标转移到最后面
                        inputEt.setSelection(inputEt.text?.length ?: 0)
                    }

                    // Runs after every edit, including a rolled-back one, so the button always
                    // reflects the final text.
                    updateSubmitButton()
                }

            })

            // Not set here: app.ixmeren.ViewClickHandler kind 12 (submit) and MultiClickListener kind 10
            // (cancel) first call prepareSubmit() and recordSelection(), which nothing describes.
            // featureSubmitTv.setOnClickListener(ViewClickHandler(this@FeatureCollectDialog, 12))

            featureCancel.setOnClickListener(app.ixmeren.MultiClickListener(this@FeatureCollectDialog, 10))
        }
    }

    /**
     * Chooses the rule in updateSubmitButton. While false, submit depends only on whether a row is
     * selected.
     */
    var textMode = false
    var baseText = ""
    var previousText = ""


    fun updateSubmitButton() {
        (binding!! as TabsDialogBinding).apply {
            if (textMode) {
                // The text is trimmed first, so trailing spaces do not count. Example: with a
                // 6-character baseText, "Note: x" trims to 7 characters and enables submit. "Note:
                // " trims to 5 characters and stays disabled.
                val text = inputEt.text?.trim()
                featureSubmitTv.isEnabled = if (text.isNullOrEmpty()) {
                    false
                } else {
                    text.length > baseText.length
                }
            } else {
                var hasClicked = false
                // Stops at the first selected row. No selected rows, including an empty list
                // before bindViews, leaves submit disabled.
                for (featureLayout in getFeatureLayouts()) {
                    if (featureLayout.isSelected) {
                        hasClicked = true
                        break
                    }
                }
                featureSubmitTv.isEnabled = hasClicked
            }

        }
    }
    /**
     * Kept so dismiss can remove the same instance it registered.
     */
    var layoutListener: KeyboardVisibilityListener? = null
    override fun onStart() {
        super.onStart()

        window?.decorView?.let {
            val containerFrame = it.findViewById<View>(R.id.container_frame)


            // Only on API 35 and up. Top padding follows the status bar and bottom padding the
            // navigation bar; start and end padding keep their values. The padding goes on
            // container_frame, or on the decor view if that id is not found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window?.let { w ->
                    val applyInsets = { v: View, insets: WindowInsetsCompat ->
                        v.updatePaddingRelative(
                            start = v.paddingStart,
                            end = v.paddingEnd,
                            bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                            top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                        )
                    }
                    // apply the current insets at once, then follow later changes
                    ViewCompat.getRootWindowInsets(w.decorView)?.let { insets ->
                        applyInsets(containerFrame ?: w.decorView, insets)
                    }
                    ViewCompat.setOnApplyWindowInsetsListener(
                        containerFrame ?: w.decorView
                    ) { v, insets ->
                        applyInsets(v, insets)
                        // Passed on unconsumed, so child views still receive the insets.
                        insets
                    }
                }
            }

            // Observes the whole decor view tree. It must be removed in dismiss, or it would stay
            // on the observer after the sheet closes.
            layoutListener = KeyboardVisibilityListener(it, this@FeatureCollectDialog)
            it.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    fun hideKeyboardIfAttached() {
        (binding!! as TabsDialogBinding).apply {
            // hideKeyboard is only called while the input is attached to a window.
            if (inputEt.isAttachedToWindow) {
                inputEt.hideKeyboard()
            }
        }
    }

    fun setKeyboardGroupHidden(isHide: Boolean) {
        (binding!! as TabsDialogBinding).apply {
            val expectedVisibility = if (isHide) View.GONE else View.VISIBLE

            // Nothing changes when the view already has the wanted visibility, which avoids an
            // extra layout pass.
            if (keyboardGone.visibility != expectedVisibility) {
                keyboardGone.visibility = expectedVisibility

                // Clones rootCl's current constraints and applies them straight back. applyTo
                // requests a new layout of rootCl after the visibility change.
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootCl)
                constraintSet.applyTo(rootCl)
            }

            if (isHide) {
                // After the next layout pass, the sheet scrolls to its bottom.
                scrollView.post { scrollToBottom() }
            }
        }
    }

    fun scrollToBottom() {
        (binding!! as TabsDialogBinding).apply {
            val scrollViewHeight = scrollView.measuredHeight
            // Example: rootCl measures 1200 px and scrollView 800 px, so it scrolls to y 400. When
            // the content fits (root no taller than scrollView), nothing scrolls.
            if (scrollViewHeight < rootCl.measuredHeight) {
                scrollView.scrollTo(0, rootCl.measuredHeight - scrollView.measuredHeight)
            }
        }
    }

    /**
     * The keyboard is hidden and the listener removed before super.dismiss closes the window. Any
     * throwable is printed and swallowed, and the listener reference is dropped.
     */
    override fun dismiss() {
        try {
            hideKeyboardIfAttached()

            window?.decorView?.viewTreeObserver?.let { observer ->
                layoutListener?.let { observer.removeOnGlobalLayoutListener(it) }
            }

            super.dismiss()
        } catch (t: Throwable) {
            layoutListener = null
            t.printStackTrace()
        }
    }

    override fun show() {
        try {
            // A failure to show is printed and swallowed, and the dialog simply does not appear.
            super.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    data class TextState @JvmOverloads constructor(val text: String, var checked: Boolean = false)

    /** Before a submit (ViewClickHandler kind 12): the keyboard goes away. */
    fun prepareSubmit() = hideKeyboardIfAttached()

    /** Per feature type, each row's text and whether it is picked (app.selection.ItemClickListener kind 1 toggles them). */
    val featureDescIds = lazy { textResIds.value.map { row -> row.map { TextState(context.getString(it)) } } }

    /** The free text was emptied (the free-text row unpicked): it starts again from nothing. */
    fun clearInput() {
        // With previousText empty, the next edit that drops the prefix falls back to baseText, not
        // to earlier text.
        previousText = ""
    }

    /** Logs which feature rows are picked as the sheet closes (MultiClickListener kind 10). */
    fun recordSelection() {
        // Example: rows 0 and 3 selected give "0,3". No selection gives an empty string. The label
        // passed along is featureName for the current type.
        val picked = getFeatureLayouts().withIndex().filter { it.value.isSelected }.joinToString(",") { it.index.toString() }
        app.analytics2.TrackingHelper.logIfValid(context, featureName, picked)
    }
}
