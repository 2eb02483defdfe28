package app.sdk

import android.content.Context

/** Something that loads an SDK for a context when asked (DeferredTaskRunner kind 2 runs it later). */
interface SdkLoader {
    fun load(context: Context)
}
