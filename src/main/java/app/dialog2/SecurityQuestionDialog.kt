/*
 * Shows a keyboard dialog where the user picks a security question, types an answer and an
 * optional hint, and stores them. setupViews loads the saved question and hint and wires text
 * watchers, clear icons, focus backgrounds, a question-picker popup and back handling.
 * updateConfirmButton enables confirm only for a non-blank answer. saveQuestion writes the
 * question, answer and hint through PreviewSettings and UserPrefs and sets hasChanged before
 * closing. onDismissed closes the popup held in stateHolder and reports hasChanged to
 * resultListener, together with whether questionId is in lockedKeys. Every view access goes
 * through the FocusState built by inflateBinding.
 */
package app.dialog2

import app.action.ActionDispatcher

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import app.dialog3.BaseKeyboardDialog
import app.model2.PreviewSettings
import app.binding.FocusState
import ui.focus.FocusChangeHandler
import app.util.LazyValue
import app.util2.CollectionUtils
import app.support.UserPrefs
import app.insets.setOnClickAction
import app.insets.showKeyboard
import app.insets.hideKeyboard
import app.insets.restartKeyboardIfActive
import app.support.ToastUtil
import app.strings.toDecodedString as getDecodedString
import app.text.TextSearch
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.R.id as ResourceIds
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * questionId is the value sent with the logged event. Through lockedKeys it also decides whether
 * saving shows a toast and whether the result counts as locked. resultListener may be null, and
 * then nothing is reported.
 */
