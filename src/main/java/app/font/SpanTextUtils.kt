package app.font

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.util.Base64
import app.typeface.TypefaceProvider
import app.typeface.TypefaceSpan2
import ads.request.StringDecoder.BuilderFinisher
import ads.request.StringDecoder.CharAppender
import ads.request.StringDecoder.LogBuilder
import ads.request.StringDecoder
import java.util.Collections
import java.util.IdentityHashMap
import java.util.TreeSet

object SpanTextUtils {
    data class SpanRange(
        val span: Any,
        val start: Int,
        val end: Int,
        val flags: Int,
    )

    fun normalizeSpans(spannable: SpannableStringBuilder) {
        val spans = spannable.getSpans(0, spannable.length, Any::class.java)
        if (spans == null) return
        if (spans.size <= 1) return

        val boldRanges = ArrayList<IntArray>()
        val boldSpans = ArrayList<Any>()
        val italicRanges = ArrayList<IntArray>()
        val italicSpans = ArrayList<Any>()
        val sizeRanges = ArrayList<IntArray>()
        val sizeSpans = ArrayList<Any>()
        val otherSpans = ArrayList<Any>()
        val otherStarts = ArrayList<Int>()
        val otherEnds = ArrayList<Int>()
        val otherFlags = ArrayList<Int>()

        for (span in spans) {
            val start = spannable.getSpanStart(span)
            
            val end = spannable.getSpanEnd(span)
            
            val flags = spannable.getSpanFlags(span)
            if (span is TypefaceSpan2) {
                if (start < end) {
                    
                    // Bold and italic are packed as the bits 2 and 1.
                    var style = if (span.isBold) 2 else 0
                    
                    style = style or if (span.isItalic) 1 else 0
                    
                    italicRanges.add(
                        intArrayOf(
                            start,
                            end,
                            flags,
                            style
                        )
                    )
                    italicSpans.add(span)
                }
                continue
            }
            if (span is StyleSpan) {
                if (start < end) {
                    
                    
                    boldRanges.add(
                        intArrayOf(
                            start,
                            end,
                            flags,
                            span.style
                        )
                    )
                    boldSpans.add(span)
                }
            } else if (span is AbsoluteSizeSpan) {
                if (start < end) {
                    
                    sizeRanges.add(
                        intArrayOf(
                            start,
                            end,
                            flags,
                            span.size
                        )
                    )
                    sizeSpans.add(span)
                }
            } else {
                otherSpans.add(span)
                otherStarts.add(start)
                
                otherEnds.add(end)
                
                otherFlags.add(flags)
            }
        }

        
        val count = boldRanges.size + sizeRanges.size + italicRanges.size
        // The decoded strings here and below are not used.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (sizeRanges.size > 1) {
            val details = sizeRanges.take(10).map { range ->
                val charLabel: String
                if (range[0] < spannable.length) {
                    val startChar = spannable.get(range[0])
                    charLabel = when (startChar) {
                        '\t' -> StringDecoder.decode("", "")
                        '\n' -> StringDecoder.decode("", "")
                        '\r' -> StringDecoder.decode("", "")
                        ' ' -> StringDecoder.decode("", "")
                        else -> {
                            val builder = StringBuilder()
                            CharAppender.appendDecodedChar("Jw==", "zHRplPXD", builder, startChar)
                            LogBuilder.appendDecodedInt("Xig=", "flXpTUuj", builder, startChar.code)
                            BuilderFinisher.appendDecodedAndBuild(builder, "KQ==", "2wSYJnKj")
                        }
                    }
                } else {
                    charLabel = StringDecoder.decode("", "")
                }
                val builder = StringBuilder()
                LogBuilder.appendDecodedInt("Ww==", "AFcv1lX2", builder, range[0])
                LogBuilder.appendDecodedInt("LA==", "yjK0uPWN", builder, range[1])
                LogBuilder.appendDecodedInt("GChbZTs9", "0vlcKAxN", builder, range[3])
                builder.append(StringDecoder.decode("", "")).append(charLabel).toString()
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            details.toString()
        }
        if (count <= 1) return

        val mergedBold = this.mergeSpanRanges(boldRanges, boldSpans)
        val mergedSize = this.mergeSpanRanges(sizeRanges, sizeSpans)
        val mergedItalic = this.mergeSpanRanges(italicRanges, italicSpans)

        val mergedCount = mergedBold.size + mergedSize.size + mergedItalic.size
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (mergedCount == count) {
            return
        }

        val text = spannable.toString()
        spannable.clear()
        spannable.append(text)

        for (entry in mergedBold) {
            spannable.setSpan(entry.span, entry.start, entry.end, entry.flags)
        }
        for (entry in mergedSize) {
            spannable.setSpan(entry.span, entry.start, entry.end, entry.flags)
        }
        for (entry in mergedItalic) {
            spannable.setSpan(entry.span, entry.start, entry.end, entry.flags)
        }

        val range = otherSpans.size
        for (i in 0 until range) {
            spannable.setSpan(otherSpans[i], otherStarts[i], otherEnds[i], otherFlags[i])
        }
    }

