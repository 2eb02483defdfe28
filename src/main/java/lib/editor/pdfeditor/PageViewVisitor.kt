package lib.editor.pdfeditor

import android.view.View

/** A step run on each page view of the reader (UiCallbackAdapter's page visit). */
interface PageViewVisitor {
    fun visit(view: View)
}
