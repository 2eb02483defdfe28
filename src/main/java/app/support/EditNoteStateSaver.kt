package app.support

import android.text.Editable
import app.font.SpanTextUtils

// Saves the two edited texts to their cache files.
class EditNoteStateSaver(
    private val title: Editable,
    private val body: Editable
) {
    fun save() {
        EditNoteStateCache.writeAtomically(
            EditNoteStateCache.titleFile(),
            SpanTextUtils.encodeSpanned(title)
        )
        EditNoteStateCache.writeAtomically(
            EditNoteStateCache.bodyFile(),
            SpanTextUtils.encodeSpanned(body)
        )
    }
}
