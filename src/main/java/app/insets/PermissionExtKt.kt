@file:JvmName("PermissionExtKt")

package app.insets

import ads.request.StringDecoder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsUtils
import app.cache.ListMode
import app.mime.getMimeSubtype
import app.support.SystemUtils
import app.support.LocaleUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

var emptyText = ""

// --- Context Checks ---

fun Context.hasStoragePermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        StringDecoder.decodeString("", "")
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasLegacyStoragePermissions(): Boolean {
    return (ContextCompat.checkSelfPermission(
        this,
        StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
        this,
        StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED)
}

fun Context.hasMediaPermissions(): Boolean {
    return hasManageStoragePermission() || (!isApiAtLeast(33) && hasLegacyStoragePermissions()) || (isApiAtLeast(
        33
    ) && hasNotificationPermission())
}

fun Context.hasAllMediaPermissions(): Boolean {
    return hasManageStoragePermission() || (!isApiAtLeast(33) && hasLegacyStoragePermissions()) || (isApiAtLeast(
        33
    ) && hasNotificationPermission()) || (isApiAtLeast(34) && hasExtraMediaPermission())
}

fun Context.hasNotificationPermission(): Boolean {
    return isApiAtLeast(33) && ContextCompat.checkSelfPermission(
        this,
        StringDecoder.decodeString("", "")
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasExtraMediaPermission(): Boolean {
    return isApiAtLeast(34) && ContextCompat.checkSelfPermission(
        this, StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED
}

val Activity.intentUris: ArrayList<Uri>?
    get() {
        val intent = this.intent ?: return null
        val action = intent.action
        val type = intent.type
        if (action == StringDecoder.decodeString("", "")) {
            return intent.data?.let { arrayListOf(it) }
        }
        if (action == null || type == null) return null
        if (action == StringDecoder.decodeString(
                "",
                ""
            )
        ) {
            if (type.contains(
                    StringDecoder.decodeString(
                        "",
                        ""
                    )
                ) || type.getMimeSubtype() != StringDecoder.decodeString("", "")
            ) {
                return intent.getParcelableExtra<Uri?>(
                    StringDecoder.decodeString(
                        "",
                        ""
                    )
                )?.let { arrayListOf(it) }
            }
            return null
        }
        if (action == StringDecoder.decodeString(
                "",
                ""
            )
        ) {
            return intent.getParcelableArrayListExtra<Uri>(
                StringDecoder.decodeString(
                    "",
                    ""
                )
            )
                ?.let { ArrayList(it) }
        }
        return null
    }

fun Context.hasReadMediaPermission(): Boolean {
    return isApiAtLeast(30) || ContextCompat.checkSelfPermission(
        this, StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasManageStoragePermission(): Boolean {
    return if (SystemUtils.isAndroid11OrLater()) {
        Environment.isExternalStorageManager()
    } else ContextCompat.checkSelfPermission(
        this, StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED
}

fun Img2PDFChooseActivity.hasImageStorageAccess(): Boolean {
    return if (SystemUtils.isAndroid11OrLater()) {
        Environment.isExternalStorageManager()
    } else ContextCompat.checkSelfPermission(
        this, StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasImageStorageAccessCompat(): Boolean {
    return if (SystemUtils.isAndroid11OrLater()) {
        Environment.isExternalStorageManager()
    } else ContextCompat.checkSelfPermission(
        this, StringDecoder.decodeString(
            "",
            ""
        )
    ) == PackageManager.PERMISSION_GRANTED
}

fun PdfReaderHomeActivity.isOpenedWithFile(): Boolean {
    return this.intent.action == StringDecoder.decodeString(
        "",
        ""
    ) && this.intent.type.getMimeSubtype() != StringDecoder.decodeString("", "") && this.intent.getSerializableExtra(
        StringDecoder.decodeString(
            "",
            ""
        )
    ) != null
}

fun Context.isLargeScreen(): Boolean {
    return (this.resources.configuration.screenLayout and 15) >= 3
}

fun Context.isRtlLayout(): Boolean {
    return TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getAppLocale(this)) == View.LAYOUT_DIRECTION_RTL
}

fun Context.isDefaultLanguageOk(): Boolean {
    return AnalyticsUtils.getCountryCode(this) == StringDecoder.decodeString(
        "",
        ""
    ) && LocaleUtils.isFourthLanguage(this)
}

fun Activity.openHomeActivity(type: ListMode) {
    this.startActivity(Intent(this, PdfReaderHomeActivity::class.java).apply {
        putExtra(
            StringDecoder.decodeString(
                "",
                ""
            ), true
        )
        if (type != ListMode.DEFAULT) {
            putExtra(
                StringDecoder.decodeString(
                    "",
                    ""
                ), type.ordinal
            )
        }
    })
}

// --- Helpers ---

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
