/*
 * Simple operate dialog for the image adjust screen. It supplies its title, positive-button and
 * content texts from string resources, and it can be cancelled by default or by touching outside.
 */
package app.dialog2

import app.strings.toDecodedString
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustHeader(activity: ImageAdjustActivity) : BaseSimpleOperateDialog(activity) {

    init { "Um9edCd4dA==".toDecodedString("sN50aGvG") }

    override fun getTitleText(): String = context.getString(2131951857)

    override fun getPositiveText(): String = context.getString(2131951844)

    override fun getContentText(): String = context.getString(2131951850)

    override fun shouldCancelOnTouchOutside(): Boolean = true
    override fun isCancelableByDefault(): Boolean = true
}
