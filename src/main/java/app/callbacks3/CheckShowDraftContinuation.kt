/*
 * Restores a note's title and body into EditNoteActivity's two edit fields, taking them from
 * EditNoteStateCache when the activity asks for cached text, and otherwise from a saved draft
 * loaded through EditNoteConfig. run() fetches the text on the cache or config dispatcher, cleans
 * its spans on Dispatchers.Default, then writes it into the views on Dispatchers.Main with input
 * filters and text watchers detached. Afterwards it refreshes the hint views, the save button, the
 * edit state and the toolbar, and for a flagged draft it opens EditNoteRestoreDialog.
 * ResetDraftFlag is a separate step that turns off the draft preference and runs
 * ClearDraftCoroutine. The finally block resets loadingState on every exit, including thrown
 * exceptions.
 */
package app.callbacks3

import android.os.Build
import android.view.View
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.EditNoteRestoreDialog
import app.font.SpanTextUtils
import app.support.ClearDraftCoroutine
import app.support.DialogUtils
import app.support.EditNoteConfig
import app.support.EditNoteStateCache
import app.support.LoadDraftCoroutine
import app.support.PendingTextCoroutine
import app.view.GestureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * Holds only the activity and reads and writes its binding views and fields directly, so run()
 * must be called while that activity's views are alive.
 */
internal class CheckShowDraftContinuation(private val activity: EditNoteActivity) {

    /**
     * Sets savingPref to false before clearing, so a later run() takes the null-draft branch
     * without calling LoadDraftCoroutine.
     */
    class ResetDraftFlag {
        suspend fun run() {
            val config = EditNoteConfig.Companion.getInstance()
            config.savingPref = false
            withContext((EditNoteConfig.Companion.getDispatcher()), (ClearDraftCoroutine()))
        }
    }

