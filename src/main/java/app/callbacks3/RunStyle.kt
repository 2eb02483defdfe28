package app.callbacks3

import app.font.FontItem
import app.font.SpanUtils

data class RunStyle(
    val start: Int,
    val end: Int,
    val style: SpanUtils.SpanStyle,
    val size: Float,
    val fontName: String,
    val runs: List<Triple<String, FontItem?, Float>>
)
