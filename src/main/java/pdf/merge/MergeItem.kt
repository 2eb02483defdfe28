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

    override fun toString(): String {
        return AdHelpers.decodeString("", "") + file +
                AdHelpers.decodeString("", "") + selected +
                AdHelpers.decodeString("", "") + name +
                AdHelpers.decodeString("", "") + size +
                AdHelpers.decodeString("", "")
    }
}
