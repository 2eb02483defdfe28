package pdf.reader.pdfviewer.pdfeditor.ui.act

/**
 * The screen a ResultHandler is made for (its one-argument constructor); ResultHandler keeps no
 * reference to it and calls no member, so the type has none.
 */
interface ActionOwner
