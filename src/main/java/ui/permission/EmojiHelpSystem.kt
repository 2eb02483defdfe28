package ui.permission

import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.WidgetLandingActivity

/** The home-screen permission sheet's steps: close it, and ask the launcher to pin the app's shortcut. */
class EmojiHelpSystem {
    fun dismissDialog(dialog: Dialog) = dialog.dismiss()

    /** Asks the launcher to pin a shortcut that opens the app (WidgetLandingActivity). */
    fun requestAddWidgetPinnedShortcut(context: Context) {
        val intent = Intent(context, WidgetLandingActivity::class.java).setAction(Intent.ACTION_VIEW)
        val info = ShortcutInfoCompat.Builder(context, "home_widget")
            .setShortLabel(context.getString(R.string.app_name))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_home_screen_permission))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }

    companion object {
        @JvmField
        val INSTANCE = EmojiHelpSystem()
    }
}