    fun mergeSpanRanges(
        layouts: ArrayList<IntArray>,
        fonts: ArrayList<Any>
    ): List<SpanRange> {
        if (layouts.isEmpty()) {
            return emptyList()
        }
        if (layouts.size == 1) {
            val range = layouts[0]
            val style = fonts[0]
            return listOf(SpanRange(style, range[0], range[1], range[2]))
        }
        val indexed: List<Int> = (0 until layouts.size).sortedWith(
            compareBy<Int>({ layouts[it][3] }, { layouts[it][0] })
        )

        val merged = ArrayList<SpanRange>()
        var i = 0
        while (i < indexed.size) {
            val origIndex = indexed[i]
            val start = layouts[origIndex][0]
            var end = layouts[origIndex][1]
            val flags = layouts[origIndex][2]
            val style = layouts[origIndex][3]

            var j = i + 1
            while (j < indexed.size) {
                val nextOrigIndex = indexed[j]
                val nextRange = layouts[nextOrigIndex]
                if (nextRange[3] != style) break
                if (nextRange[0] > end) break
                if (nextRange[1] > end) end = nextRange[1]
                j++
            }

            merged.add(SpanRange(fonts[origIndex], start, end, flags))
            i = j
        }

        return merged
    }

    fun isSpanOnNewline(builder: SpannableStringBuilder, characterStyle: MetricAffectingSpan?): Boolean {
        val spanStart = builder.getSpanStart(characterStyle)
        val length = builder.getSpanEnd(characterStyle) - spanStart
        if (1 <= length && length < 3) {
            return (0 until length).any {
                val position = spanStart + it
                position < builder.length && builder.get(position) == '\n'
            }
        }
        return false
    }

