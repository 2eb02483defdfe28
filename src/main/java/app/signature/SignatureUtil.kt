package app.signature

import Ab.c0_2
import ads.request.StringDecoder.StringHelper
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity

object SignatureUtil {

    val sessionStamp = c0_2.i(System.currentTimeMillis())

    /** @return Signature string of the active package, or an empty string if signature verification failed. */
    fun getSafeSignature(activity: ImgPreviewActivity): String {
        // A proxied package manager means the signature lookup may be spoofed
        try {
            val field: Field = activity.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            val mPM = field[activity.packageManager]
            val worker = mPM.javaClass
            if (Proxy.isProxyClass(worker)) return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val context = activity.applicationContext
            val ctxClazz = context.javaClass
            if (ctxClazz.simpleName == "ReaderApplication") {
                // Walk up to android.app.Application, rejecting any "Killer" class on the way
                var superclass: Class<*>? = ctxClazz.superclass
                while (superclass != null && superclass.name != "android.app.Application") {
                    if (superclass.name.contains("Killer", false)) {
                        return ""
                    }
                    superclass = superclass.superclass
                }
                try {
                    val packageInfo = activity.packageManager.getPackageInfo(
                        activity.packageName, PackageManager.GET_SIGNATURES
                    )
                    @Suppress("DEPRECATION")
                    val signatures: Array<Signature>? = packageInfo.signatures
                    signatures?.get(0)?.let { return it.toCharsString() ?: "" }
                } catch (result: PackageManager.NameNotFoundException) {
                    // ignore
                }
            }
        } catch (result: Exception) {
            // ignore
        }
        return ""
    }

    /** Always throws. */
    fun haltGuard(): Nothing {
        throw StringHelper.exception(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }
}
