package app.analytics

import kotlinx.coroutines.flow.FlowCollector
import prefs.PrefsHelper
import logging.Logger
import ads.admob.FloatPreferenceStore
import app.config.DebugConfig
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.emoji2.text.flatbuffer.MetadataList
import ads.request.StringDecoder

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale


object AnalyticsUtils {

    // Runs the block and attaches the original error to anything it throws.
    @JvmStatic
    suspend fun runSuspendCatching(
        holder: FlowCollector<*>,
        block: suspend (FlowCollector<*>, Throwable?) -> Unit,
        error: Throwable?
    ) {
        try {
            block(holder, error)
        } catch (thrown: Throwable) {
            if (error != null && error !== thrown) {
                thrown.addSuppressed(error)
            }
            throw thrown
        }
    }

    @JvmField
    var mCurrentLogFlag = -1

    // Accumulates ad revenue and sends it as one event once the total reaches 0.01.
    @JvmStatic
    fun reportAdRevenue(context: Context, params: Bundle) {
        val preferenceName = "sp_tai_chi"
        val cacheKey = "taichiTroasCache"

        val adValue = params.getDouble("value").toFloat()

        if (FloatPreferenceStore.prefs == null) {
            val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            FloatPreferenceStore.prefs = prefs
        }

        val lastCumulative = FloatPreferenceStore.prefs!!.getFloat(cacheKey, 0F)
        val newCumulative = lastCumulative + adValue

        val logMessage = "TaiChiHelper admobStatistic last=$lastCumulative curr=$adValue all=$newCumulative"

        if (DebugConfig.enabled) {
            Logger.instance().log(logMessage)
        }

        if (newCumulative >= 0.01) {
            val paramsBundle = Bundle()
            paramsBundle.putDouble("value", newCumulative.toDouble())
            paramsBundle.putString("currency", "USD")
            FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", paramsBundle)

            val logEventMessage = "sendEvent--Total_Ads_Revenue_001 | $paramsBundle"
            if (DebugConfig.enabled) {
                Logger.instance().log(logEventMessage)
            }

            FloatPreferenceStore.saveFloat(context, 0F)
        } else {
            FloatPreferenceStore.saveFloat(context, newCumulative)
        }
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, message: String) {
        if (reference == null) {
            throw NullPointerException(message)
        }
    }

