package app.notes

import ads.request.StringDecoder.AdHelpers
import android.content.Intent
import app.callbacks4.PagePreviewFragment
import app.dialog2.FeatureCollectDialog
import app.faq.FaqPresenter
import app.function.Callback
import ui.popup.FilterPopup
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.util.ReaderDelegate
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.W_2
import com.inmobi.media.Z_2
import com.inmobi.media.hf_2
import ui.permission.HomeScreenPermissionDialog
import logging.LogHelper
import app.entity.FileInfo
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import picker.ImagePickerConfig
import ads.request.StringDecoder.StringHelper
import tools.ToolClickHandler

class DispatchingFunction(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : Callback {
    override fun invoke(obj: Any?): Any? {
        return when (index) {
            // The children of a folder: its rows, fields in the table's column order.
            0 -> {
                val db = obj as SQLiteConnection
                val statement = db.prepare(
                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                )
                val query = target as String?
                try {
                    if (query == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, query)
                    }
                    if (query == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, query)
                    }
                    val idIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val parentIdIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val nameIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val pathIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val typeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val sizeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val createTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val modifyTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val openTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val pageCountIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val lastPageIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val labelIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val noteIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val thumbnailIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val extraIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val starredIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val hiddenIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val lockedIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val removedIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val readProgressIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val zoomLevelIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val rotationIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val sortIndexIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val starTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val hideTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val lockTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val removeTimeIndex = getColumnIndexOrThrow(statement, AdHelpers.decodeString("", ""))
                    val children = ArrayList<FileInfo>()
                    while (statement.step()) {
                        val fileInfo = FileInfo()
                        fileInfo.id = statement.getLong(idIndex)
                        fileInfo.folderId = statement.getLong(parentIdIndex)
                        fileInfo.name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        fileInfo.path = if (statement.isNull(pathIndex)) null else statement.getText(pathIndex)
                        fileInfo.size = statement.getLong(typeIndex)
                        fileInfo.createdAt = statement.getLong(sizeIndex)
                        fileInfo.modifiedAt = statement.getLong(createTimeIndex)
                        fileInfo.accessedAt = statement.getLong(modifyTimeIndex)
                        fileInfo.type = statement.getLong(openTimeIndex).toInt()
                        fileInfo.flags = statement.getLong(pageCountIndex).toInt()
                        fileInfo.color = statement.getLong(lastPageIndex).toInt()
                        fileInfo.label = if (statement.isNull(labelIndex)) null else statement.getText(labelIndex)
                        fileInfo.note = if (statement.isNull(noteIndex)) null else statement.getText(noteIndex)
                        fileInfo.tag = if (statement.isNull(thumbnailIndex)) null else statement.getText(thumbnailIndex)
                        fileInfo.extra = if (statement.isNull(extraIndex)) null else statement.getText(extraIndex)
                        fileInfo.isStarred = statement.getLong(starredIndex).toInt() != 0
                        fileInfo.isLocked = statement.getLong(hiddenIndex).toInt() != 0
                        fileInfo.isHidden = statement.getLong(lockedIndex).toInt() != 0
                        fileInfo.isDeleted = statement.getLong(removedIndex).toInt() != 0
                        fileInfo.orderIndex = statement.getLong(readProgressIndex).toInt()
                        fileInfo.pageCount = statement.getLong(zoomLevelIndex).toInt()
                        fileInfo.lastOpenedAt = statement.getLong(rotationIndex)
                        fileInfo.lastPage = statement.getLong(sortIndexIndex).toInt()
                        fileInfo.rotation = statement.getLong(starTimeIndex).toInt()
                        fileInfo.zoomLevel = statement.getLong(hideTimeIndex).toInt()
                        fileInfo.scrollY = statement.getLong(lockTimeIndex).toInt()
                        fileInfo.readCount = statement.getLong(removeTimeIndex).toInt()
                        children.add(fileInfo)
                    }
                    children
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val host = (target as ToolClickHandler).host
                val eventName = AdHelpers.decodeString("", "")
                val eventKey = AdHelpers.decodeString("", "")
                val eventValue = AdHelpers.decodeString("", "")
                val activity = host.activity
                LogHelper.logIfValid(activity, eventName, eventKey, eventValue)
                if (activity.isAccessGranted()) {
                    if (ImagePickerConfig.useSystemPicker()) {
                        activity.openSystemPicker()
                    } else {
                        Img2PDFChooseActivity.start(activity)
                    }
                } else {
                    Img2PDFChooseActivity.requestAccess(activity, activity.source)
                }
                Unit
            }

            2 -> {
                val settingActivity = target as ScanSettingActivity
                FilterPopup(
                    settingActivity,
                    settingActivity.binding.filterAnchor,
                    ReaderDelegate(settingActivity),
                    settingActivity.filterOptions.value
                )
                Unit
            }

            3 -> {
                val eventName = AdHelpers.decodeString("", "")
                val eventKey = AdHelpers.decodeString("", "")
                val activity = target as MergePdfChooserActivity
                LogHelper.logEvent(activity, eventName, eventKey)
                val intent = Intent(activity, PdfSearchActivity::class.java)
                intent.putExtra(AdHelpers.decodeString("", ""), 1)
                activity.searchMode = 1
                activity.startActivity(intent)
                Unit
            }

            4 -> {
                val activity = target as FAQActivity
                val featureCollectDialog = FeatureCollectDialog(activity, FaqPresenter(activity))
                LogHelper.logIfValid(
                    activity,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", ""),
                    StringHelper.decodeAndAppend("FmEFXw==", "8iptJ4HO", featureCollectDialog.featureName, StringBuilder())
                )
                featureCollectDialog.show()
                ReaderApplication.getInstance().featureDialogShown.setValue(true)
                Unit
            }

            5 -> Jc_2.g(target as Jc_2, obj as InMobiNative)

            6 -> Z_2.a(target as Z_2, obj as W_2)

            7 -> hf_2.a(target as hf_2, obj as Throwable)

            8 -> {
                val pagePreviewFragment = target as PagePreviewFragment
                pagePreviewFragment.closePreview()
                Unit
            }

            else -> {
                val dialog = target as HomeScreenPermissionDialog
                dialog.confirmed = false
                dialog.dismiss()
                Unit
            }
        }
    }
}
