package cache

import android.content.Context

/** Holds the context whose cache folder keeps downloaded animations (ReaderDelegate.getCacheDir). */
class CacheHolder(@JvmField val context: Context)
