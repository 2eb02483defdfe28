package app.support

import android.text.Editable
import app.font.SpanTextUtils

// Saves the two edited texts to their cache files.
class EditNoteStateSaver(
    private val size: Editable,
    private val offset: Editable
) {
    fun save() {
        val internalStatePersistence = EditNoteStateCache
        internalStatePersistence.writeAtomically(
            internalStatePersistence.titleFile(),
            SpanTextUtils.encodeSpanned(size)
        )
        val internalStatePersistence2 = EditNoteStateCache
        internalStatePersistence2.writeAtomically(
            internalStatePersistence2.bodyFile(),
            SpanTextUtils.encodeSpanned(offset)
        )
    }
}
