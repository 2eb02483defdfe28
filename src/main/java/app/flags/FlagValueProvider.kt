package app.flags

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.os.Binder
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzrg
import com.google.android.gms.measurement.internal.zzfx
import connection.ConnectionResult
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat as ConvertTarget
import org.json.JSONArray
import org.json.JSONException
import prefs.PrefsHelper
import ads.request.StringDecoder
import app.billing.callbacks.BaseSubscriptionActivity
import supplier.Supplier
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.Objects
import kotlin.math.hypot

/**
 * Supplies one measurement flag value chosen by [kind] (6 to 12) and holds
 * a set of shared helpers.
 */
class FlagValueProvider(@JvmField val kind: Int) : Supplier<Any?> {

    override fun get(): Any? = when (kind) {
        6 -> {
            // Touches the flag list before reading the value.
            zzfx.a
            zzoy.zzao().toInt()
        }
        7 -> {
            zzfx.a
            zzoy.zzO().toInt()
        }
        8 -> {
            zzfx.a
            zzoy.zzh()
        }
        9 -> {
            zzfx.a
            zzoy.zzs().toInt()
        }
        10 -> {
            zzfx.a
            zzoy.zzk()
        }
        11 -> {
            zzfx.a
            zzrg.zzb()
        }
        else -> {
            zzfx.a
            zzph.zza()
        }
    }

