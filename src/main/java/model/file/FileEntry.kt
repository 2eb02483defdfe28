package model.file

import ads.request.StringDecoder.AdHelpers

import java.io.Serializable

class FileEntry(id: Long, name: String, path: String, entryData: List<Int>) : Serializable {
    val id: Long

    var name: String

    val path: String

    val pages: List<Int>

    var summary: String

    init {
        this.id = id
        this.name = name
        this.path = path
        this.pages = entryData
        this.summary = ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileEntry) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (pages != other.pages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + pages.hashCode()
        return result
    }

    override fun toString(): String {
        return AdHelpers.decodeString("", "") + id +
                AdHelpers.decodeString("", "") + name +
                AdHelpers.decodeString("", "") + path +
                AdHelpers.decodeString("", "") + pages +
                AdHelpers.decodeString("", "")
    }
}
