/*
 * Shows two debug switches and four buttons that open debug pages. Each switch is backed by a flag
 * in the companion object, which lives in memory for the life of the process. On each start,
 * onCreate first copies a flag into its switch and only then attaches the listener. The debug-mode
 * switch writes its own flag. Every page button goes through openPage, which swaps pages in one
 * container.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.feature.debug

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.debug.DebugAppConfigFragment
import app.debug.DebugModeListener
import app.debug.DebugPageDialogFragment
import app.debug.DebugToastFragment
import app.host.HostActivity
import pdf.reader.pdfviewer.pdfeditor.R

/** The debug screen: switches for the debug settings that the app's code reads. */
class DebugActivity : HostActivity() {

    companion object {
        /** Set by the debug-mode switch. */
        @JvmField
        var debugEnabled = false

        /** When set, browsing a file from the FAQ fails on purpose. */
        @JvmField
        var mockBrowseFileError = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        val debugSwitch = findViewById<CompoundButton>(R.id.debug_mode_switch)
        // The checked state is set before a listener is attached, so seeding a switch from its
        // flag fires no change.
        debugSwitch.isChecked = debugEnabled
        debugSwitch.setOnCheckedChangeListener { _, checked -> debugEnabled = checked }
        val browseErrorSwitch = findViewById<CompoundButton>(R.id.faq_browse_file_error_switch)
        browseErrorSwitch.isChecked = mockBrowseFileError
        // Changes here go to DebugModeListener rather than being written to the flag in this
        // class.
        browseErrorSwitch.setOnCheckedChangeListener(DebugModeListener())
        findViewById<TextView>(R.id.debug_back).setOnClickListener { finish() }
        findViewById<View>(R.id.debug_open_dialogs_page).setOnClickListener { openPage(DebugPageDialogFragment()) }
        findViewById<View>(R.id.debug_open_settings_page).setOnClickListener { openPage(DebugAppConfigFragment()) }
        findViewById<View>(R.id.debug_open_toasts_page).setOnClickListener { openPage(DebugToastFragment()) }
        findViewById<View>(R.id.debug_open_ads_page).setOnClickListener { openPage(app.debug.DebugAdConfigFragment()) }
    }

    /** Shows one of the debug pages below the switches. */
    private fun openPage(page: Fragment) {
        // Because this uses replace, a new page drops the one shown before. Nothing is added to
        // the back stack, so Back leaves the screen instead of returning to an earlier page.
        supportFragmentManager.beginTransaction().replace(R.id.debug_page_container, page).commit()
    }
}
