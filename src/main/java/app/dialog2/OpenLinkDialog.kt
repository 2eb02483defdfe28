package app.dialog2

import android.content.Context

/**
 * Asks before a link found in a document is opened: shows [url]; [shareText] is the document's
 * name that the open and cancel steps log; [callback3] runs when no app can open the link.
 */
class OpenLinkDialog(
    context: Context,
    @JvmField val url: String,
    @JvmField val shareText: String,
    @JvmField val callback3: () -> Any?
) : BaseSimpleOperateDialog(context) {
    override fun getTitleText(): String = context.getString(pdf.reader.pdfviewer.pdfeditor.R.string.open_link_title)
    override fun getPositiveText(): String = context.getString(pdf.reader.pdfviewer.pdfeditor.R.string.operate_open)
    override fun getContentText(): String = url

    /** Open (ViewClickHandler kind 13: the link in its app, else [callback3]) and Cancel (ViewClickDispatcher kind 7), in place of the base's. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.positiveTv.setOnClickListener(app.ixmeren.ViewClickHandler(this, 13))
        binding!!.negativeTv.setOnClickListener(app.ixmeren.ViewClickDispatcher(this, 7))
    }
}
