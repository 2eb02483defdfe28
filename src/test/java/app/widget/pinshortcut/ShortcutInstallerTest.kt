package app.widget.pinshortcut

import android.graphics.drawable.Icon
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pdf.reader.pdfviewer.pdfeditor.R

/** The installer's answer follows the screen's lifecycle after the pin request. */
@RunWith(RobolectricTestRunner::class)
class ShortcutInstallerTest {
    private fun install(vararg events: Lifecycle.Event): InstallResult {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        try {
            return runBlocking {
                ShortcutInstaller(activity, scope).installShortcut(
                    "id", Icon.createWithResource(activity, R.drawable.ic_home_screen_pdf), "a.pdf", "/sdcard/a.pdf",
                    flow { events.forEach { emit(it) }; awaitCancellation() }) // a lifecycle never ends
            }
        } finally {
            scope.cancel()
        }
    }

    /** No dialog paused the screen within a second: Done (the rationale's case), whatever the launcher did. */
    @Test
    fun requestWithoutADialogIsDone() {
        assertEquals(InstallResult.Done, install(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME))
    }
}
