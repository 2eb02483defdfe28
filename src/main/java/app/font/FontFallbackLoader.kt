package app.font

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.render.PdfContext
import ads.request.StringDecoder.EventContextCodec
import app.text.StringBuilderFactory
import app.support.CmapParser
import app.typeface.TypefaceProvider
import app.typeface.TypefaceSpan2
import java.io.File
import java.util.BitSet
import kotlin.math.max
import kotlin.math.min

object FontFallbackLoader {

    val scriptBits: Lazy<Set<Int>> = lazy(IndexedSupplier(0)) as Lazy<Set<Int>>
    val arabicPunctuation = hashSetOf(
        1548,
        1549,
        1563,
        1566,
        1567,
        1642,
        1643,
        1644,
        1645,
        1748
    )

    fun cacheKeyFor(face: FontFace): String {
        val nameTail = face.name.substringAfterLast('/')
        val pathTail = face.path.substringAfterLast('/')
        val normalizedName = StringBuilderFactory.normalize(nameTail)
        return EventContextCodec.appendDecoded(
            "fA==",
            "c5CvwV33",
            pathTail,
            normalizedName
        ).lowercase()
    }

    fun buildFallbackFonts(
        context: Context,
        activity: PdfContext,
        texts: List<CharSequence?>,
        updateProgress: (Int) -> Unit
    ): VariantTable {
        val handler = TypefaceProvider.getInstance()
        val regularPath = handler.getFontPath(context, false, false)
        val regularFont = createFontSlot(activity, regularPath, "poppins_sans_regular")

        val boldPath = handler.getFontPath(context, true, false)
        val boldFont = createFontSlot(activity, boldPath, "poppins_sans_Semibold")

        val italicPath = handler.getFontPath(context, false, true)
        val italicFont = createFontSlot(activity, italicPath, "poppins_sans_Italic")

        val boldItalicPath = handler.getFontPath(context, true, true)
        val boldItalicFont = createFontSlot(activity, boldItalicPath, "poppins_sans_Semibold_Italic")

        val variants = mapOf(
            0 to regularFont,
            1 to italicFont,
            2 to boldFont,
            3 to boldItalicFont
        )

        updateProgress(5)

        val baseText = variants[0]?.source ?: CmapParser.RangeSet.EMPTY
        val covered = LinkedHashSet<Int>()
        val predecessor = HashMap<Int, MutableList<Int>>()

        for (segment in texts) {
            val assigner = CodePointAssigner(covered, variants, baseText, predecessor)
            if (segment.isNullOrEmpty()) continue

            if (segment is Spannable) {
                var runStart = 0
                while (runStart < segment.length) {
                    val box = segment as Spannable
                    val boldEnd = min(
                        box.nextSpanTransition(runStart, segment.length, TypefaceSpan2::class.java),
                        box.nextSpanTransition(
                            runStart,
                            segment.length,
                            StyleSpan::class.java
                        )
                    ).coerceAtMost(segment.length)

                    var want = 0
                    if (runStart in box.indices) {
                        var bold = false
                        var italic = false
                        for (span in box.getSpans(runStart, runStart + 1, TypefaceSpan2::class.java)) {
                            if (span.isBold) bold = true
                            if (span.isItalic) italic = true
                        }
                        for (span in box.getSpans(runStart, runStart + 1, StyleSpan::class.java)) {
                            when (span.style) {
                                Typeface.BOLD -> bold = true
                                Typeface.ITALIC -> italic = true
                                Typeface.BOLD_ITALIC -> {
                                    bold = true
                                    italic = true
                                }
                            }
                        }
                        want = (if (italic) 1 else 0) or (if (bold) 2 else 0)
                    }

                    var i = runStart
                    while (i < boldEnd) {
                        val cp = Character.codePointAt(segment, i)
                        assigner(want, cp)
                        i += Character.charCount(cp)
                    }
                    runStart = boldEnd
                }
            } else {
                var i = 0
                while (i < segment.length) {
                    val cp = Character.codePointAt(segment as CharSequence, i)
                    assigner(0, cp)
                    i += Character.charCount(cp)
                }
            }
        }

        val predecessorMap = predecessor.mapValues { it.value.toSet() }

        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")

        val needed: Set<Int> = if (covered.isEmpty()) setOf(0) else covered
        updateProgress(8)

        val metricsBuckets = HashMap<Int, MutableList<FontItem>>()
        for (i in 0..3) metricsBuckets[i] = mutableListOf()

        if (predecessorMap.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FontLoader.listFonts(context.cacheDir, ScanProgress(updateProgress, 0))
            updateProgress(13)
            val sortedNeeded = needed.toList()
            val progressStep = 5f / max(sortedNeeded.size, 1)

            sortedNeeded.forEachIndexed { index, want ->
                val pending = predecessorMap[want] ?: emptySet()
                if (pending.isEmpty()) return@forEachIndexed

                // Style keys carry bold in bit 2 and italic in bit 1
                val targetBold = (want and 2) != 0
                val targetItalic = (want and 1) != 0

                val baseProgress = index * progressStep + 13

                var script: Character.UnicodeScript? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    for (cp in pending) {
                        val candidate = try {
                            Character.UnicodeScript.of(cp)
                        } catch (e: Exception) {
                            continue
                        }
                        if (candidate != Character.UnicodeScript.COMMON
                            && candidate != Character.UnicodeScript.INHERITED
                            && candidate != Character.UnicodeScript.UNKNOWN
                            && candidate != Character.UnicodeScript.LATIN
                        ) {
                            script = candidate
                            break
                        }
                    }
                }

                // Language hints used to rank candidate fonts for the first non-Latin script found
                val languages: List<String> = when (script) {
                    Character.UnicodeScript.DEVANAGARI -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.BENGALI -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.GUJARATI -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.GURMUKHI -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.TAMIL -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.TELUGU -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.KANNADA -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.MALAYALAM -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.ORIYA -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.SINHALA -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.THAI -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.LAO -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.KHMER -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.MYANMAR -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.ARABIC -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.HEBREW -> listOf(
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.HAN -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    Character.UnicodeScript.HANGUL -> listOf(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    else -> emptyList()
                }

                val fontCacheDir = context.cacheDir
                val fontCandidates = FontLoader.listFonts(fontCacheDir, null).sortedWith(
                    compareBy<FontFace>(
                        StyleSelector(targetBold, targetItalic),
                        { face: FontFace -> ActionLambda(languages, 0).invoke(face) as Boolean },
                        { face: FontFace -> PathLambda(0).invoke(face) as Int }
                    )
                )

                val foundFaces = mutableListOf<FontItem>()
                val triedPaths = HashSet<String>()
                val remaining = HashSet(pending)
                val totalSteps = max(fontCandidates.size * 2, 1)
                var step = 0
                var lastPercent = -1

                // First pass only takes faces of the requested style, the second pass takes any face
                var pass = 0
                while (pass < 2 && remaining.isNotEmpty()) {
                    for (match in fontCandidates) {
                        step++
                        val percent = step * 100 / totalSteps
                        if (percent != lastPercent) {
                            var targetProgress = (step.toFloat() / totalSteps * progressStep + baseProgress).toInt()
                            targetProgress = targetProgress.coerceIn(13, 18)
                            updateProgress(targetProgress)
                        }
                        lastPercent = percent

                        val path = match.path
                        if (path in triedPaths) continue
                        if (pass == 0 && !(match.bold == targetBold && match.italic == targetItalic)) continue

                        val sharedProviderPool = try {
                            FontLoader.loadFontInfo(path)
                        } catch (e: Exception) {
                            continue
                        }

                        val containsChar = remaining.any { sharedProviderPool.contains(it) }
                        if (!containsChar) continue

                        val face = try {
                            FontLoader.loadTypeface(path)
                        } catch (e: Exception) {
                            continue
                        }

                        val name = FontLoader.resolveFontName(
                            activity,
                            path,
                            File(path).nameWithoutExtension
                        )
                        foundFaces.add(FontItem(path, name, face, sharedProviderPool))
                        triedPaths.add(path)
                        remaining.removeIf { sharedProviderPool.contains(it) }
                    }
                    pass++
                }

                val finalProgress = 1.0f * progressStep + baseProgress
                updateProgress(finalProgress.toInt().coerceIn(13, 18))
                metricsBuckets[want]!!.addAll(foundFaces)
            }
        }

        updateProgress(18)

        var smileyFont: FontItem? = null
        for (bucketId in needed) {
            val baseTypefaceList = metricsBuckets[bucketId]!!
            val remainingUnsupported = (predecessorMap[bucketId]?.toList() ?: emptyList()).filter { cp ->
                baseTypefaceList.none { item -> item.source.contains(cp) }
            }

            if (remainingUnsupported.isNotEmpty()) {
                if (smileyFont == null) {
                    val smileyPath = TypefaceProvider.Companion.getFallbackFontPath(
                        context,
                        R.font.smileysans,
                        "smileysans.ttf"
                    )
                    smileyFont = createFontSlot(activity, smileyPath, "smileysans")
                }
                baseTypefaceList.add(smileyFont)
            }
        }

        updateProgress(20)

        val finalMap = metricsBuckets.mapValues { it.value.toList() }

        val table = VariantTable(variants, finalMap)
        val usedPaths = LinkedHashSet<String>()
        usedPaths.add(regularFont.fontPath)

        for (text in texts) {
            if (text.isNullOrEmpty()) continue
            val len = text.length
            val boldSpanListener = text as? Spanned
            var runStart = 0

            while (runStart < len) {
                val runEnd = if (boldSpanListener != null) {
                    min(
                        boldSpanListener.nextSpanTransition(runStart, len, TypefaceSpan2::class.java),
                        boldSpanListener.nextSpanTransition(runStart, len, StyleSpan::class.java)
                    )
                } else {
                    len
                }

                var bold = false
                var italic = false
                if (boldSpanListener != null) {
                    for (span in boldSpanListener.getSpans(runStart, runEnd, TypefaceSpan2::class.java)) {
                        if (span.isBold) bold = true
                        if (span.isItalic) italic = true
                    }
                    for (span in boldSpanListener.getSpans(runStart, runEnd, StyleSpan::class.java)) {
                        if ((span.style and Typeface.BOLD) != 0) bold = true
                        if ((span.style and Typeface.ITALIC) != 0) italic = true
                    }
                }

                val fontCycleForMode = table.getList(bold, italic)
                val metricsForMode = table.getMap(bold, italic)

                var slot: FontItem? = null
                var i = runStart
                var lastCode = -1

                while (i < runEnd) {
                    val cp = Character.codePointAt(text as CharSequence, i)
                    slot =
                        resolveSlot(cp, lastCode, slot, fontCycleForMode, metricsForMode)

                    usedPaths.add(slot.fontPath)

                    if (!ScriptUtils.isJoinerOrMark(cp)) {
                        lastCode = cp
                    }

                    i += Character.charCount(cp)
                }
                runStart = runEnd
            }
        }

        updateProgress(22)
        return table
    }

    fun createFontSlot(activity: PdfContext, path: String, fallbackName: String): FontItem {
        val name = FontLoader.resolveFontName(activity, path, fallbackName)
        return FontItem(path, name, FontLoader.loadTypeface(path), FontLoader.loadFontInfo(path))
    }

    fun layoutRuns(
        text: CharSequence,
        start: Int,
        end: Int,
        plainText: String,
        slots: List<FontItem>,
        cache: HashMap<Int, FontItem>,
        paint: Paint,
        textSize: Float,
        isRtl: Boolean,
        contextStart: Int,
        contextEnd: Int
    ): List<Triple<String, FontItem, Float>> {
        if (end <= start) return emptyList()

        paint.textSize = textSize
        val layers = ArrayList<Triple<String, FontItem, Float>>(4)

        var runStart = start
        var textOffset = 0

        while (runStart < end) {
            val startLetter = Character.codePointAt(text, runStart)
            val startMetrics = findSlotForCodePoint(startLetter, slots, cache)
            val startIsRtl = startLetter in 1424 until 2304
                    || startLetter in 64285 until 65024
                    || startLetter in 65136 until 65280

            var runEnd = runStart + Character.charCount(startLetter)
            var lastStrong = startLetter

            while (runEnd < end) {
                val cp = Character.codePointAt(text, runEnd)
                val cpIsJoiner = ScriptUtils.isJoinerOrMark(cp)
                val cpIsRtl = cp in 1424 until 2304
                        || cp in 64285 until 65024
                        || cp in 65136 until 65280

                if ((cp == 0x200C || cp == 0x200D || cpIsRtl == startIsRtl)
                    && resolveSlot(
                        cp,
                        lastStrong,
                        startMetrics,
                        slots,
                        cache
                    ) === startMetrics
                ) {
                    if (!cpIsJoiner) {
                        lastStrong = cp
                    }
                    runEnd += Character.charCount(cp)
                } else {
                    break
                }
            }

            paint.typeface = startMetrics.typeface
            val width = paint.getRunAdvance(text, runStart, runEnd, contextStart, contextEnd, isRtl, runEnd)

            val nextTextOffset = textOffset + (runEnd - runStart)
            val runText = plainText.substring(textOffset, nextTextOffset)
            layers.add(Triple(runText, startMetrics, width))

            textOffset = nextTextOffset
            runStart = runEnd
        }

        return layers
    }

    fun findSlotForCodePoint(
        cp: Int,
        slots: List<FontItem>,
        cache: HashMap<Int, FontItem>
    ): FontItem {
        cache[cp]?.let { return it }

        // Prefer an Arabic or Hebrew capable font for code points of the target scripts
        val wantsRtlFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val indexz = BitSet()
                ScriptExtensionHelper.fillScriptExtensions(cp, indexz)
                var inTargetScript = false
                var bitIndexz = indexz.nextSetBit(0)
                while (bitIndexz >= 0) {
                    if (bitIndexz in scriptBits.value)
                        inTargetScript = true
                    if (bitIndexz == 17 || bitIndexz == 18 || bitIndexz == 20 || bitIndexz == 22 || bitIndexz == 25) {
                        inTargetScript = false
                        break
                    }
                    bitIndexz = indexz.nextSetBit(bitIndexz + 1)
                }
                inTargetScript
            } catch (t: Throwable) {
                cp in arabicPunctuation
            }
        } else {
            cp in arabicPunctuation
        }

