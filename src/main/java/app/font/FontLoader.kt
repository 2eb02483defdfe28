package app.font

import ads.request.StringDecoder
import android.graphics.Typeface
import android.graphics.fonts.SystemFonts
import android.os.Build
import app.callbacks2.FileNameUtils
import app.callbacks2.StringUtils
import ads.request.StringDecoder.LogBuilder
import app.support.CacheKey
import app.support.CmapParser
import app.text.StringBuilderFactory
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap
import pdf.render.PdfContext

object FontLoader {
    @Volatile
    @JvmField
    var fontList: List<FontFace>? = null
    @JvmField
    val typefaceCache = ConcurrentHashMap<String, Typeface>()
    @JvmField
    val fontInfoCache = ConcurrentHashMap<String, CmapParser.RangeSet>()
    @JvmField
    val fontNameCache = ConcurrentHashMap<String, String>()
    @JvmField
    val lock = Any()
    @JvmField
    val extractedPathCache = ConcurrentHashMap<String, String>()

    @JvmStatic
    // The progress callback was typed as the one class its caller passes (CallbackFunction, a
    // mixed class); it takes any function of the fraction done.
    fun listFonts(extractDir: File, onProgress: ((Float) -> Any?)?): List<FontFace> {
        fontList?.let { 
            onProgress?.invoke(1.0f)
            return it 
        }
        synchronized(lock) {
            fontList?.let { 
                onProgress?.invoke(1.0f)
                return it 
            }
            val result = ArrayList<FontFace>()
            val nameBuf = HashSet<String>()
            val raw: List<Pair<String, Int>> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SystemFonts.getAvailableFonts().mapNotNull { f ->
                    val path = f.file?.absolutePath ?: return@mapNotNull null
                    val ttcIndex = try { f.ttcIndex } catch (_: Throwable) { 0 }
                    Pair(path, ttcIndex)
                }
            } else {
                // Kotlin's buildList (the decompiler showed its internal ListBuilder)
                buildList {
                listOf(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "")).forEach { fontsDir ->
                    File(fontsDir).takeIf { it.isDirectory }?.listFiles()?.forEach { file ->
                        val nm = file.name.lowercase()
                        if (nm.endsWith(StringDecoder.decodeString("", "")) || 
                            nm.endsWith(StringDecoder.decodeString("", "")) || 
                            nm.endsWith(StringDecoder.decodeString("", ""))) {
                            add(Pair(file.absolutePath, 0))
                        }
                    }
                }
                }
            }
            val fontCount = raw.size
            if (fontCount == 0) {
                onProgress?.invoke(1.0f)
            } else {
                raw.forEachIndexed { idx, (path, ttcIndex) ->
                    extractAndAddFont(
                        nameBuf,
                        extractDir,
                        result,
                        path,
                        ttcIndex
                    )
                    onProgress?.invoke((idx + 1).toFloat() / fontCount)
                }
            }
            val listResult = result.toList()
            fontList = listResult
            return listResult
        }
    }

    @JvmStatic
    fun extractAndAddFont(
        nameBuf: HashSet<String>,
        extractDir: File,
        result: ArrayList<FontFace>,
        rawPath: String,
        ttcIndex: Int
    ) {
        val nameKey = FileNameUtils.appendLocalized("Iw==", "GVbnNRDR", StringBuilderFactory.create(rawPath), ttcIndex)
        if (!nameBuf.contains(nameKey)) {
            val extractedPath = resolveFontPath(extractDir, rawPath, ttcIndex) ?: return
            val tf = try {
                loadTypeface(extractedPath)
            } catch (_: Exception) { null } ?: return
            nameBuf.add(nameKey)
            result.add(FontFace(tf.isBold, ttcIndex, extractedPath, rawPath, tf.isItalic))
        }
    }

    private fun resolveFontPath(extractDir: File, rawPath: String, ttcIndex: Int): String? {
        if (ttcIndex <= 0) return rawPath

        val deduplicationKey = StringBuilderFactory.create(rawPath)
            .append(StringDecoder.decodeString("", ""))
            .append(ttcIndex)
            .toString()

        extractedPathCache[deduplicationKey]?.let { return it }

        val ttcFile = File(rawPath)
        if (!ttcFile.isFile) return null
        val extractDirRoot = File(extractDir, StringDecoder.decodeString("", ""))
        if (!extractDirRoot.exists()) extractDirRoot.mkdirs()
        val fileNameBase = StringBuilderFactory.create(ttcFile.name.replace('/', '_').replace(' ', '_'))
        LogBuilder.appendDecoded("Xw==", "X3Dshxdu", fileNameBase, ttcIndex)
        val extractedFile = File(extractDirRoot, StringUtils.buildFileName(fileNameBase, "H3REZg==", "5xBVaPYB"))
        if (!extractedFile.exists() || extractedFile.length() <= 0) {
            if (ttcIndex >= 0 && extractTtc(rawPath, extractedFile, ttcIndex)) {
                extractedPathCache[FileNameUtils.appendLocalized("Iw==", "yQIlwQ3N", StringBuilderFactory.create(rawPath), ttcIndex)] = extractedFile.absolutePath
                return extractedFile.absolutePath
            } else if (extractedFile.exists()) {
                extractedFile.delete()
            }
            return null
        }
        extractedPathCache[FileNameUtils.appendLocalized("Iw==", "yQIlwQ3N", StringBuilderFactory.create(rawPath), ttcIndex)] = extractedFile.absolutePath
        return extractedFile.absolutePath
    }

    private fun extractTtc(ttcPath: String, extractedFile: File, index: Int): Boolean {
        return try {
            RandomAccessFile(ttcPath, StringDecoder.decodeString("", "")).use { raf ->
                val sig = raf.readInt()
                // 'ttcf' collection tag
                if (sig != 0x74746366) return false
                raf.skipBytes(4) // versionMajor/Minor
                val numFonts = raf.readInt()
                if (index < 0 || index >= numFonts) return false

                if (index > 0) {
                    raf.skipBytes(index * 4)
                }

                raf.seek(raf.readInt().toLong() and 0xFFFFFFFFL)

                // Parsing OpenType font table directory
                val sfVersion = raf.readInt()
                val numTables = raf.readUnsignedShort()
                val searchRange = raf.readUnsignedShort()
                val entrySelector = raf.readUnsignedShort()
                val rangeShift = raf.readUnsignedShort()

                val tables = (0 until numTables).map {
                    val tag = raf.readInt()
                    val checksum = raf.readInt()
                    val offset = raf.readInt().toLong() and 0xFFFFFFFFL
                    val length = raf.readInt()
                    CacheKey(tag, checksum, length, offset)
                }

                val newOffsets = calculateNewOffsets(tables)

                extractedFile.parentFile?.mkdirs()

                RandomAccessFile(extractedFile, StringDecoder.decodeString("", "")).use { out ->
                    out.setLength(0)
                    writeFontHeader(out, sfVersion, numTables, searchRange, entrySelector, rangeShift, tables, newOffsets)
                    copyFontData(raf, out, tables, newOffsets)
                }
            }
        } catch (e: Exception) {
            e.message
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            try {
                if (extractedFile.exists()) {
                    extractedFile.delete()
                }
            } catch (_: Exception) {
            }
            false
        }
    }

    private fun calculateNewOffsets(tables: List<CacheKey>): LongArray {
        val newOffsets = LongArray(tables.size)
        val dataStart = 12L + tables.size * 16L
        var currentOffset = dataStart

        tables.forEachIndexed { i, t ->
            newOffsets[i] = currentOffset
            currentOffset += t.flags.toLong()
            val pad = (4 - currentOffset % 4) % 4
            currentOffset += pad
        }
        return newOffsets
    }

    private fun writeFontHeader(
        out: RandomAccessFile,
        sfVersion: Int,
        numTables: Int,
        searchRange: Int,
        entrySelector: Int,
        rangeShift: Int,
        tables: List<CacheKey>,
        newOffsets: LongArray
    ) {
        out.writeInt(sfVersion)
        out.writeShort(numTables)
        out.writeShort(searchRange)
        out.writeShort(entrySelector)
        out.writeShort(rangeShift)
        tables.forEachIndexed { i, t ->
            out.writeInt(t.pageIndex)
            out.writeInt(t.zoom)
            out.writeInt((newOffsets[i] and 0xFFFFFFFFL).toInt())
            out.writeInt(t.flags)
        }
    }

    // Returns false when a table could not be fully copied.
    private fun copyFontData(
        input: RandomAccessFile,
        out: RandomAccessFile,
        tables: List<CacheKey>,
        newOffsets: LongArray
    ): Boolean {
        val buf = ByteArray(65536)
        tables.forEachIndexed { i, t ->
            out.seek(newOffsets[i])
            input.seek(t.lastUsed.toLong())
            var rem = t.flags
            while (rem > 0) {
                val toRead = minOf(rem, buf.size)
                val r = input.read(buf, 0, toRead)
                if (r <= 0) return false
                out.write(buf, 0, r)
                rem -= r
            }
            val pad = ((4 - out.filePointer % 4) % 4).toInt()
            if (pad > 0) out.write(ByteArray(pad))
        }
        return true
    }

    @JvmStatic
    fun loadFontInfo(fontPath: String): CmapParser.RangeSet {
        return fontInfoCache[fontPath] ?: run {
            val fi = try {
                RandomAccessFile(fontPath, StringDecoder.decodeString("", "")).use { raf -> CmapParser.parse(raf) }
            } catch (e: Exception) {
                e.message
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
                CmapParser.RangeSet.EMPTY
            }
            fontInfoCache.putIfAbsent(fontPath, fi)
            fi
        }
    }

    @JvmStatic
    fun loadTypeface(fontPath: String): Typeface {
        return typefaceCache[fontPath] ?: Typeface.createFromFile(fontPath).also { typefaceCache.putIfAbsent(fontPath, it) }
    }

    @JvmStatic
    fun resolveFontName(ctx: PdfContext, originalPath: String, fallback: String): String {
        fontNameCache[originalPath]?.let { return it }
        val name = ctx.core?.getFontFileInfo(originalPath)?.fontName?.takeIf { it.isNotEmpty() } ?: fallback
        fontNameCache.putIfAbsent(originalPath, name)
        return name
    }
}
