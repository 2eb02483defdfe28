package app.strings

import ads.request.StringDecoder

/** The hidden-string call in extension form; it hands on to [StringDecoder] like the other decoders. */
fun String.toDecodedString(key: String): String = StringDecoder.decode(this, key)
