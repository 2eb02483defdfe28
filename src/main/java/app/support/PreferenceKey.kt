package app.support

import ads.request.StringDecoder
import app.crashreporting.NamedKey

class PreferenceKey(name: String) : NamedKey(name) {

    companion object {
        @JvmField
        val DEFAULT = PreferenceKey(StringDecoder.AdHelpers.decodeString("", ""))
    }
}
