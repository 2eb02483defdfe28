package decrypt

import ads.request.StringDecoder
import app.callbacks2.StringUtils
import app.pdffiles.FileItem
import app.tasks2.HashUtils
import ads.request.StringDecoder.StringAppender
import java.io.Serializable

open class FileEntry(@JvmField var name: String, @JvmField val file: FileItem) : Serializable {
    init {
        StringDecoder.decodeString("", "")
    }

    var note: String = ""

    /** The path of the file, and the password that opens it (null when it has none). */
    @JvmField
    val path: String? = file.path

    @JvmField
    var password: String? = null

    /** The file and its name under the names the list callers read. */
    val entity: FileItem get() = file

    val title: String get() = name

    constructor(file: FileItem, name: String = "") : this(name, file)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileEntry) return false
        if (file != other.file) return false
        if (name != other.name) return false
        if (note != other.note) return false
        return true
    }

    override fun hashCode(): Int {
        return note.hashCode() + HashUtils.mix(
            file.hashCode() * 31, 31, name
        )
    }

    override fun toString(): String {
        val label = name
        val localTag = note
        val builder = StringBuilder()
        builder.append(StringDecoder.decodeString("", ""))
        builder.append(file)
        builder.append(StringDecoder.decodeString("", ""))
        builder.append(label)
        StringAppender.appendPart(
            "",
            "",
            localTag,
            builder
        )
        val result = StringUtils.appendTo(builder, "", "")
        return result
    }

    /** The picker's row kind (FileListAdapter picks its icon by it): the way up, a folder or a document. */
    enum class Type { PARENT, DIR, DOC }

    @JvmField
    var type: Type = Type.DOC
}
