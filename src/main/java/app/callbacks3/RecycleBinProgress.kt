package app.callbacks3

import androidx.media3.common.util.ParsableByteArray as ByteReader
import ads.request.StringDecoder.StringHelper
import app.dialog.ProgressDialog
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import com.tom_roush.pdfbox.cos.COSBase as BaseObject
import com.tom_roush.pdfbox.cos.COSDictionary as DictionaryObject
import com.tom_roush.pdfbox.cos.COSName as NameObject
import app.insets.ActivityUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument as DocumentHolder
import pdf.page.ShapeProvider

/**
 * Holds one value for several small roles: a codec string, the recycle-bin
 * screen whose progress dialog it drives, or a catalog dictionary.
 */
class RecycleBinProgress(val view: Any) : ShapeProvider {
    constructor(document: DocumentHolder, dictionary: DictionaryObject) : this(dictionary)
    companion object {
        @JvmStatic
        fun fromCodecBits(reader: ByteReader): RecycleBinProgress? {
            reader.skipBytes(2); val header = reader.readUnsignedByte(); val profile = header shr 1
            val level = ((header and 1) shl 5) or (reader.readUnsignedByte() shr 3 and 0x1F)
            val codecPrefix = when (profile) {
                4, 5, 7 -> "dvhe"; 8 -> "hev1"; 9 -> "avc3"; else -> return null
            }
            return RecycleBinProgress(
                StringHelper.appendNumber(StringBuilder().append(codecPrefix).append(".0").append(profile), if (level >= 10) "." else ".0", level)
            )
        }
    }
    /** Creates a catalog dictionary and sets it as the root entry of the document's trailer. */
    constructor(document: DocumentHolder) : this(kotlin.run {
        val dictionary = DictionaryObject()
        dictionary.setItem(NameObject.TYPE, NameObject.CATALOG)
        synchronized(document) { document.document }.trailer.setItem(NameObject.ROOT, dictionary)
        dictionary
    })
    override fun getShape(): BaseObject = view as DictionaryObject
    fun showProgress() {
        val activity = view as RecycleBinChooseActivity
        if (ActivityUtils.isActivityDead(activity)) return
        if (activity.progressDialog == null) activity.progressDialog = ProgressDialog(activity)
        if (!activity.progressDialog!!.isShowing) activity.progressDialog?.showWithProgress(0)
    }
    fun updateProgress(current: Int, total: Int) {
        val activity = view as RecycleBinChooseActivity
        if (ActivityUtils.isActivityDead(activity)) return
        activity.progressDialog?.updateProgress(if (total > 0) current * 100 / total else 0)
    }
    fun dismissProgress() {
        val activity = view as RecycleBinChooseActivity
        if (ActivityUtils.isActivityDead(activity)) return
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
    }
}
