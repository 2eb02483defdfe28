package feedback

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter
import ads.request.StringDecoder
import app.config.BuildFlags
import CrashReporting.Analytics
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.support.LocaleUtils
import app.support.LogHelper
import app.support.SystemUtils
import java.io.File
import java.io.IOException
import java.util.Properties
import java.util.TimeZone

object FeedbackHelper {

    // Decoded when the class loads; the results are not kept.
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val helper = FeedbackEmailSender()

    @JvmStatic
    fun sendFeedback(context: Context, feedbackContent: String) {
        helper.buildAndSendEmail(context, feedbackContent, null)
    }

    class FeedbackEmailSender {
        fun buildAndSendEmail(
            context: Context,
            feedbackContent: String,
            attachments : ArrayList<Uri>?
        ) {
            val uris: ArrayList<Uri> = ArrayList<Uri>()
            val logPath = FileUtils.initCrashLogFolder(StringDecoder.decode("", ""))
            val file = File(logPath + StringDecoder.decode("", ""))
            if (file.exists()) {
                uris.add(FileUtils.getFileUri(context, file))
            }
            val body = StringBuffer(feedbackContent)
            body.append("\n\n")
            // The version line is built once and cached.
            if (TextUtils.isEmpty(SystemUtils.cachedPackage)) {
                try {
                    val properties = Properties()
                    try {
                        context.assets.open(
                            StringDecoder.decode("", "")
                        ).use { properties.load(it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val assetProperty =
                        if (properties.containsKey(StringDecoder.decode("", ""))) properties.getProperty(
                            StringDecoder.decode("", "")
                        ) else ""
                    SystemUtils.cachedPackage =
                        (StringDecoder.decode("", "") + context.packageManager
                            .getPackageInfo(context.packageName, 0).versionName
                                + StringDecoder.decode("", "") + "82" + StringDecoder.decode("", "") + assetProperty)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            body.append(StringDecoder.decode("", "") + SystemUtils.cachedPackage)
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            val deviceName = if (manufacturer != brand) manufacturer + " " + brand else brand
            body.append(StringDecoder.decode("", "") + deviceName)
            body.append(" " + Build.MODEL)
            val release = Build.VERSION.RELEASE
            body.append(StringDecoder.decode("", "") + release)
            body.append(StringDecoder.decode("", ""))
            val displayWidth = context.resources.displayMetrics.widthPixels
            val displayHeight = context.resources.displayMetrics.heightPixels
            body.append(displayWidth.toString() + StringDecoder.decode("", "") + displayHeight)
            body.append(StringDecoder.decode("", ""))
            body.append(context.resources.displayMetrics.densityDpi)
            body.append(StringDecoder.decode("", ""))
            body.append(StringDecoder.decode("", ""))
            var memory = ""
            val debugEnable: Boolean = BuildFlags.isEnabled
            try {
                val activityManager =
                    context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
                val info = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(info)

                val total = info.totalMem
                val available = info.availMem
                memory = StringDecoder.decode("", "") + Formatter.formatFileSize(
                    context,
                    available
                ) + StringDecoder.decode("", "") + Formatter.formatFileSize(context, total)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            body.append(memory)
            body.append(StringDecoder.decode("", ""))
            val locale = LocaleUtils.getSystemLocale()
            val language = locale.language
            val countryCode = locale.country
            body.append(language + StringDecoder.decode("", "") + countryCode)
            try {
                body.append(StringDecoder.decode("", ""))
                val tz = TimeZone.getDefault()
                body.append(tz.getDisplayName(false, TimeZone.SHORT))
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
            body.append(StringDecoder.decode("", ""))
            val m = ""
            var title = context.getString(2131952646, context.getString(2131952414))
            if (!TextUtils.isEmpty(m)) {
                title += " "
            }
            try {
                val intent = Intent(StringDecoder.decode("", ""))
                intent.setType(StringDecoder.decode("", ""))
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    arrayOf(StringDecoder.decode("", ""))
                )
                intent.putExtra(StringDecoder.decode("", ""), title)
                intent.putExtra(StringDecoder.decode("", ""), body.toString())
                if (attachments != null) {
                    for (i in attachments) {
                        uris.add(i)
                    }
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (uris.size > 0) {
                    intent.putParcelableArrayListExtra(
                        StringDecoder.decode("", ""),
                        uris
                    )
                }
                // Target a specific mail app when one of the known packages is installed.
                val preferredAppInstalled = try {
                    val packages = context.packageManager.getPackageInfo(
                        StringDecoder.decode("", ""),
                        8192
                    )
                    packages != null
                } catch (t: Throwable) {
                    Analytics.getInstance().recordException(t)
                    false
                }
                if (preferredAppInstalled) {
                    intent.setPackage(StringDecoder.decode("", ""))
                } else {
                    val fallbackAppInstalled = try {
                        val packages = context.packageManager.getPackageInfo(
                            StringDecoder.decode("", ""),
                            8192
                        )
                        packages != null
                    } catch (t: Throwable) {
                        Analytics.getInstance().recordException(t)
                        false
                    }
                    if (fallbackAppInstalled) {
                        intent.setPackage(StringDecoder.decode("", ""))
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            } catch (t: Exception) {
                LogHelper.logError(StringDecoder.decode("", ""), t)
                t.printStackTrace()
                try {
                    val intent =
                        Intent(StringDecoder.decode("", ""))
                    intent.setType(StringDecoder.decode("", ""))
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        arrayOf(StringDecoder.decode("", ""))
                    )
                    intent.putExtra(StringDecoder.decode("", ""), title)
                    intent.putExtra(StringDecoder.decode("", ""), body.toString())
                    if (attachments != null) {
                        for (i in attachments) {
                            uris.add(i)
                        }
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (uris.size > 0) {
                        intent.putParcelableArrayListExtra(
                            StringDecoder.decode("", ""),
                            uris
                        )
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } catch (e: Error) {
                val err = e.message
                LogHelper.logInfo(StringDecoder.decode("", "") + err)
                e.printStackTrace()
            }
        }
    }
}
