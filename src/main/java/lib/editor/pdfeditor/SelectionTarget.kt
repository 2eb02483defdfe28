package lib.editor.pdfeditor

/** The page view a found word is selected on, whether its menu shows, and the touch point (UiTaskRunner kind 6). */
class SelectionTarget(@JvmField val pageView: PDFPageView, @JvmField val showMenu: Boolean, @JvmField val x: Float, @JvmField val y: Float)
