package app.callbacks3

import android.os.Build
import android.view.View
import ads.request.StringDecoder
import app.function.Callback
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.pdffiles.FileItem
import app.split2.StoragePermissionFragment
import app.cache.PermissionResult
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity

class ChooseActivityFunction(
    private val value: Any?,
    private val type: Int
) : Callback {

    override fun invoke(input: Any?): Any? {
        if (type != 0) {
            val connection = input as SQLiteConnection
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
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSize = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFromCache = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFileModifyTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPath = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPage = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfPassword = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsEncrypt = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfAddTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFileName = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfThumbnailPath = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfUri = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfExtraInfo = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsConvert = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsRead = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsEdit = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfIsAnnotation = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfFromType = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenCount = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfOpenCost = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollCost = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectCost = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollStartTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfScrollEndTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectStartTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfSelectEndTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                val _cursorIndexOfTopChoseTime = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
                if (stmt.step()) {
                    FileItem().apply {
                        id = stmt.getLong(_cursorIndexOfId)
                        size = stmt.getLong(_cursorIndexOfSize)
                        fromCache = stmt.getLong(_cursorIndexOfFromCache).toInt()
                        fileModifyTime = stmt.getLong(_cursorIndexOfFileModifyTime)
                        this.path = if (stmt.isNull(_cursorIndexOfPath)) null else stmt.getText(_cursorIndexOfPath)
                        page = stmt.getLong(_cursorIndexOfPage).toInt()
                        password = if (stmt.isNull(_cursorIndexOfPassword)) null else stmt.getText(_cursorIndexOfPassword)
                        isEncrypt = stmt.getLong(_cursorIndexOfIsEncrypt).toInt()
                        openTime = stmt.getLong(_cursorIndexOfOpenTime)
                        addTime = stmt.getLong(_cursorIndexOfAddTime)
                        updateTime = stmt.getLong(_cursorIndexOfUpdateTime)
                        name = if (stmt.isNull(_cursorIndexOfFileName)) null else stmt.getText(_cursorIndexOfFileName)
                        thumbnail = if (stmt.isNull(_cursorIndexOfThumbnailPath)) null else stmt.getText(_cursorIndexOfThumbnailPath)
                        uri = if (stmt.isNull(_cursorIndexOfUri)) null else stmt.getText(_cursorIndexOfUri)
                        extraInfo = if (stmt.isNull(_cursorIndexOfExtraInfo)) null else stmt.getText(_cursorIndexOfExtraInfo)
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val fragment = activity.supportFragmentManager.findFragmentByTag(
                    StoragePermissionFragment::class.java.name
                )
                if (fragment is StoragePermissionFragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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
