package codec

import android.content.Context
import android.util.Base64

/** The subscription server's payload wrapping: the text's UTF-8 bytes in Base64, and back. */
object PayloadCodec {
    @JvmStatic
    fun encode(context: Context, text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decode(context: Context, text: String): String =
        String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
}
