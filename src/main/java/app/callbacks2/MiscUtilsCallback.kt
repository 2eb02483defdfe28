package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.internal.ads.zzee
import org.w3c.dom.Element
import java.io.File
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class MiscUtilsCallback(
    val kind: Int
) : ListenerSet.Event<Any>,
    P0.r_2.f_2<P0.l>,
    E7.f_2<Any?, Any?>,
    OnApplyWindowInsetsListener {

    constructor(eventTime: J0.b_2.a_2, data: z0.s_2) : this(1)

    override fun apply(input: Any?): Any? {
        return (input as z0.B_2).c
    }

    override fun h(codecInfo: P0.l): Int {
        return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
    }

    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as Player.Listener).onRenderedFirstFrame()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, 0, 0, bars.bottom)
        return insets
    }

    companion object {
        /** Narrows [param1] to an Int, throwing if it does not fit. */
        @JvmStatic
        fun toIntExact(param1: Long): Int {
            val result = param1.toInt()
            if (param1 != result.toLong()) {
                throw ArithmeticException()
            }
            return result
        }

        @JvmStatic
        fun appendFile(param1: File, param2: String): String {
            return StringBuilder(param2).append(param1).toString()
        }

        /** Appends [param1] to [builder], stores the result as attribute [param3] and starts a new builder with [param4]. */
        @JvmStatic
        fun appendAttribute(builder: StringBuilder, param1: Int, param2: Element, param3: String, param4: String): StringBuilder {
            builder.append(param1)
            param2.setAttribute(param3, builder.toString())
            return StringBuilder(param4)
        }

        @JvmStatic
        fun logError(param1: String?, param2: String, param3: String) {
            zzee.zzc(param3, param2 + param1)
        }

        /** Sets [newValue] only while the field is still null; returns false once another value is present. */
        @JvmStatic
        fun compareAndSetOnce(
            updater: AtomicReferenceFieldUpdater<zb.b_2, mb.l?>,
            self: zb.b_2,
            newValue: mb.l
        ): Boolean {
            do {
                if (updater.compareAndSet(self, null, newValue)) {
                    return true
                }
            } while (updater.get(self) == null)
            return false
        }
    }
}