    // Resolves the country from the cached value, then the SIM, then the system locale list, then the default locale.
    @JvmStatic
    fun getCountryCode(context: Context): String {
        var result: String?
        result = ""

        val cachedCountry = PrefsHelper.getString(
            StringDecoder.decodeString("", ""),
            ""
        )
        var countryCode: String? = if (TextUtils.isEmpty(cachedCountry)) result else cachedCountry
        if (!TextUtils.isEmpty(countryCode)) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        } else {
            try {
                val telManager = context.getSystemService(StringDecoder.decodeString("", "")) as TelephonyManager?
                if (telManager != null) {
                    result = telManager.simCountryIso
                    if (TextUtils.isEmpty(result)) result = ""
                } else {
                    result = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = ""
            }
            countryCode = if (TextUtils.isEmpty(result)) result else result
            if (!TextUtils.isEmpty(countryCode)) {
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
            } else {
                result = ""
                var locales: LocaleListCompat? = null
                try {
                    val localeList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    locales = localeList
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (locales != null) {
                    val localeItems = locales
                    try {
                        if (localeItems.size() > 0) result = localeItems[0]!!.country
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (TextUtils.isEmpty(result)) result = ""
                countryCode = if (TextUtils.isEmpty(result)) result else result
                if (!TextUtils.isEmpty(countryCode)) {
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                } else {
                    val locale: Locale? = Locale.getDefault()
                    result = locale?.country
                    if (TextUtils.isEmpty(result)) result = ""
                    countryCode = result
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                }
            }
        }
        return if (!TextUtils.isEmpty(countryCode)) countryCode!!.uppercase(Locale.getDefault()) else ""
    }

    @JvmStatic
    fun interleave(first: String, second: String): String {
        val lengthDiff = first.length - second.length
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val maxLength = first.length
        val totalLength = second.length + maxLength
        val result = StringBuilder(totalLength)
        for (idx in 0..<first.length) {
            result.append(first[idx])
            if (second.length > idx) result.append(second[idx])
        }
        return result.toString()
    }

    // Reads the emoji metadata table from an OpenType font buffer.
    @JvmStatic
    @Throws(IOException::class)
    fun readMetadata(buffer: MappedByteBuffer): MetadataList {
        val workingBuffer = buffer.duplicate()
        workingBuffer.order(ByteOrder.BIG_ENDIAN)
        workingBuffer.position(workingBuffer.position() + 4)
        val starter = workingBuffer.getShort().toInt() and 65535
        if (starter > 100) {
            throw IOException("Cannot read metadata.")
        } else {
            workingBuffer.position(workingBuffer.position() + 6)
            var primaryMetric: Long
            var _i = 0
            while (true) {
                if (_i >= starter) {
                    primaryMetric = -1
                    break
                }
                val metaTag = workingBuffer.getInt()
                workingBuffer.position(workingBuffer.position() + 4)
                primaryMetric = workingBuffer.getInt().toLong() and 4294967295L
                workingBuffer.position(workingBuffer.position() + 4)
                // 'meta' table tag
                if (1835365473 == metaTag) {
                    break
                }
                ++_i
            }
            if (primaryMetric != -1L) {
                val _remainder = (primaryMetric - workingBuffer.position()).toInt()
                workingBuffer.position(workingBuffer.position() + _remainder)
                workingBuffer.position(workingBuffer.position() + 12)
                val metaLength = workingBuffer.getInt().toLong() and 4294967295L

                var _j = 0
                while (_j < metaLength) {
                    val tagInt = workingBuffer.getInt()
                    val tagOffset = workingBuffer.getInt().toLong() and 4294967295L
                    workingBuffer.getInt()
                    // 'Emji' or 'emji' data map tag
                    if (1164798569 != tagInt && 1701669481 != tagInt) {
                        _j++
                        continue
                    }
                    workingBuffer.position((tagOffset + primaryMetric).toInt())
                    return MetadataList.getRootAsMetadataList(workingBuffer)
                }
            }
            throw IOException("Cannot read metadata.")
        }
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, htmlPostData: Bundle?, dts: Boolean) {
        if (context == null) return
        synchronized(this) {
            if (this.mCurrentLogFlag == -1) {
                this.mCurrentLogFlag = PrefsHelper.getInt(context, null, "enable_analytics", 1)
            }
            if (this.mCurrentLogFlag != 1) return
            try {
                val params = Bundle()
                if (htmlPostData != null) {
                    for (key in htmlPostData.keySet()) {
                        val value = htmlPostData[key]
                        if (value is String) {
                            val truncated = value.substring(0, Math.min(100, value.length))
                            params.putString(truncateEventName(key), truncated)
                        } else if (value is Int) {
                            params.putInt(truncateEventName(key), value)
                        } else if (value is Long) {
                            params.putLong(truncateEventName(key), value)
                        } else if (value is Float) {
                            params.putFloat(truncateEventName(key), value)
                        } else if (value is Double) {
                            params.putDouble(truncateEventName(key), value)
                        } else if (value is Boolean) {
                            params.putBoolean(truncateEventName(key), value)
                        }
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent(truncateEventName(eventName)!!, params)
                if (dts) {
                    // Sends the DAU event at most once every 10 minutes.
                    if (EventSender.lastDauTime == -1L || System.currentTimeMillis() - EventSender.lastDauTime >= 600000) {
                        val isDau: Boolean = EventSender.sendOnce(context, "DAU")
                        if (isDau) EventSender.lastDauTime = System.currentTimeMillis()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun logEventWithParam(context: Context?, eventName: String?, key: String?, value: String?) {
        if (TextUtils.isEmpty(key)) {
            logEvent(context, eventName, null, true)
        } else {
            val params = Bundle()
            params.putString(key, value)
            logEvent(context, eventName, params, true)
        }
    }

    @JvmStatic
    fun truncateEventName(eventName: String?): String? {
        if (eventName == null) return null
        return eventName.substring(0, Math.min(40, eventName.length))
    }
}
