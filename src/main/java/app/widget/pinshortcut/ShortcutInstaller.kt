package app.widget.pinshortcut

import android.content.Intent
import android.graphics.drawable.Icon
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.WidgetLandingActivity
import ads.request.StringDecoder
import java.util.Objects

class ShortcutInstaller(
    val context: AppCompatActivity,
    val scope: CoroutineScope
) {
    suspend fun installShortcut(
        id: String,
        icon: Icon,
        label: String,
        path: String,
        flow: Flow<Lifecycle.Event>
    ): InstallResult {
        val uniqueSuffix = System.currentTimeMillis() / 1000
        val shortcutId = StringBuilder(id)
            .append(StringDecoder.decodeString("", ""))
            .append(uniqueSuffix)
            .toString()

        val intent = Intent(this.context, WidgetLandingActivity::class.java)
            .setAction(StringDecoder.decodeString("", ""))
            .addFlags(268435456)
            .putExtra(StringDecoder.decodeString("", ""), path)
            .putExtra(StringDecoder.decodeString("", ""), 7)

        val spec = ShortcutInfoCompat.Builder(this.context, shortcutId)
            .setShortLabel(label)
            .setIcon(IconCompat.createFromIcon(this.context, icon))
            .setIntent(intent)
            .build()

        val mutableList = mutableListOf<Lifecycle.Event>()
        val hostJob = flow.onEach(HostCollector(mutableList, null)).launchIn(this.scope)

        // Pinned shortcuts before the request, compared with the count afterwards
        val currentShortcuts = ShortcutManagerCompat.getShortcuts(this.context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        val supported = ShortcutManagerCompat.isRequestPinShortcutSupported(this.context)
        val decodedTag = StringDecoder.decodeString("", "")
        val size = currentShortcuts.size
        val decodedMsg1 = StringDecoder.decodeString("", "")
        val decodedMsg2 = StringDecoder.decodeString("", "")
        val decodedMsg3 = StringDecoder.decodeString("", "")
        ShortcutManagerCompat.requestPinShortcut(this.context, spec, null)

        val collectedList = mutableListOf<Lifecycle.Event>()
        val fromCollector = flow.onEach(ShortcutCollector(collectedList, null))
        // From the pause that the launcher's dialog brings; the event after it is the screen's return.
        val nullifyMapped = fromCollector.dropWhile(ShortcutNullifier(2, null))
        val filtered = nullifyMapped.onEach(ShortcutFilter(2, null))
        val fromLast = filtered.drop(1)
        val toListFlow = kotlinx.coroutines.flow.flow(ShortcutListFlow(collectedList, null))
        val defaultFlow = toListFlow.onEach(ShortcutDefault(2, null))

        val zipFlow = fromLast.zip(defaultFlow, ShortcutZip(3, null))
        val finalFlow = zipFlow.catch(ShortcutFinal(3, null))

        val allSucceeded = finalFlow.first()
        if (allSucceeded) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            Objects.toString(collectedList)
            hostJob.cancel()
            return InstallResult.Done
        }

        val after = ShortcutManagerCompat.getShortcuts(this.context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        val dynamicSynced = after.size > currentShortcuts.size
        val tag2 = StringDecoder.decodeString("", "")
        val trueStr = if (dynamicSynced) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", "")
        currentShortcuts.size
        after.size
        val pdfTag = StringDecoder.decodeString("", "")
        val msgA = StringDecoder.decodeString("", "")
        val msgB = StringDecoder.decodeString("", "")
        val msgC = StringDecoder.decodeString("", "")
        Objects.toString(collectedList)

        hostJob.cancel()
        return if (dynamicSynced) {
            InstallResult.Pinned
        } else {
            InstallResult.NotPinned
        }
    }
}
