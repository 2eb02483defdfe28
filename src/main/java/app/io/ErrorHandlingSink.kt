package app.io

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

class ErrorHandlingSink(delegate: Sink, val onError: (IOException) -> Unit) :
    ForwardingSink(delegate) {
    var hasErrors = false

    override fun close() {
        if (hasErrors) return
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun flush() {
        if (hasErrors) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        // after an error the incoming bytes are discarded
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }
}
