package app.trigger

import android.os.Handler
import android.os.Looper
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli

/** Registers the trigger URIs waiting again after a delay (a failed registration's retry). */
class TriggerRetryTask(private val registrar: zzli, private val service: zzib) {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMs: Long) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ registrar.F() }, delayMs)
    }
}
