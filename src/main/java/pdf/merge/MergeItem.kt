package pdf.merge

import ads.request.StringDecoder.AdHelpers
import app.pdffiles.FileItem
import java.io.Serializable

data class MergeItem(
    val file: FileItem,
    val selected: Boolean,
    var name: String = "",
    val size: Long = file.getSize()
) : Serializable {

    /** The file's record id (the merge chooser keeps the picked files by it). */
    val fileId: Long
        get() = file.id

    override fun toString(): String {
        return AdHelpers.decodeString("", "") + file +
                AdHelpers.decodeString("", "") + selected +
                AdHelpers.decodeString("", "") + name +
                AdHelpers.decodeString("", "") + size +
                AdHelpers.decodeString("", "")
    }
}
