package app.task2

import android.os.SystemClock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.LongRef

/**
 * Chạy một tác vụ; nếu tác vụ kéo dài quá 200ms thì hiển thị loading và giữ loading ít nhất 300ms.
 */
object DeferredRestoreRunner {

    /**
     * The loading state is never shown when the action finishes within 200 ms; once shown, it
     * stays for at least 300 ms.
     */
    @JvmStatic
    suspend fun <T> run(
        action: suspend () -> T,
        onLoadingStart: () -> Unit,
        onLoadingFinish: () -> Unit,
    ): T = coroutineScope {
        // Zero means the loading was never displayed, because elapsedRealtime is positive after
        // boot.
        val loadingState = LongRef()
        val loadingJob = launch {
            run(loadingState, onLoadingStart)
        }
        try {
            action()
        } finally {
            // Cancelling before the 200 ms delay ends prevents both the start and the finish
            // callbacks.
            loadingJob.cancel()
            if (loadingState.element > 0L) {
                // Đảm bảo Loading hiển thị ít nhất 300ms kể từ khi bắt đầu.
                delay(maxOf(0L, 300L - (SystemClock.elapsedRealtime() - loadingState.element)))
                // Also runs when the action throws, because it sits in finally.
                onLoadingFinish()
            }
        }
    }

    /**
     * Sau 200ms, ghi lại thời điểm bắt đầu và hiển thị loading.
     */
    private suspend fun run(startTimeRef: LongRef, displayLoading: () -> Unit) {
        // Example: an action of 250 ms shows loading at 200 ms, then waits 250 ms more, finishing
        // at 450 ms.
        delay(200L)
        startTimeRef.element = SystemClock.elapsedRealtime()
        displayLoading()
    }
}
