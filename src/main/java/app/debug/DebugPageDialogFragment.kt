package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import app.binding.FramePanelBinding
import app.dialog2.FeatureCollectDialog
import app.support.SnackbarUtils
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The debug page of dialogs and tips: each button opens one dialog, toast or banner of the app so
 * that its look can be checked by hand; the two mode boxes pick the snackbar mode
 * ([SnackbarUtils.cachedValue]).
 */
class DebugPageDialogFragment : PrefBindingBase<FramePanelBinding>() {

    /** The upgrade banner once shown (hidden by [UpgradeNoticeClickListener] kind 0). */
    var rootView: View? = null

    /** What the page's feature-collect previews hand the dialog: it ignores submit and cancel. */
    val featureCollectCallback: FeatureCollectDialog.Callback = NoOpCallback()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FramePanelBinding {
        val root = inflater.inflate(R.layout.fragment_debug_page, container, false) as FrameLayout
        val button = { id: Int -> root.findViewById<Button>(id) }
        val checkBox = { id: Int -> root.findViewById<CheckBox>(id) }
        // The binding's views in its constructor's order; the page has only those that it binds.
        return FramePanelBinding(
            root, checkBox(R.id.debug_mode_one_box), checkBox(R.id.debug_mode_two_box), null, null, button(R.id.debug_page_btn_1),
            button(R.id.debug_page_btn_2), button(R.id.debug_page_btn_3), null, button(R.id.debug_page_btn_4), null, button(R.id.debug_page_btn_5), button(R.id.debug_page_btn_6),
            button(R.id.debug_page_btn_7), null, button(R.id.debug_page_btn_8), root.findViewById(R.id.debug_page_format_panel), button(R.id.debug_page_btn_9), null, null, null, null, null, null, null, null, null, null, null, null,
            root.findViewById(R.id.debug_page_tip_stub), null, root.findViewById<EditText>(R.id.debug_page_number_input), null, null, null, null, null, null, null, null, null, null, null, null, null, root.findViewById(R.id.debug_page_options_row),
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            root.findViewById<ViewStub>(R.id.debug_page_upgrade_stub), null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val b = binding!!
        b.modeOneCheckBox.isChecked = SnackbarUtils.cachedValue == 1
        b.modeTwoCheckBox.isChecked = SnackbarUtils.cachedValue == 2
    }

    override fun setupListeners() {
        val b = binding!!
        b.modeOneCheckBox.setOnCheckedChangeListener(ExclusiveCheckListener(this))
        b.modeTwoCheckBox.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
        // Buttons 1-4 show the rate dialog, the selection-lost notice, the trial-ended tip and
        // the folder-limit failure.
        listOf(b.button1, b.button2, b.button3, b.button4).forEachIndexed { i, button ->
            button!!.setOnClickListener(UpgradeNoticeClickListener(this, i + 1))
        }
        // Buttons 5-9 show the reflow tip, the storage permission prompt, the three-pages notice, the
        // folder-limit toast and the subscription failure.
        listOf(b.button5, b.button6, b.button7, b.button8, b.button9).forEachIndexed { i, button ->
            button!!.setOnClickListener(ToolActionClickListener(this, i))
        }
        // The search previews (feedback sheet, permission prompt, two failure dialogs, the search
        // screen), one button each.
        listOf(R.id.debug_page_search_0, R.id.debug_page_search_1, R.id.debug_page_search_2,
            R.id.debug_page_search_3, R.id.debug_page_search_4).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(SearchActionClickListener(this, i))
        }
        // The home previews (the upgrade banner, the text-selection tip, the home screen, the save
        // failure, the progress dialog), one button each.
        listOf(R.id.debug_page_home_0, R.id.debug_page_home_1, R.id.debug_page_home_2,
            R.id.debug_page_home_3, R.id.debug_page_home_4).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(HomeActionClickListener(this, i))
        }
        // The recycle-bin previews (SD card access, the locked-file notice, the bin picker, low memory),
        // one button each; kind 4 (the folder restrictions) gets none: that dialog's text step throws
        // while its hidden markers read empty.
        listOf(R.id.debug_page_bin_0, R.id.debug_page_bin_1, R.id.debug_page_bin_2,
            R.id.debug_page_bin_3).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(RecycleBinClickListener(this, i))
        }
        // The other previews (the undo bar, the feature-request sheet, low memory, the can't-open
        // dialog with its FAQ button, a ticking progress dialog), one button each.
        listOf(R.id.debug_page_show_0, R.id.debug_page_show_1, R.id.debug_page_show_2,
            R.id.debug_page_show_3, R.id.debug_page_show_4).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(ShowDialogClickListener(this, i))
        }
        // The perf screen, storage tip, permission sheet, move toast and restore prompt; then the
        // permission prompt, one-page toast and restore prompt; then the debug flag and update prompt.
        listOf(R.id.debug_page_action_0, R.id.debug_page_action_1, R.id.debug_page_action_2,
            R.id.debug_page_action_3, R.id.debug_page_action_4).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(DebugActionClickListener(this, i))
        }
        listOf(R.id.debug_page_extra_0, R.id.debug_page_extra_1, R.id.debug_page_extra_2).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(ActionClickListener(this, i))
        }
        listOf(R.id.debug_page_toggle_0, R.id.debug_page_toggle_1).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(DebugToggleClickListener(i))
        }
        // The number field's save, then the feature-request sheet, a progress dialog, the delete
        // prompt and a failure dialog (NumberInputClickListener kinds 0-4).
        listOf(R.id.debug_page_number_0, R.id.debug_page_number_1, R.id.debug_page_number_2,
            R.id.debug_page_number_3, R.id.debug_page_number_4).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(NumberInputClickListener(this, i))
        }
        // The settings previews: a permission sheet, a link prompt, a save failure, a progress dialog,
        // the subscription screen and the generic failure (SettingsActionClickListener kinds 0-5).
        listOf(R.id.debug_page_settings_0, R.id.debug_page_settings_1, R.id.debug_page_settings_2,
            R.id.debug_page_settings_3, R.id.debug_page_settings_4, R.id.debug_page_settings_5).forEachIndexed { i, id ->
            b.root.findViewById<Button>(id).setOnClickListener(SettingsActionClickListener(this, i))
        }
        // The previews of BannerAction, DialogAction, FormatPanel, PermissionGuide, View and MultiAction click listeners, one button a kind.
        val previews = listOf<Pair<String, (Int) -> View.OnClickListener>>(
            "banner" to { i -> BannerActionClickListener(this, i) }, "dialog" to { i -> DialogActionClickListener(this, i) },
            "format" to { i -> FormatPanelClickListener(this, i) }, "guide" to { i -> PermissionGuideClickListener(this, i) },
            "view" to { i -> ViewClickListener(this, i) }, "multi" to { i -> MultiActionClickListener(this, i) })
        for ((group, listener) in previews) {
            var i = 0
            while (true) {
                val id = resources.getIdentifier("debug_page_${group}_$i", "id", requireContext().packageName)
                if (id == 0) break
                b.root.findViewById<Button>(id).setOnClickListener(listener(i++))
            }
        }
    }

    override fun observeData() {
    }

    /** Shows the note-restore prompt (the debug page's preview of it). */
    fun showRestoreDialog(fromPage: Boolean) {
        app.dialog2.EditNoteRestoreDialog(requireActivity()).show()
    }

    /** The retain dialog the page's preview opened last (DialogActionClickListener kinds above 5). */
    var progressDialog: app.animation.SubscriptionRetainDialog? = null

    /** A preview view on show that BannerActionClickListener kind 0 hides (none until one is shown). */
    var animatedView: View? = null

    /** The text-selection tip, once inflated from its stub (ViewClickListener's last kind). */
    var tipView: View? = null

    companion object {
        /**
         * Shows [view] by sliding it down from just above its place (the upgrade banner, kept
         * INVISIBLE until then; [UpgradeNoticeClickListener] kind 0 cancels the slide before hiding
         * it). Posted, so that a banner just inflated has its height.
         */
        @JvmStatic
        fun slideInFromTop(view: View) {
            view.post {
                view.translationY = -view.height.toFloat()
                view.visibility = View.VISIBLE
                view.animate().translationY(0f).setDuration(300L).start()
            }
        }
    }
}

/** The page's mode boxes under the names that their listeners use. */
val FramePanelBinding.modeOneCheckBox: CheckBox get() = checkBox1!!
val FramePanelBinding.modeTwoCheckBox: CheckBox get() = checkBox2!!
val FramePanelBinding.numberInput: EditText get() = editText!!
val FramePanelBinding.viewStub: ViewStub get() = viewStub1!!
val FramePanelBinding.formatPanelView: pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView get() = formatPanel!!
