/*
 * Records a font entry together with downloaded, loaded and failed flags. Equality compares the
 * entry, by its info, and all three flags. hashCode mixes the info hash with one value per flag.
 */
package app.font3

import ads.request.StringDecoder.AdHelpers

class FontStatus(
    val entry: FontEntry,
    val downloaded: Boolean,
    val loaded: Boolean,
    val failed: Boolean
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(AdHelpers.decode("P28GdDp0DHQcRRplJXRtcBJmIG8MdD0=", "UCRg8PrG"))
        sb.append(entry)
        sb.append(AdHelpers.decode("VSA4cDFsTkY3biY9", "gKyYA7Gm"))
        sb.append(downloaded)
        sb.append(AdHelpers.decode("HSBZcwN1Pm8GcBhsNj0=", "ZOoKAdhS"))
        sb.append(loaded)
        sb.append(AdHelpers.decode("HSBZcwRyJW0Dbx9uI28FZBl1AmMccx09", "Yg7Wt4S1"))
        sb.append(failed)
        sb.append(AdHelpers.decode("KQ==", "shEOG9W2"))
        return sb.toString()
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        val downloadedHash = if (downloaded) 1231 else 1237
        val loadedHash = if (loaded) 1231 else 1237
        val failedHash = if (failed) 1231 else 1237
        // With an info hash of 0 and all flags false, this gives ((1237 * 31 + 1237) * 31 + 1237)
        // * 31 + 1237 = 38079808. Larger values wrap around in Int.
        return ((((entry.info.hashCode() * 31) + downloadedHash) * 31) + loadedHash) * 31 + failedHash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontStatus) return false

        val otherEntry = other.entry
        if (entry != otherEntry) return false
        if (downloaded != other.downloaded) return false
        if (loaded != other.loaded) return false
        if (failed != other.failed) return false
        return true
    }
}
