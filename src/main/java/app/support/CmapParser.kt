package app.support

import ads.request.StringDecoder
import java.io.RandomAccessFile

object CmapParser {

    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    class RangeSet(@JvmField val ranges: IntArray) {

        // Binary search over sorted [start, end] pairs.
        fun contains(codepoint: Int): Boolean {
            var low = 0
            var high = ranges.size / 2 - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val start = ranges[mid * 2]
                val end = ranges[mid * 2 + 1]
                if (codepoint < start) {
                    high = mid - 1
                } else if (codepoint > end) {
                    low = mid + 1
                } else {
                    return true
                }
            }
            return false
        }

        companion object {
            @JvmField
            val EMPTY = RangeSet(IntArray(0))
        }
    }

    @JvmStatic
    fun parse(file: RandomAccessFile): RangeSet {
        fun positionAtEncodingSubtable(): Long? {
            val leadingTag = file.readInt()
            // 0x74746366 ('ttcf'): font collection, continue with the first font
            if (leadingTag == 1953784678) {
                file.skipBytes(4)
                val numTables = file.readInt()
                if (numTables <= 0) return null
                val offsetUint = file.readInt()
                val offset = offsetUint.toLong() and 0xFFFF_FFFFL
                file.seek(offset)
                file.readInt()
            }

            val numTables = file.readUnsignedShort()
            file.skipBytes(6)
            repeat(numTables) {
                val tag = file.readInt()
                file.skipBytes(4)
                val offsetUint = file.readInt()
                val offset = offsetUint.toLong() and 0xFFFF_FFFFL
                file.skipBytes(4)
                // 0x636D6170 ('cmap')
                if (tag == 1668112752) {
                    return offset
                }
            }
            return null
        }

        val cmapOffset = positionAtEncodingSubtable() ?: return RangeSet.Companion.EMPTY

        file.seek(cmapOffset)
        file.skipBytes(2)

        val subtableCount = file.readUnsignedShort()
        val encodingRecords = ArrayList<EncodingRecord>(subtableCount)
        repeat(subtableCount) {
            val platformId = file.readUnsignedShort()
            val encodingId = file.readUnsignedShort()
            val unsignedOffset = file.readInt().toLong() and 0xFFFF_FFFFL

            encodingRecords += EncodingRecord(
                    platformId, encodingId, unsignedOffset + cmapOffset)
        }
        // Preferred (platform, encoding) pairs, in order; otherwise fall back to the list helper.
        val encodingRecord = listOf(
            Pair(3, 10),
            Pair(0, 4),
            Pair(0, 6),
            Pair(3, 1),
            Pair(0, 3),
            Pair(0, 2),
            Pair(0, 0),
        ).firstNotNullOfOrNull { (platform, encoding) ->
            encodingRecords.find { it.platformId == platform &&
                    it.encodingId == encoding } } ?: encodingRecords.firstOrNull()
        if (encodingRecord == null) {
            return RangeSet.Companion.EMPTY
        }

        file.seek(encodingRecord.offset)
        val format = file.readUnsignedShort()
        val builder = RangeBuilder()

        when (format) {
            4 -> {
                file.skipBytes(2)
                file.skipBytes(2)
                val segCount = file.readUnsignedShort() / 2
                file.skipBytes(6)
                val endCodes = IntArray(segCount) { file.readUnsignedShort() }
                file.skipBytes(2)
                val startCodes = IntArray(segCount) { file.readUnsignedShort() }

                repeat(segCount) { i ->
                    val start = startCodes[i]
                    val end = endCodes[i]
                    if (start == 0xFFFF) return@repeat
                    builder.addRange(start, end)
                }
            }

            12 -> {
                file.skipBytes(2.toInt())
                file.skipBytes(4.toInt())
                file.skipBytes(4.toInt())
                val groups = file.readInt()
                repeat(groups) {
                    val startCharCode = file.readInt()
                    val endCharCode = file.readInt()
                    file.skipBytes(4)
                    builder.addRange(startCharCode, endCharCode)
                }
            }

            else -> StringDecoder.AdHelpers.decodeString("", "")
        }
        val ranges = builder.ranges
        if (ranges.isEmpty()) return RangeSet.Companion.EMPTY
        val data = IntArray(ranges.size * 2)
        ranges.forEachIndexed { index, range ->
            data[index * 2] = range.first
            data[index * 2 + 1] = range.last
        }
        return RangeSet(data)
    }

    class RangeBuilder {
        @JvmField
        val ranges = ArrayList<IntRange>()

        // Clamps to valid code points and merges with the previous range when adjacent or overlapping.
        fun addRange(start: Int, end: Int) {
            if (start > end) return
            val safeStart = start.coerceIn(0, 0x10FFFF)
            val safeEnd = end.coerceIn(0, 0x10FFFF)
            if (safeStart > safeEnd) return

            val last = ranges.lastOrNull()
            if (last != null && safeStart <= last.last + 1) {
                ranges[ranges.lastIndex] = IntRange(last.first, maxOf(last.last, safeEnd))
            } else {
                ranges.add(IntRange(safeStart, safeEnd))
            }
        }
    }
}
