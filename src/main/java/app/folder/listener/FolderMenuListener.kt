package app.folder.listener

import android.content.Intent
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import app.cache.ScanSource
import app.callbacks2.StringUtils
import app.dialog2.ToolsPageFragment
import ads.request.StringDecoder.AdHelpers
import app.text.StringBuilderFactory
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class FolderMenuListener(private val activity: FolderInternalActivity) : ToolsPageFragment.ToolsPageListener {

    override fun onMergeRequested() {
    }

    override fun onSplitRequested() {

        val eventName = AdHelpers.decodeString("", "")
        val prefix = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(eventName, prefix)

        act.closeAddMenu()
        val folderPath = act.folderPath
        val folderName = AdHelpers.decodeString("", "")

        EditNoteActivity.open(act.noteLauncher, act, folderPath, folderName)

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
    }

    override fun onCreateFolder() {
        val value = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(value, AdHelpers.decodeString("", ""))

        act.showCreateFolderDialog(AdHelpers.decodeString("", ""))

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
    }

    override fun onCompressRequested() {
    }

    override fun onCloseRequested(inAnim: Boolean) {
    }

    override fun onConvertRequested() {
        val eventName = AdHelpers.decodeString("", "")
        val prefix = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(eventName, prefix)
        act.closeAddMenu()
        act.openConverter()

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
    }

    override fun onImportPdf() {

        val eventName = AdHelpers.decodeString("", "")
        val prefix = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(eventName, prefix)
        act.importFiles()

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
    }

    override fun onAddPdf() {

        val eventName = AdHelpers.decodeString("", "")
        val prefix = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(eventName, prefix)

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
        act.addPdfFiles(AdHelpers.decodeString("", ""))
    }

    override fun onScanRequested() {

        val eventName = AdHelpers.decodeString("", "")
        val prefix = AdHelpers.decodeString("", "")
        val act = activity
        act.logClick(eventName, prefix)
        act.closeAddMenu()

        val folderPath = act.folderPath
        if (folderPath != null) {
            StatsReporter.trackSecond(AdHelpers.decodeString("", ""))
            val source = ScanSource.FOLDER
            val entryPoint = AdHelpers.decodeString("", "")

            val intent = Intent(act, CameraActivity::class.java).apply {
                putExtra(AdHelpers.decodeString("", ""), source)
                putExtra(AdHelpers.decodeString("", ""), entryPoint)
                putExtra(AdHelpers.decodeString("", ""), true)
                putExtra(
                    AdHelpers.decodeString("", ""),
                    folderPath
                )
            }
            act.startActivity(intent)
        }

        TrackingHelper.logInternal(
            act,
            AdHelpers.decodeString("",""),
            AdHelpers.decodeString("",""),
            StringUtils.appendDecoded(StringBuilderFactory.describe(act.folderType()), "", "")
        )
    }
}
