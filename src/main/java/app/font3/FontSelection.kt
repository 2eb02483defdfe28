/*
 * Pairs a source type with an optional font entry. Hashing and equality follow the source and the
 * entry's info, so the same font in different download states still matches.
 */
package app.font3

import ads.request.StringDecoder.AdHelpers

class FontSelection(
    val source: FontItemType,
    val entry: FontEntry?
) {
    override fun hashCode(): Int {
        var hash = source.hashCode()
        // A null entry adds 0, so a source hash h gives h * 31.
        hash = (hash * 31) + (entry?.info?.hashCode() ?: 0)
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSelection) return false

        if (source != other.source) return false
        if (entry != other.entry) return false
        return true
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(AdHelpers.decode("ZWVIdAdkI3Qoci5vIXQgYT5hSWwQcxpUSXAVPQ==", "0pcBV6ap"))
        sb.append(source)
        sb.append(AdHelpers.decode("VSAYZA9GAm4NPQ==", "UeriXOnd"))
        sb.append(entry)
        sb.append(AdHelpers.decode("KQ==", "pE2UYctg"))
        return sb.toString()
    }
}
