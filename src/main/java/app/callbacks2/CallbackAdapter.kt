package app.callbacks2

import android.graphics.Bitmap
import android.util.JsonReader
import android.view.View
import com.inmobi.media.gi
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import app.task2.UndoManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class CallbackAdapter(val kind: Int) :
    C0.n_2.a_2<Any?>,
    C0.n_2.b_2<Any?>,
    L0.e_2.b_2,
    UndoManager.ResultCallback,
    Z0.j_2.a_2.a_3,
    OnApplyWindowInsetsListener,
    i8.a_2.a_3 {

    constructor(lifecycleOwner: J0.b_2.a_2?, code: Any?, figClip: Int) : this(figClip)

    constructor(
        lifecycleOwner: J0.b_2.a_2?,
        verticalTransition: z0.p_2?,
        maxWidth: Int
    ) : this(1)

    override fun invoke(screenPoint: Any?) {
        when (kind) {
            0 -> {
                val listener = screenPoint as z0.x_2.c_2
                val cause = I0.b0_2("Player release timed out.", 0)
                listener.onPlayerError(I0.s_2(2, cause, 1003))
            }
            1 -> {
                screenPoint as J0.b_2
            }
            3 -> {
                screenPoint as J0.b_2
            }
            else -> {
                screenPoint as J0.b_2
            }
        }
    }

    override fun c(listener: Any?, flags: z0.l) {
        listener as J0.b_2
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    override fun release() {
    }

    override fun onResult(result: Boolean) {
        // Nothing to do for this callback.
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun a(): Constructor<out Z0.m_2>? {
        return if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable")
                .invoke(null)
        ) Class.forName("androidx.media3.decoder.flac.FlacExtractor")
            .asSubclass(Z0.m_2::class.java)
            .getConstructor(Int::class.javaPrimitiveType) else null
    }

    @Throws(O0.d_2::class)
    fun decodeBitmap(length: Int, imgBytes: ByteArray?): Bitmap {
        try {
            return F0.c_2.a(length, imgBytes)
        } catch (e: z0.u_2) {
            throw O0.d_2(
                "Could not decode image data with BitmapFactory. (data.length = " + imgBytes!!.size + ", input length = " + length + ")",
                e
            )
        } catch (e: IOException) {
            throw O0.d_2(e)
        }
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        val builder = h8.W_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "rolloutVariant" -> {
                    var rolloutId: String? = null
                    var variantId: String? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "rolloutId" -> rolloutId =
                                reader.nextString()
                                    ?: throw NullPointerException("Null rolloutId")
                            "variantId" -> variantId =
                                reader.nextString()
                                    ?: throw NullPointerException("Null variantId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    if (rolloutId == null || variantId == null) {
                        val sb: StringBuilder = StringBuilder()
                        if (rolloutId == null) {
                            sb.append(" rolloutId")
                        }
                        if (variantId == null) {
                            sb.append(" variantId")
                        }
                        throw IllegalStateException(
                            A.a_2.d(
                                "Missing required properties:",
                                sb
                            )
                        )
                    }
                    val built = h8.X_2(rolloutId, variantId)
                    builder.a = built
                }
                "parameterKey" -> builder.b(reader.nextString())
                "parameterValue" -> builder.c(reader.nextString())
                "templateVersion" -> builder.d(reader.nextLong())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    companion object {
        @JvmStatic
        fun buildMessage(
            type: String?,
            language: String,
            subcategory: String,
            error: gi
        ): String {
            if (type == null) {
                throw NullPointerException("$language must not be null")
            }
            val sb: StringBuilder = StringBuilder()
            sb.append(subcategory)
            sb.append(error)
            return sb.toString()
        }
    }
}
