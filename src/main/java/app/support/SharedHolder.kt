/*
 * Holds one process-wide NativeAdSlot reference, and @Volatile makes each write visible to all
 * threads.
 */
package app.support

import android.annotation.SuppressLint

object SharedHolder {
    @SuppressLint("StaticFieldLeak")
    @Volatile
    @JvmField
    var instance: NativeAdSlot? = null
}
