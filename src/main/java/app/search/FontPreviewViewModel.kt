package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.font3.DownloadFontsJob
import app.font3.FontDownloadState
import app.font3.FontEntry
import app.font3.FontFailure
import app.font3.FontManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The font list's view model: starts a font's download ([DownloadFontsJob]) and hands the list
 * each font whose state changed and each failed download with its reason.
 */
class FontPreviewViewModel : ViewModel() {

    /** Set once the list's screen is gone: results then go to [FontManager.fontScope]. */
    @Volatile
    @JvmField
    var cleared = false

    /** The last font whose state changed. */
    val updatedFont = MutableLiveData<FontEntry>()

    /** The last failed download and why it failed. */
    val downloadError = MutableLiveData<FontFailure>()

    override fun onCleared() {
        cleared = true
    }

    /** Puts [font]'s state on the manager's entry for the same font and tells the list. */
    fun updateFont(font: FontEntry) {
        FontManager.getFontList().firstOrNull { it == font }?.state = font.state
        updatedFont.value = font
    }

    fun dispatchDownloadSuccess(font: FontEntry) {
        updateFont(font)
    }

    /** Starts [font]'s download unless one of the same font is running. */
    fun download(font: FontEntry) {
        val running = FontManager.fontCacheLazy.value
        val name = font.info.fontName
        if (running.containsKey(name)) return
        font.state = FontDownloadState.DOWNLOADING
        updateFont(font)
        // listed before it starts: a job that ends at once takes its entry out again; it runs on past the
        // list's screen (DispatchDownloadError hands a cleared model's result to FontManager.fontScope)
        val job = FontManager.mainCoroutine.launch(start = CoroutineStart.LAZY) { DownloadFontsJob(font, CallbackAdapter(this@FontPreviewViewModel))() }
        running[name] = job
        job.start()
    }

    /** The font picked in the list (with the flag its click passes), for the list's screen to use. */
    val appliedFont = MutableLiveData<Pair<FontEntry, Boolean>>()

    fun applyFont(font: FontEntry, flag: Boolean) {
        appliedFont.value = font to flag
    }

    /** The font named [name] in the font list; with [onlyInDb], only one already downloaded (the list's recent fonts). */
    fun findFont(name: String, onlyInDb: Boolean): FontEntry? =
        FontManager.getFontList().firstOrNull { it.info.fontName == name && (!onlyInDb || it.state == FontDownloadState.DOWNLOADED) }

    /** The fonts of the list's choose section. */
    fun getFonts(): List<FontEntry> = FontManager.getFontList()

    companion object {
        /** An entry for a document's font that the font list doesn't have: its name only. */
        @JvmStatic
        fun createFontItem(name: String): FontEntry =
            FontEntry(app.font3.S3FontInfo(name, app.font3.FontInnerInfo(name), 0, 0, name.take(1), "", "", name))
    }

    /** The font the text being edited asks for, while it waits to be applied (PreviewEditorListener clears it as the selection changes). */
    var pendingFont: FontEntry? = null

    /** The selected text's font, when the font list has it, becomes the pending one. */
    fun applyFontIfRemote(name: String?) {
        pendingFont = findFont(name ?: return, false) ?: return
    }
}
