package app.callbacks3

import android.os.Build
import android.view.View
import ads.request.StringDecoder
import app.function.Callback
import app.sqlite.SqlConnection
import app.pdffiles.FileItem
import app.split2.StoragePermissionFragment
import app.cache.PermissionResult
import dbutil.SqlHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity

class ChooseActivityFunction(
    private val value: Any?,
    private val type: Int
) : Callback {

    override fun invoke(input: Any?): Any? {
        if (type != 0) {
            val connection = input as SqlConnection
            val stmt = connection.prepare(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            val path = value as String?
            return try {
                if (path == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindText(1, path)
                }
                val _cursorIndexOfId = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSize = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFromCache = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFileModifyTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPath = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPage = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPassword = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsEncrypt = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfAddTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfUpdateTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFileName = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfThumbnailPath = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfUri = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfExtraInfo = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsConvert = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsRead = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsEdit = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsAnnotation = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFromType = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenCount = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenCost = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollCost = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectCost = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollStartTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollEndTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectStartTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectEndTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfTopChoseTime = SqlHelper.getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                if (stmt.hasRow()) {
                    FileItem().apply {
                        id = stmt.getLong(_cursorIndexOfId)
                        size = stmt.getLong(_cursorIndexOfSize)
                        fromCache = stmt.getLong(_cursorIndexOfFromCache).toInt()
                        fileModifyTime = stmt.getLong(_cursorIndexOfFileModifyTime)
                        this.path = if (stmt.isNull(_cursorIndexOfPath)) null else stmt.getString(_cursorIndexOfPath)
                        page = stmt.getLong(_cursorIndexOfPage).toInt()
                        password = if (stmt.isNull(_cursorIndexOfPassword)) null else stmt.getString(_cursorIndexOfPassword)
                        isEncrypt = stmt.getLong(_cursorIndexOfIsEncrypt).toInt()
                        openTime = stmt.getLong(_cursorIndexOfOpenTime)
                        addTime = stmt.getLong(_cursorIndexOfAddTime)
                        updateTime = stmt.getLong(_cursorIndexOfUpdateTime)
                        fileName = if (stmt.isNull(_cursorIndexOfFileName)) null else stmt.getString(_cursorIndexOfFileName)
                        thumbnailPath = if (stmt.isNull(_cursorIndexOfThumbnailPath)) null else stmt.getString(_cursorIndexOfThumbnailPath)
                        uri = if (stmt.isNull(_cursorIndexOfUri)) null else stmt.getString(_cursorIndexOfUri)
                        extraInfo = if (stmt.isNull(_cursorIndexOfExtraInfo)) null else stmt.getString(_cursorIndexOfExtraInfo)
                        isConvert = stmt.getLong(_cursorIndexOfIsConvert).toInt() != 0
                        isRead = stmt.getLong(_cursorIndexOfIsRead).toInt() != 0
                        isEdit = stmt.getLong(_cursorIndexOfIsEdit).toInt() != 0
                        isAnnotation = stmt.getLong(_cursorIndexOfIsAnnotation).toInt() != 0
                        fromType = stmt.getLong(_cursorIndexOfFromType).toInt()
                        openCount = stmt.getLong(_cursorIndexOfOpenCount).toInt()
                        openCost = stmt.getLong(_cursorIndexOfOpenCost).toInt()
                        scrollCost = stmt.getLong(_cursorIndexOfScrollCost).toInt()
                        selectCost = stmt.getLong(_cursorIndexOfSelectCost)
                        scrollStartTime = stmt.getLong(_cursorIndexOfScrollStartTime)
                        scrollEndTime = stmt.getLong(_cursorIndexOfScrollEndTime)
                        selectStartTime = stmt.getLong(_cursorIndexOfSelectStartTime)
                        selectEndTime = stmt.getLong(_cursorIndexOfSelectEndTime).toInt()
                        topChoseTime = stmt.getLong(_cursorIndexOfTopChoseTime)
                    }
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        } else {
            val v = input as View
            val activity = value as PDFChooseActivity
            if (Build.VERSION.SDK_INT >= 30) {
                val fragment = activity.supportFragmentManager.findFragmentByTag(
                    StoragePermissionFragment::class.java.name
                )
                if (fragment is StoragePermissionFragment && Build.VERSION.SDK_INT >= 30) {
                    fragment.selectMode(PermissionResult.CANCELLED)
                }
                activity.permissionRequested = true
            } else {
                activity.finish()
            }

            return Unit
        }
    }
}
