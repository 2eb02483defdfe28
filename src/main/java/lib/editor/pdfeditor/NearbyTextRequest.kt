package lib.editor.pdfeditor

/** A touch at ([x], [y]) (page points) asking for the word near it in [textRegion] (UiTaskRunner kind 6). */
class NearbyTextRequest(@JvmField val textRegion: TextRegion?, @JvmField val x: Float, @JvmField val y: Float)
