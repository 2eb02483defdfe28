package app.join

import ads.request.StringDecoder.TextAppender

/** Appends a hidden string to a builder and gives the text (FolderBottomActionHandler's merge event): StringDecoder.TextAppender's step. */
object DecodedJoin {
    @JvmStatic
    fun append(builder: Any?, encoded: String, key: String): String = TextAppender.appendDecoded(builder, encoded, key)
}