    companion object {
        @JvmField
        val intProvider = FlagValueProvider(6)

        @JvmField
        val intCountProvider = FlagValueProvider(7)

        @JvmField
        val listProvider = FlagValueProvider(8)

        @JvmField
        val longProvider = FlagValueProvider(9)

        @JvmField
        val stringListProvider = FlagValueProvider(10)

        @JvmField
        val longListProvider = FlagValueProvider(11)

        @JvmField
        val objectProvider = FlagValueProvider(12)

        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readAll(): String {
            val sw = StringWriter()
            val buf = CharArray(8192)
            var n = read(buf)
            while (n >= 0) {
                sw.write(buf, 0, n)
                n = read(buf)
            }
            return sw.toString()
        }

        /**
         * Checks a permission for this process, including its app-op.
         * Returns 0 when granted, -1 when denied and -2 when the app-op is not allowed.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            val contextPackage: String? = context.packageName
            val permissionResult = context.checkPermission(permission, myPid, myUid)
            var result = -1
            if (permissionResult != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    val ownerPackage: String
                    if (contextPackage == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        ownerPackage = packagesForUid[0]
                    } else {
                        ownerPackage = contextPackage
                    }
                    val currentUid = Process.myUid()
                    val currentPackage = context.packageName
                    val opMode: Int
                    if (currentUid == myUid && Objects.equals(currentPackage, ownerPackage)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val appOps = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            var mode = if (appOps == null) {
                                1
                            } else {
                                appOps.checkOpNoThrow(op, callingUid, ownerPackage)
                            }
                            if (mode == 0) {
                                val opPackageName = context.opPackageName
                                mode = appOps?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                            }
                            opMode = mode
                        } else {
                            opMode = context.getSystemService(AppOpsManager::class.java)!!
                                .noteProxyOpNoThrow(op, ownerPackage)
                        }
                    } else {
                        opMode = context.getSystemService(AppOpsManager::class.java)!!
                            .noteProxyOpNoThrow(op, ownerPackage)
                    }
                    if (opMode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return hypot(x2 - x1, y2 - y1)
        }

        /** Largest distance from the point to one of the corners of a width x height box at the origin. */
        @JvmStatic
        fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float {
            var max = distance(x, y, 0.0f, 0.0f)
            val topRight = distance(x, y, width, 0.0f)
            val bottomRight = distance(x, y, width, height)
            val bottomLeft = distance(x, y, 0.0f, height)
            if (!(max > topRight) || !(max > bottomRight) || !(max > bottomLeft)) {
                max = if (topRight > bottomRight && topRight > bottomLeft) {
                    topRight
                } else if (bottomRight > bottomLeft) {
                    bottomRight
                } else {
                    bottomLeft
                }
            }
            return max
        }

        @JvmStatic
        fun allEqual(array: FloatArray): Boolean {
            if (array.size <= 1) {
                return true
            }
            val value = array[0]
            for (i in 1 until array.size) {
                if (array[i] != value) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun lerp(
            startValue: Float,
            endValue: Float,
            fraction: Float
        ): Float {
            return startValue * (1 - fraction) + endValue * fraction
        }

        @JvmStatic
        fun mergeLocales(current: ConvertTarget?, supported: ConvertTarget): ConvertTarget {
            if (current != null) {
                val items = current
                if (!items.isEmpty()) {
                    val locales = LinkedHashSet<Locale>()
                    var i = 0

                    while (true) {
                        val size = items.size()
                        if (i >= supported.size() + size) {
                            return ConvertTarget.create(*locales.toTypedArray())
                        }
                        val locale = if (i < items.size()) {
                            items.get(i)
                        } else {
                            supported.get(i - items.size())
                        }
                        if (locale != null) {
                            locales.add(locale)
                        }
                        i++
                    }
                }
            }
            return ConvertTarget.getEmptyLocaleList()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlStr: String): ConnectionResult {
            val conn = URL(urlStr).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            return ConnectionResult(conn)
        }

        /**
         * Country code from the stored preference, the SIM, the system locales or the
         * default locale, in that order; upper-cased, or empty when none is found.
         */
        @JvmStatic
        fun getCountryCode(ctx: BaseSubscriptionActivity): String {
            val key1 = StringDecoder.decode("", "")
            val fallback = ""
            var code: String? = PrefsHelper.getString(key1, "")
            if (TextUtils.isEmpty(code)) {
                code = ""
            }

            if (!TextUtils.isEmpty(code)) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            } else {
                try {
                    val telephony = ctx.getSystemService(
                        StringDecoder.decode("", "")
                    ) as TelephonyManager?
                    if (telephony != null) {
                        code = telephony.simCountryIso
                        if (TextUtils.isEmpty(code)) {
                            code = ""
                        }
                    } else {
                        code = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    code = ""
                }

                if (!TextUtils.isEmpty(code)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    try {
                        val items = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        code = if (items.size() > 0) items.get(0)!!.country else ""
                        if (TextUtils.isEmpty(code)) {
                            code = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        code = ""
                    }

                    if (!TextUtils.isEmpty(code)) {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                    } else {
                        val locale: Locale? = Locale.getDefault()
                        code = locale?.country
                        if (TextUtils.isEmpty(code)) {
                            code = ""
                        }

                        if (!TextUtils.isEmpty(code)) {
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                        }
                    }
                }
            }

            return if (!TextUtils.isEmpty(code)) code!!.uppercase(Locale.getDefault()) else fallback
        }

        /** Adds the entries of the JSON array [key] that start with a known network prefix [value]. */
        @JvmStatic
        @Throws(JSONException::class)
        fun appendMatchingIds(key: String, value: String, dest: JSONArray) {
            if (value.equals("am1-")
                || value.equals("admob-")
                || value.equals("vk-")
                || value.equals("in_m-")
                || value.equals("ad_m-")
                || value.equals("y_-")
                || value.equals("ma-")
                || value.equals("pg-")
                || value.equals("vg-")
                || value.equals("fan-")
                || value.equals("ut-")
                || value.equals("lp-")
                || value.equals("cx-")
            ) {
                val arr = JSONArray(key)
                for (i in 0 until arr.length()) {
                    val id = arr.getString(i)
                    if (id.startsWith(value)) {
                        dest.put(id)
                    }
                }
            }
        }

        @JvmStatic
        fun filterJsonArray(value: String, key: String): String {
            val result = JSONArray()
            try {
                val arr = JSONArray(value)
                for (i in 0 until arr.length()) {
                    val entry = arr.getString(i)
                    appendMatchingIds(key, entry, result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (result.length() > 0) result.toString() else value
        }

        @JvmStatic
        fun ensureAppPubPrefix(value: String): String {
            return if (value.startsWith("ca-app-pub-")) value else "ca-app-pub-" + value
        }

        /** Builds a JSON path such as `$.name[0]` from the reader's path stack. */
        @JvmStatic
        fun buildJsonPath(
            instanceCount: Int,
            partKinds: IntArray,
            partNames: Array<String?>,
            partIndices: IntArray
        ): String {
            val out = StringBuilder()
            out.append("$")
            for (i in 0 until instanceCount) {
                when (partKinds[i]) {
                    1, 2 -> out.append('[')
                        .append(partIndices[i])
                        .append(']')

                    3, 4, 5 -> {
                        out.append('.')
                        val name = partNames[i]
                        if (name != null) {
                            out.append(name)
                        }
                    }
                }
            }
            return out.toString()
        }

        /** Maps an ordinal 0..5 to the values 1..6; anything else gives 1. */
        @JvmStatic
        fun findNumberIndex(number: Int): Int {
            for (item in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (number == item - 1) {
                    return item
                }
            }
            return 1
        }
    }
}
