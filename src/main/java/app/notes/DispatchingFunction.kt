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
                val col = db.prepare(
                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                )
                val query = target as String?
                try {
                    if (query == null) {
                        col.bindNull(1)
                    } else {
                        col.bindText(1, query)
                    }
                    if (query == null) {
                        col.bindNull(2)
                    } else {
                        col.bindText(2, query)
                    }
                    val idIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val parentIdIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val nameIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val pathIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val typeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val sizeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val createTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val modifyTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val openTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val pageCountIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val lastPageIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val labelIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val noteIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val thumbnailIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val extraIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val starredIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val hiddenIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val lockedIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val removedIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val readProgressIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val zoomLevelIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val rotationIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val sortIndexIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val starTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val hideTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val lockTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val removeTimeIndex = getColumnIndexOrThrow(col, AdHelpers.decodeString("", ""))
                    val arrayList = ArrayList<FileInfo>()
                    while (col.step()) {
                        val fileInfo = FileInfo()
                        fileInfo.id = col.getLong(idIndex)
                        fileInfo.folderId = col.getLong(parentIdIndex)
                        fileInfo.name = if (col.isNull(nameIndex)) null else col.getText(nameIndex)
                        fileInfo.path = if (col.isNull(pathIndex)) null else col.getText(pathIndex)
                        fileInfo.size = col.getLong(typeIndex)
                        fileInfo.createdAt = col.getLong(sizeIndex)
                        fileInfo.modifiedAt = col.getLong(createTimeIndex)
                        fileInfo.accessedAt = col.getLong(modifyTimeIndex)
                        fileInfo.type = col.getLong(openTimeIndex).toInt()
                        fileInfo.flags = col.getLong(pageCountIndex).toInt()
                        fileInfo.color = col.getLong(lastPageIndex).toInt()
                        fileInfo.label = if (col.isNull(labelIndex)) null else col.getText(labelIndex)
                        fileInfo.note = if (col.isNull(noteIndex)) null else col.getText(noteIndex)
                        fileInfo.tag = if (col.isNull(thumbnailIndex)) null else col.getText(thumbnailIndex)
                        fileInfo.extra = if (col.isNull(extraIndex)) null else col.getText(extraIndex)
                        fileInfo.isStarred = col.getLong(starredIndex).toInt() != 0
                        fileInfo.isLocked = col.getLong(hiddenIndex).toInt() != 0
                        fileInfo.isHidden = col.getLong(lockedIndex).toInt() != 0
                        fileInfo.isDeleted = col.getLong(removedIndex).toInt() != 0
                        fileInfo.orderIndex = col.getLong(readProgressIndex).toInt()
                        fileInfo.pageCount = col.getLong(zoomLevelIndex).toInt()
                        fileInfo.lastOpenedAt = col.getLong(rotationIndex)
                        fileInfo.lastPage = col.getLong(sortIndexIndex).toInt()
                        fileInfo.rotation = col.getLong(starTimeIndex).toInt()
                        fileInfo.zoomLevel = col.getLong(hideTimeIndex).toInt()
                        fileInfo.scrollY = col.getLong(lockTimeIndex).toInt()
                        fileInfo.readCount = col.getLong(removeTimeIndex).toInt()
                        arrayList.add(fileInfo)
                    }
                    arrayList
                } finally {
                    col.close()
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
                val fAQActivity = target as FAQActivity
                val featureCollectDialog = FeatureCollectDialog(fAQActivity, FaqPresenter(fAQActivity))
                LogHelper.logIfValid(
                    fAQActivity,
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
                val splittingActivity = target as HomeScreenPermissionDialog
                splittingActivity.confirmed = false
                splittingActivity.dismiss()
                Unit
            }
        }
    }
}
