package app.pdf.loader

import ads.request.StringDecoder

object StringTable {
    init {
        StringDecoder.decodeString("", "")
    }

    val keysA = arrayOf(
        StringDecoder.decodeString("", "")
    )

    val keysB = arrayOf(
        StringDecoder.decodeString("", "")
    )

    val keysC = arrayOf(
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", "")
    )

    val keysD = arrayOf(
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", "")
    )

    val keysE = arrayOf(
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
        StringDecoder.decodeString("", ""),
    )
}
