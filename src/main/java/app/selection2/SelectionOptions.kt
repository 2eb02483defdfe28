/*
 * Holds a period type, defaulting to YEAR, and an includeAll flag. Construction calls the string
 * decoder and drops its result; toString joins decoded fragments around both field values.
 */
package app.selection2

import ads.request.StringDecoder
import billing.PeriodType

data class SelectionOptions(
    val selectType: PeriodType = PeriodType.YEAR,
    val includeAll: Boolean = false,
) {
    init {
        StringDecoder.decodeString("CmUEZQp0OXkJZQ==", "sDPwggbP")
    }

    override fun toString(): String {
        return StringDecoder.decodeString("KnUKcwpyBGIcVQVTP2ExZV5zA2wHYw5UDXAqPQ==", "wFGjtOe8") + selectType +
            StringDecoder.decodeString("GyAEYRVGAWU9VCBpImw9", "gP7lfsVC") + includeAll +
            StringDecoder.decodeString("KQ==", "jrYi3byH")
    }
}