    /**
     * Tries the cached path first and returns from it only when cached text was found and applied.
     * If the cache yields nothing, it falls through to the saved-draft path.
     */
    suspend fun run() {
        try {
            val useCachedDraft = activity.useCachedDraft
            if (useCachedDraft) {
                val first = EditNoteStateCache.pendingTitle
                val second = EditNoteStateCache.pendingBody
                // For example, pendingTitle "Shop" with pendingBody null gives Pair("Shop", "").
                // Only when both are null is PendingTextCoroutine asked, and a null result skips
                // to the saved-draft path.
                val cached: Pair<CharSequence, CharSequence>? =
                    if (first != null || second != null) {
                        Pair(first ?: "", second ?: "")
                    } else {
                        withContext((EditNoteStateCache.dispatcher), (PendingTextCoroutine()))
                    }
                if (cached != null) {
                    val (title, body) = cached
                    // Sizes are read here on the caller's thread, before the work moves to
                    // Dispatchers.Default, and are rounded to whole pixels (15.6f becomes 16).
                    // removeAbsoluteSizeSpans receives them as the base size for each field.
                    val titleBase = Math.round(activity.binding.titleEdit.textSize)
                    val bodyBase = Math.round(activity.binding.contentEdit.textSize)
                    withContext(Dispatchers.Default) {
                        (if (title is SpannableStringBuilder) title else null)?.let {
                            SpanTextUtils.stripCustomSpans(it)
                            SpanTextUtils.normalizeSpans(it)
                            SpanTextUtils.removeAbsoluteSizeSpans(it, titleBase)
                        }
                        (if (body is SpannableStringBuilder) body else null)?.let {
                            SpanTextUtils.stripCustomSpans(it)
                            SpanTextUtils.normalizeSpans(it)
                            SpanTextUtils.applyTypefaces(activity, it)
                            SpanTextUtils.removeAbsoluteSizeSpans(it, bodyBase)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        val sdkInt = Build.VERSION.SDK_INT
                        // On Q and newer, the root is passed to GestureHelper.excludeView before
                        // the text swap and to includeView once the filters are back.
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            GestureHelper.excludeView(activity.binding.root)
                        }
                        // Input filters are lifted while the saved text is put back
                        val titleFilters = activity.binding.titleEdit.getFilters()
                        val bodyFilters = activity.binding.contentEdit.getFilters()
                        // TextView.setText runs the text through the active filters, so a length
                        // filter, for example, would cut restored text. The original arrays are
                        // put back once both fields are set.
                        activity.binding.titleEdit.setFilters(arrayOfNulls<InputFilter>(0))
                        activity.binding.contentEdit.setFilters(arrayOfNulls<InputFilter>(0))
                        run {
                            val titleEdit = activity.binding.titleEdit
                            // Removing the watcher keeps the restore from reaching it as a text
                            // change; it is re-added right after. A null watcher means there is
                            // nothing to detach.
                            val watcher: TextWatcher? = titleEdit.watcher
                            if (watcher != null) {
                                titleEdit.removeTextChangedListener(watcher)
                            }
                            titleEdit.setTextRaw(title)
                            if (watcher != null) {
                                titleEdit.addTextChangedListener(watcher)
                            }
                        }
                        run {
                            val bodyEdit = activity.binding.contentEdit
                            val watcher: TextWatcher? = bodyEdit.watcher
                            if (watcher != null) {
                                bodyEdit.removeTextChangedListener(watcher)
                            }
                            bodyEdit.setTextRaw(body)
                            if (watcher != null) {
                                bodyEdit.addTextChangedListener(watcher)
                            }
                        }
                        activity.binding.titleEdit.setFilters(titleFilters)
                        activity.binding.contentEdit.setFilters(bodyFilters)
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            GestureHelper.includeView(activity.binding.root)
                        }
                        // Hints are shown and saving is enabled only when at least one field is
                        // non-empty. If both are empty, these views keep their current state.
                        if (title.length > 0 || body.length > 0) {
                            activity.binding.titleHint.visibility = View.VISIBLE
                            activity.binding.contentHint.visibility = View.VISIBLE
                            activity.binding.saveButton.isEnabled = true
                        }
                        activity.updateEditState()
                        activity.updateToolbar()
                    }
                    // The cache is cleared only after the text has been applied, so a later run()
                    // will not apply the same pending text again.
                    EditNoteStateCache.clearCache()
                    withContext(Dispatchers.Main) { EditNoteActivity.Companion.updateDraftHint(activity) }
                    return
                }
            }
            // When savingPref is false, no draft is treated as stored and the loader is never
            // called.
            val draftResult: EditNoteConfig.SavedDraft? =
                if (!EditNoteConfig.Companion.getInstance().savingPref) {
                    null
                } else {
                    withContext((EditNoteConfig.Companion.getDispatcher()), (LoadDraftCoroutine()))
                }
            // With no draft, the hint is updated and, for an editable note, focus and the keyboard
            // go to the body field.
            if (draftResult == null) {
                EditNoteActivity.Companion.updateDraftHint(activity)
                if (activity.isEditable()) {
                    activity.binding.contentEdit.requestFocus()
                    activity.requestKeyboardFor(activity.binding.contentEdit)
                }
                return
            }
            // flag decides below between showing the restore dialog and only setting
            // pendingDraftNotice.
            val (flag, firstTextStyled, secondTextStyled) = draftResult
            val titleBase = Math.round(activity.binding.titleEdit.textSize)
            val bodyBase = Math.round(activity.binding.contentEdit.textSize)
            // Applies the same cleanup as the cached path, but always to both texts: custom spans
            // are stripped and spans normalized on both, typefaces go on the body only, and
            // absolute sizes are removed against each field's base.
            withContext(Dispatchers.Default) {
                SpanTextUtils.stripCustomSpans(firstTextStyled)
                SpanTextUtils.stripCustomSpans(secondTextStyled)
                SpanTextUtils.normalizeSpans(firstTextStyled)
                SpanTextUtils.normalizeSpans(secondTextStyled)
                SpanTextUtils.applyTypefaces(activity, secondTextStyled)
                SpanTextUtils.removeAbsoluteSizeSpans(firstTextStyled, titleBase)
                SpanTextUtils.removeAbsoluteSizeSpans(secondTextStyled, bodyBase)
            }
            withContext(Dispatchers.Main) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    GestureHelper.excludeView(activity.binding.root)
                }
                val titleFilters = activity.binding.titleEdit.getFilters()
                val bodyFilters = activity.binding.contentEdit.getFilters()
                activity.binding.titleEdit.setFilters(arrayOfNulls<InputFilter>(0))
                activity.binding.contentEdit.setFilters(arrayOfNulls<InputFilter>(0))
                run {
                    val titleEdit = activity.binding.titleEdit
                    val watcher: TextWatcher? = titleEdit.watcher
                    if (watcher != null) {
                        titleEdit.removeTextChangedListener(watcher)
                    }
                    titleEdit.setText(firstTextStyled)
                    if (watcher != null) {
                        titleEdit.addTextChangedListener(watcher)
                    }
                }
                run {
                    val bodyEdit = activity.binding.contentEdit
                    val watcher: TextWatcher? = bodyEdit.watcher
                    if (watcher != null) {
                        bodyEdit.removeTextChangedListener(watcher)
                    }
                    bodyEdit.setText(secondTextStyled)
                    if (watcher != null) {
                        bodyEdit.addTextChangedListener(watcher)
                    }
                }
                activity.binding.titleEdit.setFilters(titleFilters)
                activity.binding.contentEdit.setFilters(bodyFilters)
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    GestureHelper.includeView(activity.binding.root)
                }
                // TextUtils.isEmpty counts both null and zero length as empty.
                if (!TextUtils.isEmpty(firstTextStyled) || !TextUtils.isEmpty(secondTextStyled)) {
                    activity.binding.titleHint.visibility = View.VISIBLE
                    activity.binding.contentHint.visibility = View.VISIBLE
                    activity.binding.saveButton.isEnabled = true
                }
                activity.updateEditState()
                activity.updateToolbar()
                // Focus is cleared on both fields and the keyboard hidden before the dialog is
                // built and stored on the activity.
                if (flag) {
                    activity.binding.titleEdit.clearFocus()
                    activity.binding.contentEdit.clearFocus()
                    DialogUtils.hideKeyboard(activity, activity.binding.root)
                    val dialog = EditNoteRestoreDialog(activity)
                    dialog.restoreAction = EditNoteAction(activity, 1)
                    dialog.trashAction = ActionInvoker(0, activity, dialog)
                    activity.restoreDialog = dialog
                    // Records an analytics event whose name and parameter come from StringDecoder.
                    TrackingHelper.logIfValid(
                        activity,
                        StringDecoder.decode("LGU0dGVwCGY=", "FXXLWlc7"),
                        StringDecoder.decode("X29EZR1yL18jaQlfPGgLdw==", "RcmR5hKm")
                    )
                    // The dialog is read back from activity.restoreDialog and shown only if that
                    // field is non-null.
                    var storedDialog = activity.restoreDialog
                    if (storedDialog != null) {
                        storedDialog.show()
                    }
                } else {
                    // Without the flag, no dialog is shown; the activity is only marked with
                    // pendingDraftNotice.
                    activity.pendingDraftNotice = true
                }
                EditNoteActivity.Companion.updateDraftHint(activity)
            }
        } finally {
            // Runs after either return, after a normal finish and after an exception, so the
            // loading indicator never stays on.
            activity.loadingState.value = false
        }
    }
}
