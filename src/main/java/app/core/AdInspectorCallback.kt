package app.core

import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener

/** Hears the ad inspector the debug screens open close; kind 13 (the ad config page's button) lets it go. */
class AdInspectorCallback(val kind: Int) : OnAdInspectorClosedListener {
    override fun onAdInspectorClosed(error: AdInspectorError?) {
    }
}