class SecurityQuestionDialog(
    context: Context,
    val questionId: String,
    val resultListener: SecurityAnswerListener?
) : BaseKeyboardDialog<FocusState>(context) {

    /**
     * Starts false and is set only by saveQuestion, so a dialog closed without a save reports
     * false.
     */
    var hasChanged = false

    /**
     * Holds the question-picker popup. setupViews assigns its listeners and onDismissed closes its
     * window.
     */
    val stateHolder: LazyValue<QuestionPopup> = LazyValue { QuestionPopup() } // LazyValueSupplier kind 3's value
    /**
     * Starts true and is written only by rotateQuestionArrow.
     */
    var initialized = true
    /**
     * Filled from a string resource in setupViews. updateHintInput compares the shown question
     * against it to choose the answer's input type.
     */
    var placeholderText = ""

    companion object {
        /**
         * Question ids in this set mark a save as locked in the result and suppress the success
         * toast. The entries are decoded when the companion is initialized.
         */
        val lockedKeys = CollectionUtils.setOf(
            "QmVEdA==".getDecodedString("MhsYaJnN"),
            "CmUcbQ==".getDecodedString("lQcfvdIR"),
            "HGksdA==".getDecodedString("9TtBMwQW")
        )
    }

    /**
     * isLocked is true only when hasChanged is true and questionId is in lockedKeys. A save for
     * such an id gives (true, true); a dismissal without a save gives (false, false).
     */
    fun interface SecurityAnswerListener {
        fun onResult(hasChanged: Boolean, isLocked: Boolean)
    }

    override val dismissable: Boolean = true

    override val cancelable: Boolean = true

    override
    val answerEditText: EditText
        get() = binding.answerEt

    override
    val scrollView: ScrollView
        get() = binding.scrollView

    override
    val extraHeight: Int
        get() = 0

    override
    /**
     * Outside taps do not cancel this dialog; it closes through back handling or a save.
     */
    fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    override
    fun isFullWidth(): Boolean {
        return false
    }

    override
    /**
     * super runs first. popupWindow may be null when the popup was never shown, and an exception
     * from closing it does not stop the result report below.
     */
    fun onDismissed() {
        super.onDismissed()
        val value = stateHolder.value
        try {
            value.popupWindow?.dismiss()
        } catch (e: Exception) {
            // a failure while closing the popup is ignored
        }
        if (this.resultListener != null) {
            this.resultListener.onResult(
                this.hasChanged,
                this.hasChanged && lockedKeys.contains(this.questionId)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override
    fun setupViews() {
        // Logs an event carrying questionId each time the views are set up; the event names are
        // encoded strings decoded at runtime.
        TrackingHelper.logInternal(
            ReaderApplication.getInstance(),
            "QmVTdTBpPnk=".getDecodedString("O6baPesy"),
            "QmVTdTBpPnkYcwBvdw==".getDecodedString("3Fqdh454"),
            questionId
        )

        // Must be set before updateHintInput runs below, since that method compares the question
        // against it.
        placeholderText = context.getString(2131952569)

        // The same array goes to both fields, so the answer and the hint share one
        // DigitsInputFilter instance and the 30-character cap. LengthFilter cuts longer input,
        // pasted text included, to 30 characters.
        val mfilter: Array<InputFilter> = arrayOf(
            DigitsInputFilter(),
            InputFilter.LengthFilter (30)
        )
        binding.answerEt.filters = mfilter
        binding.hintEt.filters = mfilter

        PreviewSettings.getInstance(context)
        // The !! below throws if getLabel returns null, so a label is required at this point.
        val displayText = PreviewSettings.getLabel(context)
        binding.questionTv.text = displayText
        updateHintInput(displayText!!)

        // Posted so the scroll runs after layout, when the question text has a measured width.
        // What ActionRunnable(10, this, view) (app.tasks, a mixed class out of the build) does for this dialog.
        binding.questionScroll.post { scrollToStart(binding.questionScroll) }

        PreviewSettings.getInstance(context)
        // Defaults to an empty string when no hint is stored. This setText runs before the hint
        // watcher is attached and fires no watcher, so the clear icon and placeholder for a
        // restored hint are set by hand further down.
        binding.hintEt.setText(UserPrefs.getInstance(context).getString(PreviewSettings.SECURITY_HINT_KEY, ""))

        setOnClickAction({ ActionDispatcher(this, 5).invoke(it) }, binding.closeIv)

        binding.answerEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override  fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE keeps the icon's space in the layout. Every edit also rechecks whether
                // confirm can be enabled.
                binding.answerClearIv.visibility =
                    if ((s == null || s.length == 0)) View.INVISIBLE else View.VISIBLE
                updateConfirmButton()
            }
        })

        // Function(this, 6) (not in the tree): the clear icon empties the answer.
        setOnClickAction(
            { binding.answerEt.setText("") },
            binding.answerClearIv
        )

        binding.hintEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override  fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.hintClearIv.visibility =
                    if ((s == null || s.length == 0)) View.INVISIBLE else View.VISIBLE
                // An empty hint shows the placeholder strip and posts a scroll back to its start;
                // any text hides the strip with GONE.
                toggleHintPlaceholder(s == null || s.length == 0)
            }
        })

        // FontActionDispatcher(this, 10) (not in the tree): the clear icon empties the hint.
        setOnClickAction(
            { binding.hintEt.setText("") },
            binding.hintClearIv
        )

        val gestureDetectorCompat = GestureDetector(
            context,
            object: GestureDetector.SimpleOnGestureListener() {
                // A tap on the placeholder opens the keyboard for hintEt, but only while the
                // dialog is showing.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (this@SecurityQuestionDialog.isShowing) {
                        binding.hintEt.showKeyboard()
                    }
                    return false
                }
            }
        )

        // What TouchHandler(detector, 1) (home part, out of the build) does: the detector sees the touch.
        binding.hintPlaceholderScroll.setOnTouchListener { _, event ->
            gestureDetectorCompat.onTouchEvent(event)
            // Returning false leaves the touch to the scroll view itself, so the strip still
            // scrolls while the detector watches for taps.
            false
        }
        // Applies the hint watcher's logic once for the text restored earlier, then computes the
        // confirm state for the current answer.
        binding.hintClearIv.visibility =
            if ((binding.hintEt.text == null || binding.hintEt.text!!.isEmpty())) View.INVISIBLE else View.VISIBLE
        toggleHintPlaceholder(binding.hintEt.text == null || binding.hintEt.text!!.isEmpty())
        updateConfirmButton()

        // EditFocusListener(this) (not in this package) and FocusChangeHandler(this, 1): each field's
        // background follows its focus.
        binding.answerEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateConfirmButtonPlaceholder(binding.answerContainer, hasFocus)
        }
        binding.hintEt.onFocusChangeListener = FocusChangeHandler(this, 1)
        // Initial backgrounds follow the current focus, because the focus listeners fire only on
        // later focus changes.
        updateConfirmButtonPlaceholder(binding.answerContainer, binding.answerEt.hasFocus())
        updateConfirmButtonPlaceholder(binding.hintContainer, binding.hintEt.hasFocus())

        // What ActivityActionHandler(this, 10) (app.ixmeren, a mixed class out of the build) does for this dialog.
        setOnClickAction({ saveQuestion() }, binding.confirmFl)

        // One handler built on clickState serves two inputs: the arrow click calls it directly,
        // and a tap on the question strip posts a TaskRunnable wrapping the same handler.
        val clickState = Ref.LongRef()
        val dialog = app.notes.ClickActionFunction(1, clickState, this)
        val gestureDetector = GestureDetector(
            context,
            object: GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Posted to the strip so it runs after the current touch is handled. Returning
                    // false leaves the tap unconsumed.
                    binding.questionScroll.post(app.task2.TaskRunnable(9, this@SecurityQuestionDialog, dialog))
                    return false
                }
            }
        )

        binding.questionScroll.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }

        binding.questionArrow.setOnClickListener { dialog.invoke(it) }
        // This local binding is the popup taken from stateHolder, and it shadows the dialog's
        // binding for the rest of the method.
        val binding = stateHolder.value
        // ActionRunner2 kind 6: the popup's close turns the arrow back; ViewActionHandler(this, 8) (a mixed
        // class out of the build): a picked question replaces the shown one.
        binding.selectListener = { app.callbacks3.ActionRunner2(this, 6)() }
        binding.dismissListener = { text -> app.callbacks3.ViewActionHandler(this, 8).invoke(text) }
        // Starts the arrow at 0 degrees and schedules initialized to turn false after 200 ms.
        rotateQuestionArrow(false)
        // While this callback is enabled, back dismisses the dialog.
        val onBackPressedCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Enabling needs a non-null answer that TextSearch.isBlank does not treat as blank. A disabled
     * control is dimmed to alpha 0.5 in dark theme and 0.3 otherwise; an enabled one is fully
     * opaque.
     */
    fun updateConfirmButton() {
        val answerText = binding.answerEt.text
        val confirmEnabled = answerText != null && !TextSearch.isBlank(answerText.toString())
        binding.confirmFl.isEnabled = confirmEnabled
        binding.confirmFl.alpha =
            if (confirmEnabled) 1.0f else if (ReaderApplication.isDarkTheme) 0.5f else 0.3f
    }

    /**
     * The scroll to the start is posted so that it runs after the strip has been laid out.
     */
    fun toggleHintPlaceholder(isEmpty: Boolean) {
        binding.hintPlaceholderScroll.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            binding.hintPlaceholderScroll.post { scrollToStart(binding.hintPlaceholderScroll) }
        }
    }

    /**
     * When the question equals placeholderText, the answer is cleared and gets input type 2
     * (TYPE_CLASS_NUMBER); any other question gets 1 (TYPE_CLASS_TEXT). setRawInputType changes
     * only the content type, without modifying other state of the field.
     */
    fun updateHintInput(placeholder: String) {
        val inputType = if ((placeholder == placeholderText)) 2 else 1
        if (placeholder == placeholderText) {
            binding.answerEt.setText("")
        }
        binding.answerEt.setRawInputType(inputType)
    }

    /**
     * Expanding rotates the arrow to 180 degrees and sets initialized at once. Collapsing rotates
     * it back to 0 and clears initialized only after the 200 ms rotation, the same length as the
     * animation.
     */
    fun rotateQuestionArrow(expanded: Boolean) {
        if (expanded) {
            initialized = true
        } else {
            // What ActivityActionRunnable(this, 18) (app.tasks, out of the build) does.
            binding.questionArrow.postDelayed({ initialized = false }, 200L)
        }
        // rotation() sets an absolute angle, so repeated calls with the same flag leave the arrow
        // where it is.
        val animator = binding.questionArrow.animate()
        if (animator != null) {
            animator.setDuration(200L)
            animator.rotation(if (expanded) 180.0f else 0.0f)
            animator.start()
        }
    }

    override
    fun hideKeyboard() {
        // Hides the keyboard from answerEt only when keyboardMode is 1; in any other mode this
        // override does nothing.
        if (keyboardMode == 1) {
            binding.answerEt.hideKeyboard()
        }
    }

    /**
     * While hasFocus is true, sets layout's background to the focused field drawable, otherwise to
     * the plain one. It serves both the answer and the hint containers.
     */
    fun updateConfirmButtonPlaceholder(layout: ConstraintLayout, hasFocus: Boolean) {
        layout.background = ContextCompat.getDrawable(
            context,
            if (hasFocus) R.drawable.bg_security_question_field_focused else R.drawable.bg_security_question_field
        )
    }

    /** ActionRunnable kind 10's step: while the dialog shows, the strip scrolls back to its start. */
    fun scrollToStart(scrollView: HorizontalScrollView) {
        // The call arrives by post and can run after dismissal, hence the isShowing check. In
        // right-to-left layouts the start is the right edge, so fullScroll(FOCUS_RIGHT) is used
        // instead of scrollTo(0, 0).
        if (isShowing) {
            if (scrollView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                scrollView.fullScroll(View.FOCUS_RIGHT)
            } else {
                scrollView.scrollTo(0, 0)
            }
        }
    }

    /**
     * ActivityActionHandler kind 10's step: a non-blank answer is kept with the chosen question and
     * the hint, the question counts as set (preferred mode 1 and the chosen question: hidden keys, not kept), and the dialog
     * closes reporting a change.
     */
    fun saveQuestion() {
        // The first guard blocks a call while confirm is disabled. The second stops an answer that
        // trims to nothing from being stored.
        if (!binding.confirmFl.isEnabled) return
        val answer = binding.answerEt.text?.toString()?.trim().orEmpty()
        if (answer.isEmpty()) return
        PreviewSettings.getInstance(context)
        // The shown question text is saved as the label, which getLabel returns when the dialog is
        // set up again.
        PreviewSettings.saveLabel(context, binding.questionTv.text.toString())
        // Answer and hint are stored trimmed, so an answer typed as "  12  " is saved as "12".
        UserPrefs.getInstance(context).putString2(PreviewSettings.KEY_ANSWER, answer)
        val hint = binding.hintEt.text?.toString()?.trim().orEmpty()
        // the handler's KEY_QUESTION: the key this dialog fills the hint from
        UserPrefs.getInstance(context).putString2(PreviewSettings.SECURITY_HINT_KEY, hint)
        PreviewSettings.savePreferredMode(1, context)
        TrackingHelper.logInternal(ReaderApplication.getAppContext(), "", "", questionId)
        // the handler also sets ReaderApplication.securityChanged, which is missing and which nothing reads
        hasChanged = true
        // Locked question ids close without the success toast; all other ids show it with an
        // offset of 0.
        if (questionId !in lockedKeys) {
            ToastUtil.showIconToastWithOffset(
                context, context.getString(2131952566),
                ContextCompat.getDrawable(context, R.drawable.ic_savepdf_success), 0
            )
        }
        dismiss()
    }

    /** ViewActionHandler kind 8's step: a question picked in the list replaces the shown one. */
    fun onQuestionPicked(text: String) {
        // Repeats the setup steps for a new question: set the text, post a scroll to its start,
        // and pick the input type through updateHintInput. The answer is cleared because it was
        // typed for the previous question.
        binding.questionTv.text = text
        binding.questionScroll.post { scrollToStart(binding.questionScroll) }
        binding.answerEt.setText("")
        updateHintInput(text)
        restartKeyboardIfActive(binding.answerEt)
    }

    override
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): FocusState {
        // Inflated detached. The lookups below run in a fixed order and missingId holds the id
        // being checked at each step, so the exception names the first view not found.
        val inflate = inflater.inflate(R.layout.dialog_set_security_question, container, false)
        // id of the view being looked up, reported when it is missing
        var missingId = ResourceIds.answer_clear_iv
        val answerClearIv = CollectionUtils.findViewByIdRecursive(ResourceIds.answer_clear_iv, inflate) as AppCompatImageView?
        if (answerClearIv != null) {
            missingId = ResourceIds.answer_container
            val answerContainer = CollectionUtils.findViewByIdRecursive(ResourceIds.answer_container, inflate) as ConstraintLayout?
            if (answerContainer != null) {
                missingId = ResourceIds.answer_et
                val answerEt = CollectionUtils.findViewByIdRecursive(ResourceIds.answer_et, inflate) as AppCompatEditText?
                if (answerEt != null) {
                    missingId = ResourceIds.close_iv
                    val closeIv = CollectionUtils.findViewByIdRecursive(ResourceIds.close_iv, inflate) as AppCompatImageView?
                    if (closeIv != null) {
                        missingId = ResourceIds.confirm_fl
                        val confirmFl = CollectionUtils.findViewByIdRecursive(ResourceIds.confirm_fl, inflate) as FrameLayout?
                        if (confirmFl != null) {
                            missingId = ResourceIds.confirm_iv
                            // confirm_iv, content_cl, hint_placeholder_tv and title_tv are only
                            // checked for presence; they are not part of FocusState.
                            if ((CollectionUtils.findViewByIdRecursive(ResourceIds.confirm_iv, inflate) as AppCompatImageView?) != null) {
                                missingId = ResourceIds.content_cl
                                if ((CollectionUtils.findViewByIdRecursive(ResourceIds.content_cl, inflate) as ConstraintLayout?) != null) {
                                    missingId = ResourceIds.hint_clear_iv
                                    val hintClearIv = CollectionUtils.findViewByIdRecursive(ResourceIds.hint_clear_iv, inflate) as AppCompatImageView?
                                    if (hintClearIv != null) {
                                        missingId = ResourceIds.hint_container
                                        val hintContainer = CollectionUtils.findViewByIdRecursive(ResourceIds.hint_container, inflate) as ConstraintLayout?
                                        if (hintContainer != null) {
                                            missingId = ResourceIds.hint_et
                                            val hintEt = CollectionUtils.findViewByIdRecursive(ResourceIds.hint_et, inflate) as AppCompatEditText?
                                            if (hintEt != null) {
                                                missingId = ResourceIds.hint_placeholder_scroll
                                                val hintPlaceholderScroll = CollectionUtils.findViewByIdRecursive(ResourceIds.hint_placeholder_scroll, inflate) as HorizontalScrollView?
                                                if (hintPlaceholderScroll != null) {
                                                    missingId = ResourceIds.hint_placeholder_tv
                                                    if ((CollectionUtils.findViewByIdRecursive(ResourceIds.hint_placeholder_tv, inflate) as AppCompatTextView?) != null) {
                                                        missingId = ResourceIds.question_arrow
                                                        val questionArrow = CollectionUtils.findViewByIdRecursive(ResourceIds.question_arrow, inflate) as AppCompatImageView?
                                                        if (questionArrow != null) {
                                                            missingId = ResourceIds.question_scroll
                                                            val questionScroll = CollectionUtils.findViewByIdRecursive(ResourceIds.question_scroll, inflate) as HorizontalScrollView?
                                                            if (questionScroll != null) {
                                                                missingId = ResourceIds.question_tv
                                                                val questionTv = CollectionUtils.findViewByIdRecursive(ResourceIds.question_tv, inflate) as AppCompatTextView?
                                                                if (questionTv != null) {
                                                                    missingId = ResourceIds.scroll_view
                                                                    val scrollView = CollectionUtils.findViewByIdRecursive(ResourceIds.scroll_view, inflate) as ScrollView?
                                                                    if (scrollView != null) {
                                                                        missingId = ResourceIds.title_tv
                                                                        if ((CollectionUtils.findViewByIdRecursive(ResourceIds.title_tv, inflate) as AppCompatTextView?) != null) {
                                                                            // The root must be a LinearLayout; another root type
                                                                            // fails here with ClassCastException rather than the
                                                                            // message below.
                                                                            return FocusState(
                                                                                inflate as LinearLayout,
                                                                                answerClearIv,
                                                                                answerContainer,
                                                                                answerEt,
                                                                                closeIv,
                                                                                confirmFl,
                                                                                hintClearIv,
                                                                                hintContainer,
                                                                                hintEt,
                                                                                hintPlaceholderScroll,
                                                                                questionArrow,
                                                                                questionScroll,
                                                                                questionTv,
                                                                                scrollView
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
        // Reached when any lookup returns null. The message is an encoded prefix, decoded at
        // runtime, plus the resource name of missingId.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException(
            "fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpRmhwSRI6IA==".getDecodedString(
                "2PVaUBr6"
            ) + resourceName
        )
    }
}
