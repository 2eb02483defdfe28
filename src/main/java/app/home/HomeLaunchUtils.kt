package app.home

import android.app.Activity
import android.app.LocaleManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.widget.RemoteViews
import ads.request.StringDecoder.decodeString
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.notification.NotificationLaunchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import java.util.Locale

object HomeLaunchUtils {
    @JvmField
    val extraLaunchSource = decodeString("", "")
    @JvmField
    val extraFlag = decodeString("", "")
    @JvmField
    val extraNotifyPage = decodeString("", "")
    @JvmField
    val extraFromNotify = decodeString("", "")

    @JvmStatic
    fun launchHomeFromIntent(activity: Activity): Boolean {
        var launched = false
        val isLaunch = activity.intent?.getBooleanExtra(
            decodeString("", ""),
            false
        ) == true
        
        if (isLaunch) {
            val isFromNotify = activity.intent?.getBooleanExtra(extraFromNotify, false) == true
            try {
                val intent = Intent(activity, PdfReaderHomeActivity::class.java)
                if (ReaderApplication.isNewFlowEnabled()) {
                    if (isFromNotify) {
                        intent.putExtra(decodeString("", ""), true)
                    } else {
                        intent.putExtra(decodeString("", ""), true)
                    }
                } else {
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    if (isFromNotify) {
                        intent.putExtra(decodeString("", ""), true)
                    }
                }
                activity.startActivity(intent)
                activity.finish()
                launched = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return launched
    }

    @JvmStatic
    fun createNotifyPendingIntent(activity: PdfReaderHomeActivity, page: Int, requestCode: Int): PendingIntent {
        val intent = Intent(activity, NotificationLaunchActivity::class.java).apply {
            putExtra(extraNotifyPage, page)
            `package` = decodeString("", "")
        }
        return PendingIntent.getActivity(
            activity,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun buildNotificationViews(context: Context, layoutId: Int, activity: PdfReaderHomeActivity, requestCode: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.tv_notify_file, context.getString(2131951970))
            setTextViewText(R.id.tv_notify_edit, context.getString(2131951874))
            setTextViewText(R.id.tv_notify_img2pdf, context.getString(2131952045))
            setTextViewText(R.id.tv_notify_create, context.getString(2131952119))
            setOnClickPendingIntent(R.id.ll_notify_file, createNotifyPendingIntent(activity, 1, requestCode + 1))
            setOnClickPendingIntent(R.id.ll_notify_edit, createNotifyPendingIntent(activity, 2, requestCode + 2))
            setOnClickPendingIntent(R.id.ll_notify_img2pdf, createNotifyPendingIntent(activity, 3, requestCode + 3))
            setOnClickPendingIntent(R.id.ll_notify_create, createNotifyPendingIntent(activity, 4, requestCode + 4))
        }
        return remoteViews
    }

    @JvmStatic
    fun getSystemLocale(activity: PdfReaderHomeActivity): Locale {
        val originalLocale = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val localeManager = activity.getSystemService(LocaleManager::class.java)
                val locales = localeManager?.systemLocales
                if (locales != null && !locales.isEmpty) {
                    locales.get(0)
                } else {
                    val configuration = Resources.getSystem().configuration
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (!configuration.locales.isEmpty) configuration.locales.get(0) else Locale.ENGLISH
                    } else {
                        @Suppress("DEPRECATION")
                        configuration.locale ?: Locale.ENGLISH
                    }
                }
            } else {
                val configuration = Resources.getSystem().configuration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!configuration.locales.isEmpty) configuration.locales.get(0) else Locale.ENGLISH
                } else {
                    @Suppress("DEPRECATION")
                    configuration.locale ?: Locale.ENGLISH
                }
            }
        } catch (e: Exception) {
            Locale.ENGLISH
        }

        return originalLocale
    }

    // Maps a locale onto one the app supports, with a fixed fallback locale.
    @JvmStatic
    fun normalizeLocale(locale: Locale): Locale {
        val lang = locale.language?.lowercase(Locale.ENGLISH) ?: decodeString("", "")
        val country = locale.country?.uppercase(Locale.ENGLISH) ?: ""

        val supportedLanguages = setOf(
            decodeString("", ""), decodeString("", ""), decodeString("", ""),
            decodeString("", ""), decodeString("", ""), decodeString("", ""),
            decodeString("", ""), decodeString("", ""), decodeString("", ""),
            decodeString("", ""), decodeString("", "")
        )

        return when {
            lang == decodeString("", "") && country == decodeString("", "") -> Locale(decodeString("", ""), decodeString("", ""))
            lang == decodeString("", "") && country == decodeString("", "") -> Locale(decodeString("", ""), decodeString("", ""))
            lang == decodeString("", "") -> Locale(decodeString("", ""), decodeString("", ""))
            lang == decodeString("", "") || lang == decodeString("", "") -> Locale(decodeString("", ""), decodeString("", ""))
            lang in supportedLanguages -> Locale(lang)
            else -> Locale(decodeString("", ""))
        }
    }
}
