package app.prefs

import ads.request.StringDecoder
import app.store.PrefDelegate
import app.store.newPrefDelegate

object AppPrefs : BasePrefs(StringDecoder.AdHelpers.decodeString("", "")) {
    val prefs: PrefDelegate = newPrefDelegate(this, StringDecoder.AdHelpers.decodeString("", ""))
}
