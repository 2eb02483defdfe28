/*
 * Pairs a `PurchaseClient` whose `get` result is chosen by an integer kind with unrelated static
 * helpers. The helpers cover a SHA-256 hash over files, gzip copies of streams into a directory,
 * compatibility checks on integer type codes, and copying a `FontItem`. Two more invoke a
 * continuation-taking block under a thread context. The companion holds one shared preset instance
 * for each kind from 6 to 13. Only `callWithContext` needs an order of steps: it installs a
 * context value, runs the block, and always restores the earlier value.
 */
package app.measurement

import android.content.Context
import android.util.Base64
import app.async.ContinuationUtil
import app.async.FlowCollector
import app.context.ThreadContext
import app.continuation.Arguments
import app.continuation.Continuation2
import app.flow.ReadOnlyFlow
import app.flow.SafeCollector
import app.flow.SafeContinuation
import app.flow.SafeFlow
import app.font.FontInfo
import app.font.FontItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.io.StreamSource
import app.io.StreamUtils
import app.provider.Provider
import app.suspension.SuspendMarker
import app.supplier.PurchaseClient
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqx
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.measurement.internal.zzfx
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.GZIPOutputStream

/**
 * Stateless apart from the fixed `kind`, so one instance per kind can be shared; the companion
 * presets serve that role.
 */
