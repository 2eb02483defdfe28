package photo.picker

import ads.request.StringDecoder
import app.callbacks2.StringUtils

class ReasonItem(val text: String) {
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReasonItem) return false
        if (text != other.text) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        return (31 * text.hashCode()) + if (selected) 1231 else 1237
    }

    override fun toString(): String {
        val result = StringBuilder()
            .append(StringDecoder.decodeString("", ""))
            .append(text)
            .append(StringDecoder.decodeString("", ""))
            .append(selected)
        return StringUtils.appendAndBuild(result, "", "")
    }
}
