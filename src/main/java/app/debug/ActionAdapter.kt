/*
 * Subclass of DialogCallbackBase that passes its integer straight to the base constructor.
 */
package app.debug

import app.pdfviewer.DialogCallbackBase

class ActionAdapter(i: Int) : DialogCallbackBase(i)