class MeasurementSupplier(
    @JvmField val kind: Int
) : PurchaseClient<Any?> {

    /**
     * Kinds 6 to 12 each return their own value after touching `zzfx.a`. Every other kind,
     * including 13 and any out-of-range number, takes the `else` branch and skips that step.
     */
    override fun get(): Any? {
        // Reading zzfx.a makes sure that class is initialised before the value is fetched.
        return when (kind) {
            6 -> {
                zzfx.a
                zzrd.zza()
            }
            7 -> {
                zzfx.a
                zzoy.zzA()
            }
            8 -> {
                zzfx.a
                zzoy.zzi()
            }
            9 -> {
                zzfx.a
                zzqi.zzf()
            }
            10 -> {
                zzfx.a
                zzoy.zzac()
            }
            11 -> {
                zzfx.a
                zzoy.zzB().toInt()
            }
            12 -> {
                zzfx.a
                zzql.zzb()
            }
            else -> zzqx.zza()
        }
    }

    companion object {

        @JvmField
        val rawSupplier = MeasurementSupplier(6)
        @JvmField
        val optionsSupplier = MeasurementSupplier(7)
        @JvmField
        val idSupplier = MeasurementSupplier(8)
        @JvmField
        val flagsSupplier = MeasurementSupplier(9)
        @JvmField
        val valuesSupplier = MeasurementSupplier(10)
        @JvmField
        val countSupplier = MeasurementSupplier(11)
        @JvmField
        val typeSupplier = MeasurementSupplier(12)
        /**
         * Kind 13 has no case of its own in `get`, so this preset returns the `else` branch value.
         */
        @JvmField
        val enabledSupplier = MeasurementSupplier(13)

        /**
         * All files feed one running digest in list order, with no separator between them. So
         * reordering the list changes the result, and an empty list hashes empty input.
         */
        @JvmStatic
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun digestFiles(files: List<File>): String {
            val digest = MessageDigest.getInstance("SHA256")
            val buffer = ByteArray(8192)
            for (file in files) {
                FileInputStream(file).use { input ->
                    var read: Int
                    do {
                        read = input.read(buffer)
                        if (read > 0) {
                            digest.update(buffer, 0, read)
                        }
                    } while (read != -1)
                }
            }
            // No padding, no line breaks and URL-safe characters turn the 32-byte hash into
            // exactly 43 characters.
            return Base64.encodeToString(
                digest.digest(),
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            )
        }

        @JvmStatic
        fun wrapIfNeeded(
            collector: FlowCollector<Any?>,
            context: Arguments
        ): FlowCollector<Any?> {
            // Collectors that are already `SafeFlow` or `ReadOnlyFlow` are returned as they are,
            // so they are never wrapped a second time.
            return if (collector is SafeFlow || collector is ReadOnlyFlow) {
                collector
            } else {
                SafeCollector(collector, context)
            }
        }

        @JvmStatic
        fun isLegacyType(kind: Int): Boolean =
            kind == 2 || kind == 7 || kind == 3

        /**
         * A `first` of 5 conflicts unless `second` is 5. A `first` of 6 conflicts unless `second`
         * is 6 or 5, and 4 needs 4. A `first` of 3 conflicts with 1, 2, 7 or 8, and 2 conflicts
         * with 1 or 8. Any other `first` never conflicts. The check is one-sided: (6,5) is false
         * but (5,6) is true.
         */
        @JvmStatic
        fun isConflicting(first: Int, second: Int): Boolean {
            var candidate = first
            if (candidate == 5) {
                if (second != 5) return true
                candidate = 5
            }
            if (candidate == 6) {
                if (second != 6 && second != 5) return true
                candidate = 6
            }
            if (candidate == 4 && second != 4) return true
            if (candidate == 3 && (second == 2 || second == 7 || second == 1 || second == 8)) {
                return true
            }

            return candidate == 2 && (second == 1 || second == 8)
        }

        // Builds a new item from the receiver's values, then lets the caller adjust it.
        @JvmStatic
        fun FontItem.copyFontItem(block: Function1<FontItem, Any?>?): FontItem {
            val source = this.info
            // The info is rebuilt field by field, so the copy owns a separate `FontInfo` rather
            // than sharing the receiver's.
            val copiedInfo = FontInfo(
                source.fontName,
                source.fontInnerInfo,
                source.type,
                source.state,
                source.firstChar,
                source.fontUrl,
                source.fontPath,
                source.regular,
                source.bold,
                source.italic,
                source.boldItalic
            )
            val copy = FontItem(copiedInfo)
            copy.updateState(this.state)
            copy.displayName = this.displayName
            copy.previewText = this.previewText
            copy.previewUrl = this.previewUrl
            copy.downloadUrl = this.downloadUrl
            copy.localPath = this.localPath
            copy.extra = this.extra
            // The block runs last, so anything it sets overrides the copied values; a null block
            // just returns the plain copy.
            block?.invoke(copy)
            return copy
        }

        @JvmStatic
        fun openCache(context: Context): ProductDetailsCallback {
            // Holding the class lock serialises lookup and the provider's `get`, so concurrent
            // callers never run them at the same time.
            synchronized(MeasurementSupplier::class.java) {
                val utils = CommonUtils.getInstance(context)
                @Suppress("UNCHECKED_CAST")
                val supplier = utils.instance as Provider<ProductDetailsCallback>
                return supplier.get()
            }
        }

        /**
         * Reads until `read` returns 0 or -1. `finish` writes the gzip trailer before the quiet
         * close, and the caller still owns and must close `input`.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeGzipFile(file: File, input: InputStream) {
            val buffer = ByteArray(8192)
            val output = GZIPOutputStream(FileOutputStream(file))
            try {
                while (true) {
                    val count = input.read(buffer)
                    if (count <= 0) break
                    output.write(buffer, 0, count)
                }
                output.finish()
            } finally {
                StreamUtils.closeQuietly(output)
            }
        }

        /**
         * `file` acts as a directory: each entry becomes a gzip file named by `entry.name()`. Null
         * streams are skipped, and an IOException on one entry is swallowed so the rest still run.
         */
        @JvmStatic
        fun writeEntries(file: File, entries: ArrayList<StreamSource>) {
            for (entry in entries) {
                var stream: InputStream? = null
                try {
                    stream = entry.openStream()
                    if (stream != null) {
                        writeGzipFile(File(file, entry.name()), stream)
                    }
                } catch (error: IOException) {
                } finally {
                    StreamUtils.closeQuietly(stream)
                }
            }
        }

        /**
         * Installs `result` as the thread's value for `context` and keeps the old value. The old
         * value is restored in `finally`, so the thread is unchanged even if the block throws. A
         * `SuspendMarker` block is called directly; others go through `startUnintercepted`.
         */
        @JvmStatic
        fun callWithContext(
            context: Arguments,
            receiver: Any?,
            result: Any?,
            block: Function2<Any?, Continuation2, Any?>,
            completion: Continuation2
        ): Any? {
            val oldValue = ThreadContext.updateThreadContext(context, result)
            return try {
                val invocation = SafeContinuation(completion, context)
                val returned = if (block is SuspendMarker) {
                    block(receiver, invocation)
                } else {
                    ContinuationUtil.startUnintercepted(block, receiver, invocation)
                }
                returned
            } finally {
                ThreadContext.restoreThreadContext(context, oldValue)
            }
        }

        /**
         * Passes along the value the thread already holds for `context`, so the block runs under
         * the current value.
         */
        @JvmStatic
        fun callInContext(
            context: Arguments,
            receiver: Any?,
            block: Function2<Any?, Continuation2, Any?>,
            completion: Continuation2
        ): Any? =
            callWithContext(
                context = context,
                receiver = receiver,
                result = ThreadContext.readThreadContext(context),
                block = block,
                completion = completion
            )
    }
}
