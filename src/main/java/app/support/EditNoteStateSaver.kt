package app.support

import android.text.Editable
import app.font.SpanTextUtils

// Saves the two edited texts to their cache files.
class EditNoteStateSaver(
    private val size: Editable,
    private val offset: Editable
) {
    fun save() {
        EditNoteStateCache.writeAtomically(
            EditNoteStateCache.titleFile(),
            SpanTextUtils.encodeSpanned(size)
        )
        EditNoteStateCache.writeAtomically(
            EditNoteStateCache.bodyFile(),
            SpanTextUtils.encodeSpanned(offset)
        )
    }
}
