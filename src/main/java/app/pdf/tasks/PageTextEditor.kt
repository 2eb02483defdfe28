package app.pdf.tasks

/** The page's text editor as the mixed tasks name it (UiUpdateTask, ActionTask...): PdfActivity is that class. */
typealias PageTextEditor = PdfActivity
