package app.dispatch3

import android.util.Log
import androidx.fragment.app.P_2
import androidx.fragment.app.d_2
import app.function.Callback
import com.inmobi.media.mh
import events.SaveRequest
import java.util.concurrent.CountDownLatch
import q4.u_2
import q4.v_2
import reports.ReportUploader
import u4.a_2

@Suppress("UNCHECKED_CAST")
class BackgroundTask(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                mh.b(target as Callback, argument as mh)
            }
            1 -> {
                val controller: P_2 = target as d_2
                controller.a(argument as P_2.c_2)
            }
            2 -> {
                val saveRequest = target as SaveRequest
                saveRequest.store.write(saveRequest.key, argument as List<*>)
            }
            else -> {
                val sender = target as ReportUploader
                try {
                    val transport = sender.transport
                    val priority = n4.d_2.HIGHEST
                    if (transport is u_2) {
                        val eventContext = transport.a.d(priority)
                        v_2.a().d.a(eventContext, 1)
                    } else if (Log.isLoggable(a_2.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (ignored: Exception) {
                    // Force-send attempts are best-effort; exceptions are ignored
                }
                (argument as CountDownLatch).countDown()
            }
        }
    }
}
