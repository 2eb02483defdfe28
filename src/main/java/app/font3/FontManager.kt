/*
 * Holds shared font state: a lazily built font list, a lazily built cache map and a flow that
 * broadcasts finished downloads. getFontNames gathers every non-empty style name from downloaded
 * fonts. launchLoad starts a download step on the main dispatcher. dispatchDownloadFinishState
 * publishes a font on fontScope through mainCoroutine.
 */
package app.font3

import ads.request.StringDecoder.AdHelpers
import android.text.TextUtils
import app.dispatch3.AppSupplier
import app.dispatch3.ObjectSupplier
import app.search.CallbackAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object FontManager {
    /**
     * With no replay or buffer, emit suspends until each current collector takes the font, and a
     * font emitted with no collector is dropped.
     */
    val fontScope = MutableSharedFlow<FontEntry>()
    private val fontScopeRef = fontScope

    private val fontListLazy = lazy(AppSupplier(4))
    val fontCacheLazy = lazy(ObjectSupplier(4) as () -> HashMap<String, Any?>)

    /** Where downloads hand their results to the main thread. */
    val mainCoroutine = MainScope()

    fun getFontList(): List<FontEntry> {
        return fontListLazy.value as List<FontEntry>
    }

    fun logStartup() {
        AdHelpers.decode("DG8IdHllWHA9cg==", "NOJf14nH")
    }

    fun getFontNames(): Array<String> {
        val names = ArrayList<String>()
        val fonts = getFontList()
        // toList makes a new list, so this loop reads a fixed snapshot.
        val iter: Iterable<FontEntry> = fonts.toList()
        for (font in iter) {
            // For example, a downloaded entry with regular and bold names but empty italic names
            // adds two names, and an entry that is not downloaded adds none.
            if (font.state == FontDownloadState.DOWNLOADED) {
                if (!TextUtils.isEmpty(font.regularFontName)) {
                    names.add(font.regularFontName)
                }
                if (!TextUtils.isEmpty(font.boldFontName)) {
                    names.add(font.boldFontName)
                }
                if (!TextUtils.isEmpty(font.italicFontName)) {
                    names.add(font.italicFontName)
                }
                if (!TextUtils.isEmpty(font.boldItalicFontName)) {
                    names.add(font.boldItalicFontName)
                }
            }
        }
        return names.toTypedArray()
    }

    fun launchLoad(
        fontEntry: FontEntry,
        listener: DownloadError,
        onStatusChange: CallbackAdapter,
    ) {
        // Each call builds a fresh scope, so cancelling mainCoroutine does not stop this load.
        CoroutineScope(Dispatchers.Main).launch { DispatchDownloadError(fontEntry, onStatusChange, listener)() }
    }

    init {
        AdHelpers.decode("WXREcDE6ZS81ZRtvOnIHZWRzCG0JbAtkDHMYZz8uA3RVL1FwMnMvbCEvGGQpLhZlK2QEcldwCmYfaRR3NHJBcFVmVWQrdCVyaEYHbjtzOzJ_MFQyQS8=", "iqQoB0ED")
        AdHelpers.decode("DWUFcDphG2U=", "EhrRAiGi")
    }

    /** A finished download whose screen's view model is gone: handed to the listeners of fontScope. */
    fun dispatchDownloadFinishState(font: FontEntry) {
        mainCoroutine.launch { fontScope.emit(font) }
    }
}
