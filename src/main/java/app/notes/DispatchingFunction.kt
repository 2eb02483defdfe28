package app.notes

import ads.request.StringDecoder.AdHelpers
import android.content.Intent
import app.callbacks4.PagePreviewFragment
import app.dialog2.FeatureCollectDialog
import app.faq.FaqPresenter
import app.function.Callback
import ui.popup.FilterPopup
import app.sqlite.SqlConnection
import app.util.ReaderDelegate
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.W_2
import com.inmobi.media.Z_2
import com.inmobi.media.hf_2
import dbutil.ReaderActivity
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
            0 -> {
                val db = obj as SqlConnection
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
                        col.bindString(1, query)
                    }
                    if (query == null) {
                        col.bindNull(2)
                    } else {
                        col.bindString(2, query)
                    }
                    val idIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val parentIdIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val nameIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val pathIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val typeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val sizeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val createTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val modifyTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val openTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val pageCountIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val lastPageIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val labelIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val noteIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val thumbnailIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val extraIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val starredIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val hiddenIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val lockedIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val removedIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val readProgressIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val zoomLevelIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val rotationIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val sortIndexIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val starTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val hideTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val lockTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val removeTimeIndex = ReaderActivity.columnIndexOf(col, AdHelpers.decodeString("", ""))
                    val arrayList = ArrayList<FileInfo>()
                    while (col.hasRow()) {
                        val fileInfo = FileInfo()
                        fileInfo.id = col.getLong(idIndex)
                        fileInfo.parentId = col.getLong(parentIdIndex)
                        fileInfo.name = if (col.isNull(nameIndex)) null else col.getString(nameIndex)
                        fileInfo.path = if (col.isNull(pathIndex)) null else col.getString(pathIndex)
                        fileInfo.type = col.getLong(typeIndex).toInt()
                        fileInfo.size = col.getLong(sizeIndex)
                        fileInfo.createTime = col.getLong(createTimeIndex)
                        fileInfo.modifyTime = col.getLong(modifyTimeIndex)
                        fileInfo.openTime = col.getLong(openTimeIndex)
                        fileInfo.pageCount = col.getLong(pageCountIndex).toInt()
                        fileInfo.lastPage = col.getLong(lastPageIndex).toInt()
                        fileInfo.label = if (col.isNull(labelIndex)) null else col.getString(labelIndex)
                        fileInfo.note = if (col.isNull(noteIndex)) null else col.getString(noteIndex)
                        fileInfo.thumbnail = if (col.isNull(thumbnailIndex)) null else col.getString(thumbnailIndex)
                        fileInfo.extra = if (col.isNull(extraIndex)) null else col.getString(extraIndex)
                        fileInfo.starred = col.getLong(starredIndex).toInt() != 0
                        fileInfo.hidden = col.getLong(hiddenIndex).toInt() != 0
                        fileInfo.locked = col.getLong(lockedIndex).toInt() != 0
                        fileInfo.removed = col.getLong(removedIndex).toInt() != 0
                        fileInfo.readProgress = col.getLong(readProgressIndex).toInt()
                        fileInfo.zoomLevel = col.getLong(zoomLevelIndex).toInt()
                        fileInfo.rotation = col.getLong(rotationIndex).toInt()
                        fileInfo.sortIndex = col.getLong(sortIndexIndex).toInt()
                        fileInfo.starTime = col.getLong(starTimeIndex)
                        fileInfo.hideTime = col.getLong(hideTimeIndex)
                        fileInfo.lockTime = col.getLong(lockTimeIndex)
                        fileInfo.removeTime = col.getLong(removeTimeIndex)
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
                    StringHelper.decodeAndAppend("FmEFXw==", "8iptJ4HO", featureCollectDialog.getFeatureName(), StringBuilder())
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
