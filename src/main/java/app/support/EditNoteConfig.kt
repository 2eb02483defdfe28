package app.support

import android.content.Context
import android.text.SpannableStringBuilder
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * The note editor's stored draft: whether one is kept ([savingPref]) and the thread it is read and
 * cleared on. The draft itself is the title and body cache files of [EditNoteStateCache]. Nothing in
 * the tree turns savingPref on (the draft save that would is not in the tree), so the draft check reads no
 * stored draft.
 */
class EditNoteConfig private constructor() {

    private val prefs = ReaderApplication.getAppContext().getSharedPreferences("edit_note_draft", Context.MODE_PRIVATE)

    var savingPref: Boolean
        get() = prefs.getBoolean("saving", false)
        set(value) = prefs.edit().putBoolean("saving", value).apply()

    /** A stored draft: [flag] asks before it is put back; the title and the body. */
    data class SavedDraft(val flag: Boolean, val title: SpannableStringBuilder, val body: SpannableStringBuilder)

    companion object {
        private val shared by lazy { EditNoteConfig() }
        private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        fun getInstance(): EditNoteConfig = shared

        fun getDispatcher() = dispatcher
    }
}

/** Reads the stored draft (null when its files hold nothing); put back after asking. */
fun LoadDraftCoroutine(): suspend CoroutineScope.() -> EditNoteConfig.SavedDraft? = {
    EditNoteCacheLoader.load()?.let { EditNoteConfig.SavedDraft(true, it.first, it.second) }
}

/** Drops the stored draft's files. */
fun ClearDraftCoroutine(): suspend CoroutineScope.() -> Unit = { EditNoteStateCache.clearCache() }

/** The draft's text from its files, when no text is pending in memory. */
fun PendingTextCoroutine(): suspend CoroutineScope.() -> Pair<CharSequence, CharSequence>? = { EditNoteCacheLoader.load() }
