package app.widget.pinshortcut

import android.graphics.drawable.Icon
import androidx.lifecycle.eventFlow
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pdf.reader.pdfviewer.pdfeditor.R
import app.support.FileTypeUtil
import java.io.File
import java.util.UUID

class ShortcutIconFlow(
    val source: Flow<Unit>,
    val path: String,
    val installer: ShortcutInstaller,
    val activity: AppCompatActivity
) : Flow<InstallResult> {
    override suspend fun collect(collector: FlowCollector<InstallResult>) {
        this.source.collect(
            ShortcutIconCollector(
                collector,
                this.path,
                this.installer,
                this.activity
            )
        )
    }

    class ShortcutIconCollector(
        val target: FlowCollector<InstallResult>,
        val path: String,
        val installer: ShortcutInstaller,
        val activity: AppCompatActivity
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val file = File(this.path)
            var drawableRes = R.drawable.ic_home_screen_pdf
            when (FileTypeUtil.getTypeFromName(this.path)) {
                1 -> drawableRes = R.drawable.ic_home_screen_pdf
                3 -> drawableRes = R.drawable.ic_home_screen_word
                4 -> drawableRes = R.drawable.ic_home_screen_xls
                5 -> drawableRes = R.drawable.ic_home_screen_ppt
                6 -> drawableRes = R.drawable.ic_home_screen_txt
            }
            val id = UUID.randomUUID().toString()
            val icon = Icon.createWithResource(this.activity, drawableRes)
            val name = file.getName()
            val data = file.path ?: ""
            val lifecycle = this.activity.lifecycle
            val result = this.installer.installShortcut(
                id,
                icon,
                name,
                data,
                lifecycle.eventFlow
            )
            this.target.emit(result)
        }
    }
}
