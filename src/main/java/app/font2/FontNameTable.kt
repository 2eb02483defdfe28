/*
 * Extracts a font's full name (name ID 4) by reading sfnt binary structures directly through a
 * RandomAccessFile. readFontNames checks the first four bytes for the collection tag. For a
 * collection it hands off to readTtcNames, which reads the per-font offset array and calls
 * readNameString for each font; otherwise it calls readNameString once at offset 0. readNameString
 * walks the table directory to the name table, filters its records, picks one by platform rank and
 * decodes it. Thrown errors are caught and turned into an empty list or null.
 */
package app.font2

import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.math.min

object FontNameTable {

    fun readFontNames(absPath: String): List<String> {
        val file = File(absPath)
        // Missing, non-regular or unreadable files yield an empty list without the file being
        // opened.
        if (!file.exists() || !file.isFile || !file.canRead()) return emptyList()

        return try {
            RandomAccessFile(file, "r").use { raf ->
                val fileLength = raf.length()
                // Fewer than 4 bytes cannot hold the tag read next.
                if (fileLength < 4L) return emptyList()

                raf.seek(0L)
                val tag = raf.readInt()
                // readTtcNames does not seek, so it continues from offset 4, where the collection
                // version field starts.
                if (tag == 0x74746366) return readTtcNames(raf, fileLength) // "ttcf"

                raf.seek(0L)
                val single = readNameString(raf, 0L, fileLength)
                if (single == null) emptyList() else listOf(single)
            }
        } catch (t: Throwable) {
            emptyList()
        }
    }

    // Reads one name per font of a TrueType collection; unreadable entries become empty strings.
    fun readTtcNames(raf: RandomAccessFile, fileLength: Long): List<String> {
        return try {
            raf.readInt() // version
            // Masking reads the count as unsigned, and toInt can turn it negative: 0xFFFFFFFF
            // becomes -1 and is rejected by the <= 0 check.
            val numFonts = raf.readInt().toLong().and(0xffffffffL).toInt()
            if (numFonts <= 0 || numFonts > 4096) return emptyList()

            val offsets = ArrayList<Long>(numFonts)
            for (i in 0 until numFonts) {
                val off = raf.readInt().toLong().and(0xffffffffL)
                // An out-of-range offset becomes -1, so that entry keeps its place in the list but
                // produces an empty name.
                offsets.add(if (off <= 0L || off >= fileLength) -1L else off)
            }

            val out = ArrayList<String>(numFonts)
            for (off in offsets) {
                val s = if (off < 0L) null else readNameString(raf, off, fileLength)
                // An empty string keeps each list index equal to the font's index within the
                // collection.
                out.add(s ?: "")
            }
            out
        } catch (t: Throwable) {
            emptyList()
        }
    }

    // Reads a font name string from an sfnt offset table.
    // - Returns null on any parse failure
    fun readNameString(raf: RandomAccessFile, offsetTableStart: Long, fileLength: Long): String? {
        // Need sfnt version + numTables + search range fields (12 bytes)
        if (offsetTableStart < 0L || offsetTableStart + 12L > fileLength) return null

        return try {
            raf.seek(offsetTableStart)
            raf.readInt() // sfnt version
            val numTables = raf.readUnsignedShort()
            if (numTables <= 0 || numTables > 4096) return null

            // Skip searchRange, entrySelector, rangeShift (6 bytes)
            if (raf.skipBytes(6) != 6) return null

            var nameOffset = -1L
            var nameLength = -1L

            for (i in 0 until numTables) {
                // Each directory entry is 16 bytes: tag, checksum, offset and length.
                if (raf.filePointer + 16 > fileLength) return null
                val tag = raf.readInt()
                raf.readInt() // checksum
                val tableOffset = raf.readInt().toLong().and(0xffffffffL)
                val tableLength = raf.readInt().toLong().and(0xffffffffL)
                // If several name entries exist, the last one read wins.
                if (tag == 0x6e616d65) { // "name"
                    nameOffset = tableOffset
                    nameLength = tableLength
                }
            }

            if (nameOffset < 0L || nameLength <= 0L) return null
            if (nameOffset >= fileLength) return null
            // A declared length running past the end of the file is clamped rather than rejected.
            val tableEnd = min(fileLength, nameOffset + nameLength)
            // The name table header needs 6 bytes: format, count and stringOffset.
            if (tableEnd - nameOffset < 6L) return null

            raf.seek(nameOffset)
            raf.readUnsignedShort() // format
            val count = raf.readUnsignedShort()
            if (count <= 0 || count > 2048) return null
            val stringOffset = raf.readUnsignedShort().toLong()
            val recordsStart = nameOffset + 6L
            // Example: a name table at 1000 with stringOffset 512 puts the string storage at 1512.
            val stringStart = nameOffset + stringOffset
            if (stringStart >= tableEnd) return null

            data class Candidate(val platformId: Int, val languageId: Int, val length: Int, val offset: Int)

            val candidates = ArrayList<Candidate>(minOf(count, 512))
            for (i in 0 until count) {
                /**
                 * Records are 12 bytes each, after the 6-byte header, so record 3 starts at
                 * nameOffset + 6 + 36.
                 */
                val recordPos = recordsStart + (i.toLong() * 12L)
                /**
                 * Scanning stops at the first record that would overrun the table.
                 */
                if (recordPos + 12 > tableEnd) break
                raf.seek(recordPos)
                val platformId = raf.readUnsignedShort()
                raf.readUnsignedShort() // encoding id
                val languageId = raf.readUnsignedShort()
                val nameId = raf.readUnsignedShort()
                val length = raf.readUnsignedShort()
                val offset = raf.readUnsignedShort()
                if (nameId != 4) continue // Full font name only
                if (length <= 0) continue
                val absOffset = stringStart + offset.toLong()
                if (absOffset < stringStart || absOffset + length > tableEnd) continue
                candidates.add(Candidate(platformId, languageId, length, offset))
            }

            if (candidates.isEmpty()) return null

            fun rank(c: Candidate): Int {
                if (c.platformId == 3 && c.languageId == 0x0409) return 0 // Windows en-US
                if (c.platformId == 3) return 1 // Windows other
                if (c.platformId == 1) return 2 // Macintosh
                return 3
            }

            // minBy keeps the first record with the lowest rank, so ties go to the earlier record.
            val best = candidates.minBy { rank(it) }

            val absOffset = stringStart + best.offset.toLong()
            if (absOffset < stringStart) return null
            if (absOffset + best.length > tableEnd) return null

            raf.seek(absOffset)
            val buf = ByteArray(best.length)
            raf.readFully(buf)

            when (best.platformId) {
                // Platforms 0 and 3 are decoded as UTF-16BE, so 20 bytes give 10 characters; other
                // platforms are decoded one byte per character and trimmed.
                0, 3 -> String(buf, Charset.forName("UTF-16BE"))
                else -> String(buf, Charset.forName("ISO-8859-1")).trim()
            }
        } catch (t: Throwable) {
            // Any I/O error, including end-of-file from readFully, yields null.
            null
        }
    }
}
