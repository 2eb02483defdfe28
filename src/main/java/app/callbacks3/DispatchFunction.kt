package app.callbacks3

import ads.request.StringDecoder
import android.content.Intent
import android.view.View
import app.analytics2.TrackingHelper
import app.data.PdfHelper
import app.dialog2.SecurityQuestionDialog2
import app.function.Callback
import app.pdffiles.FileItem
import app.sqlite.SqlConnection
import com.inmobi.media.W_2
import com.inmobi.media.jb_2
import com.inmobi.media.kb
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Callback {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val flag = p1 as Boolean
            RecycleBinChooseActivity.Companion.let {
                val activity = target as RecycleBinChooseActivity
                if (flag) {
                    activity.selectAllIcon?.setImageResource(R.drawable.pdf_ic_home_select_all)
                    activity.itemsAdapter().selectAll()
                    activity.selectionViewModel().selectedCount.value = activity.itemsAdapter().selectedItems().size

                    activity.allSelectedView?.visibility = View.VISIBLE
                    activity.listOptionView?.visibility = View.GONE
                    activity.listActionView?.visibility = View.GONE
                    activity.selectAllIcon?.visibility = View.VISIBLE
                } else {
                    activity.selectAllIcon?.setImageResource(R.drawable.pdf_ic_home_select)
                    activity.itemsAdapter().clearSelection()
                    activity.allSelectedView?.visibility = View.GONE
                    if (activity.itemsAdapter().items.size == 0) {
                        activity.listOptionView?.visibility = View.GONE
                        activity.listActionView?.visibility = View.GONE
                        activity.selectAllIcon?.visibility = View.GONE
                    } else {
                        activity.listOptionView?.visibility = View.VISIBLE
                        activity.listActionView?.visibility = View.VISIBLE
                        activity.selectAllIcon?.visibility = View.VISIBLE
                    }
                }
                Unit
            }
        }
        1 -> {
            val intent = p1 as Intent
            SplitPdfActivity.Companion.let {
                val activity = target as SplitPdfActivity
                activity.intent.putExtra(StringDecoder.decodeString("", ""), true)
                activity.intent.putExtra(StringDecoder.decodeString("", ""), true)
                Unit
            }
        }
        2 -> {
            val omsdkAudioEvents = target as kb
            val audioEventsVar = p1 as W_2
            jb_2.a(omsdkAudioEvents, audioEventsVar)
        }
        3 -> {
            TrackingHelper.logInternal(ReaderApplication.appContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), (target as SecurityQuestionDialog2).source)
            (target as SecurityQuestionDialog2).dismiss()
        }
        else -> {
            val stmt = (p1 as SqlConnection).prepare(StringDecoder.decodeString("", ""))
            (target as String?).let { it1 ->
                try {
                    if (it1 == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindString(1, it1)
                    }
                    val _columnIndexOfId = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfParentId = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfItemType = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDateModified = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfPath = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfSize = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfImagePath = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfPageCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfLastOpened = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfTimeSpent = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDocument = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDocumentType = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfTitle = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDescription = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfKeywords = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfIsBookmark = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfIsAutoBackup = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfIsCloudBackup = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfIsLocal = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfViewCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfLikeCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDownloadCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfShareCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfCreationDate = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDateAdded = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfDateModified_1 = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfLastAccessed = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfFoldersCount = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _columnIndexOfLastUpdateAt = PdfHelper.getColumnIndexOrThrow(stmt, StringDecoder.decodeString("", ""))
                    val _result = ArrayList<FileItem>()
                    while (stmt.hasRow()) {
                        val _item: FileItem = FileItem()
                        _item.id = stmt.getLong(_columnIndexOfId)
                        _item.parentId = stmt.getLong(_columnIndexOfParentId)
                        _item.itemType = stmt.getLong(_columnIndexOfItemType).toInt()
                        _item.dateModified = stmt.getLong(_columnIndexOfDateModified)
                        if (stmt.isNull(_columnIndexOfPath)) {
                            _item.path = null
                        } else {
                            _item.path = stmt.getString(_columnIndexOfPath)
                        }
                        _item.size = stmt.getLong(_columnIndexOfSize)
                        if (stmt.isNull(_columnIndexOfImagePath)) {
                            _item.imagePath = null
                        } else {
                            _item.imagePath = stmt.getString(_columnIndexOfImagePath)
                        }
                        _item.pageCount = stmt.getLong(_columnIndexOfPageCount).toInt()
                        _item.lastOpened = stmt.getLong(_columnIndexOfLastOpened)
                        _item.timeSpent = stmt.getLong(_columnIndexOfTimeSpent)
                        _item.document = stmt.getLong(_columnIndexOfDocument)
                        if (stmt.isNull(_columnIndexOfDocumentType)) {
                            _item.documentType = null
                        } else {
                            _item.documentType = stmt.getString(_columnIndexOfDocumentType)
                        }
                        if (stmt.isNull(_columnIndexOfTitle)) {
                            _item.title = null
                        } else {
                            _item.title = stmt.getString(_columnIndexOfTitle)
                        }
                        if (stmt.isNull(_columnIndexOfDescription)) {
                            _item.description = null
                        } else {
                            _item.description = stmt.getString(_columnIndexOfDescription)
                        }
                        if (stmt.isNull(_columnIndexOfKeywords)) {
                            _item.keywords = null
                        } else {
                            _item.keywords = stmt.getString(_columnIndexOfKeywords)
                        }
                        val _tmp: Int = stmt.getLong(_columnIndexOfIsBookmark).toInt()
                        _item.isBookmark = if (_tmp != 0) true else false
                        val _tmp_1: Int = stmt.getLong(_columnIndexOfIsAutoBackup).toInt()
                        _item.isAutoBackup = if (_tmp_1 != 0) true else false
                        val _tmp_2: Int = stmt.getLong(_columnIndexOfIsCloudBackup).toInt()
                        _item.isCloudBackup = if (_tmp_2 != 0) true else false
                        val _tmp_3: Int = stmt.getLong(_columnIndexOfIsLocal).toInt()
                        _item.isLocal = if (_tmp_3 != 0) true else false
                        _item.viewCount = stmt.getLong(_columnIndexOfViewCount).toInt()
                        _item.likeCount = stmt.getLong(_columnIndexOfLikeCount).toInt()
                        _item.downloadCount = stmt.getLong(_columnIndexOfDownloadCount).toInt()
                        _item.shareCount = stmt.getLong(_columnIndexOfShareCount).toInt()
                        _item.creationDate = stmt.getLong(_columnIndexOfCreationDate)
                        _item.dateAdded = stmt.getLong(_columnIndexOfDateAdded)
                        _item.modifiedDate = stmt.getLong(_columnIndexOfDateModified_1)
                        _item.lastAccessed = stmt.getLong(_columnIndexOfLastAccessed)
                        _item.foldersCount = stmt.getLong(_columnIndexOfFoldersCount).toInt()
                        _item.lastUpdateAt = stmt.getLong(_columnIndexOfLastUpdateAt)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