    fun removeAbsoluteSizeSpans(spannable: SpannableStringBuilder, size: Int) {
        val spans = spannable.getSpans(
            0,
            spannable.length,
            AbsoluteSizeSpan::class.java
        )
        if (spans == null) return
        if (spans.size == 0) return

        val allSizes = ArrayList<AbsoluteSizeSpan>()
        for (span in spans) {
            if (Math.abs(span.size - size) <= 1) {
                allSizes.add(span)
            }
        }
        StringDecoder.decode("", "")
        val top5 = spans.take(5)
        val topSizes = top5.map { span -> span.size }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        topSizes.toString()
        if (allSizes.isEmpty()) return

        val all = spannable.getSpans(0, spannable.length, Any::class.java)
        if (all == null) return
        val removeSet: MutableSet<Any?> =
            Collections.newSetFromMap<Any?>(IdentityHashMap<Any?, Boolean?>(allSizes.size))
        removeSet.addAll(allSizes)

        val kept = ArrayList<Any?>(all.size - allSizes.size)
        val keptStart = IntArray(all.size)
        val keptEnd = IntArray(all.size)
        val keptFlags = IntArray(all.size)
        var idx = 0
        for (span in all) {
            if (span in removeSet) continue
            kept.add(span)
            keptStart[idx] = spannable.getSpanStart(span)
            keptEnd[idx] = spannable.getSpanEnd(span)
            keptFlags[idx] = spannable.getSpanFlags(span)
            idx++
        }

        val text = spannable.toString()
        spannable.clear()
        spannable.append(text)
        for (i in 0..<idx) {
            spannable.setSpan(kept[i], keptStart[i], keptEnd[i], keptFlags[i])
        }
    }
    fun toStyleSpans(spanned: Editable): SpannableStringBuilder {
        val builder = if (spanned is SpannableStringBuilder)
            SpannableStringBuilder(spanned)
        else
            SpannableStringBuilder(spanned)
        normalizeSpans(builder)
        val typefaceSpans = builder.getSpans(0, builder.length, TypefaceSpan2::class.java)
        for (span in typefaceSpans) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            builder.removeSpan(span)
            if (span.isBold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
            }
            if (span.isItalic) {
                builder.setSpan(StyleSpan(Typeface.ITALIC), start, end, flags)
            }
        }
        return builder
    }
    fun applyTypefaces(context: Context, builder: SpannableStringBuilder) {
        val provider = TypefaceProvider.getInstance()
        val styleSpans = builder.getSpans(0, builder.length, StyleSpan::class.java)
        val boundarySet = TreeSet<Int>()
        boundarySet.add(0)
        boundarySet.add(builder.length)
        for (span in styleSpans) {
            if (span.style == Typeface.BOLD || span.style == Typeface.ITALIC || span.style == Typeface.BOLD_ITALIC) {
                boundarySet.add(builder.getSpanStart(span))
                boundarySet.add(builder.getSpanEnd(span))
            }
        }
        val boundaries = boundarySet.toList()
        for (i in 0 until boundaries.size - 1) {
            val start = boundaries[i]
            val end = boundaries[i + 1]
            if (start >= end) continue
            var hasBold = false
            var hasItalic = false
            for (span in builder.getSpans(start, end, StyleSpan::class.java)) {
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                if (spanStart <= start && spanEnd >= end) {
                    when (span.style) {
                        Typeface.BOLD -> { hasBold = true }
                        Typeface.ITALIC -> { hasItalic = true }
                        Typeface.BOLD_ITALIC -> { hasBold = true; hasItalic = true }
                    }
                }
            }
            if (hasBold || hasItalic) {
                val typeface = provider.getTypeface(context, hasBold, hasItalic)
                builder.setSpan(TypefaceSpan2(typeface, hasBold, hasItalic), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        for (span in styleSpans) {
            if (span.style == Typeface.BOLD || span.style == Typeface.ITALIC || span.style == Typeface.BOLD_ITALIC) {
                builder.removeSpan(span)
            }
        }
    }
    fun stripCustomSpans(builder: SpannableStringBuilder) {
        
        val absoluteSizeSpans = builder.getSpans(0, builder.length, AbsoluteSizeSpan::class.java) ?: arrayOf()
        
        val typefaceSpans = builder.getSpans(0, builder.length, TypefaceSpan2::class.java) ?: arrayOf()
        if (absoluteSizeSpans.isEmpty() && typefaceSpans.isEmpty()) return
        val spansOnNewlines = ArrayList<AbsoluteSizeSpan>()
        for (span in absoluteSizeSpans) {
            if (isSpanOnNewline(builder, span)) {
                spansOnNewlines.add(span)
            }
        }
        val typefaceSpansOnNewlines = ArrayList<TypefaceSpan2>()
        for (span in typefaceSpans) {
            if (isSpanOnNewline(builder, span)) {
                typefaceSpansOnNewlines.add(span)
            }
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (spansOnNewlines.isEmpty() && typefaceSpansOnNewlines.isEmpty()) return
        val allSpans = builder.getSpans(0, builder.length, Any::class.java) ?: return
        val unwanted = typefaceSpansOnNewlines + spansOnNewlines
        val unwantedSet: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap(unwanted.size))
        unwantedSet.addAll(unwanted)
        val remainingSpans = ArrayList<Any?>(allSpans.size - unwantedSet.size)
        val starts = IntArray(allSpans.size)
        val ends = IntArray(allSpans.size)
        val flags = IntArray(allSpans.size)
        var count = 0
        for (span in allSpans) {
            if (span in unwantedSet) continue
            remainingSpans.add(span)
            starts[count] = builder.getSpanStart(span)
            ends[count] = builder.getSpanEnd(span)
            flags[count] = builder.getSpanFlags(span)
            count++
        }
        val text = builder.toString()
        builder.clear()
        builder.append(text)
        for (i in 0..<count) {
            builder.setSpan(remainingSpans[i], starts[i], ends[i], flags[i])
        }
    }
    fun decodeSpanned(encoded: String): SpannableStringBuilder {
        if (encoded.isBlank()) {
            return SpannableStringBuilder("")
        }
        return try {
            val bytes = Base64.decode(encoded, Base64.NO_WRAP)
            if (bytes.isEmpty()) {
                SpannableStringBuilder("")
            } else {
                val parcel = Parcel.obtain()
                try {
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    val charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    if (charSequence is SpannableStringBuilder) {
                        charSequence
                    } else {
                        SpannableStringBuilder(
                            charSequence
                                ?: ""
                        )
                    }
                } finally {
                    parcel.recycle()
                }
            }
        } catch (e: Throwable) {
            SpannableStringBuilder("")
        }
    }
    fun encodeSpanned(spanned: Editable?): String {
        if (spanned == null || spanned.length == 0) return ""
        return try {
            val spannable = toStyleSpans(spanned)
            val parcel = Parcel.obtain()
            try {
                TextUtils.writeToParcel(spannable, parcel, 0)
                val bytes = parcel.marshall()
                if (bytes.isEmpty()) {
                    ""
                } else {
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
            } finally {
                parcel.recycle()
            }
        } catch (e: Throwable) {
            ""
        } 
    }
}