        if (wantsRtlFont) {
            val arabicCandidate = slots.firstOrNull {
                it.source.contains(cp) && (it.source.contains(1576) || it.source.contains(1488))
            }
            if (arabicCandidate != null) {
                cache[cp] = arabicCandidate
                return arabicCandidate
            }
        }

        for (slot in slots) {
            if (slot.source.contains(cp)) {
                cache[cp] = slot
                return slot
            }
        }

        val fallback = slots[0]
        cache[cp] = fallback
        return fallback
    }

    fun resolveSlot(
        cp: Int,
        lastStrong: Int,
        slot: FontItem?,
        slots: List<FontItem>,
        cache: HashMap<Int, FontItem>
    ): FontItem {
        if (slot != null) {
            val isScriptTarget = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (
                    try {
                        Character.UnicodeScript.of(lastStrong) in ScriptUtils.JOINING_SCRIPTS
                    } catch (e: Exception) { false }
                    )

            if (isScriptTarget) {
                when {
                    ScriptUtils.isJoinerOrMark(cp) && slot.source.contains(cp) -> return slot
                    cp == '\t'.code || cp == '\n'.code || cp == '\r'.code -> return slot
                    cp == ' '.code -> return slot
                    cp == 0x00A0 -> return slot
                    cp == 0x1680 -> return slot
                    cp == 0x202F -> return slot
                    cp == 0x205F -> return slot
                    cp == 0x3000 -> return slot
                    cp in 0x2002..0x200A -> return slot
                }
            }
        }

        return findSlotForCodePoint(cp, slots, cache)
    }
}
