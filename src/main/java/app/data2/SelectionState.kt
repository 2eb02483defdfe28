/*
 * Pairs a name with a selected flag and compares by value. Two states are equal only when both
 * name and flag match, and the hash mixes the name's hash with the constants
 * java.lang.Boolean.hashCode uses.
 */
package app.data2

import ads.request.StringDecoder
import app.callbacks2.StringUtils

class SelectionState(@JvmField val name: String) {
    @JvmField
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionState) return false
        val state = other
        if (name != state.name) return false
        return selected == state.selected
    }

    override fun hashCode(): Int {
        // Example: name hash 10, selected gives 10 * 31 + 1231 = 1541; unselected gives 1547.
        return name.hashCode() * 31 + (if (this.selected) 1231 else 1237)
    }

    override fun toString(): String {
        return StringUtils.appendDecoded(
            StringBuilder().append(StringDecoder.decodeString("GWQ7bwNyAWUcYSZha3MMdUVjUD0=", "jDXhvb7R"))
                .append(this.name).append(StringDecoder.decodeString("HSBVbiNiJmU9", "JXcL4fy5")).append(this.selected),
            "KQ==",
            "OhWEOh3Q"
        )
    }
}
