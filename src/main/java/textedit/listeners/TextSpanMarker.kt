package textedit.listeners

/** A span the note editor marks text with while it edits; a snapshot put back into the editor leaves them out (ActionFunction kind 1). */
class TextSpanMarker
