package app.support

import ads.request.StringDecoder

object Constants {
    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }
}
