package app.notes

import ads.request.StringDecoder
import android.text.Editable
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.FileInfo

class NoteListLoader(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(con: Any?): Any? {
        return when (kind) {
            0 -> loadItems(con as SQLiteConnection)
            else -> {
                // text change callback: the text itself is not used
                con as Editable
                Unit
            }
        }
    }

    // Reads the folder rows; the fields follow the table's column order (as FolderInsertBinder binds them).
    fun loadItems(connection: SQLiteConnection): List<FileInfo> {
        val stmt = connection.prepare(
            StringDecoder.decode("", "")
        )
        try {
            val colId = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colCreatedAt = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colName = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colPath = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colType = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colSize = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colDateAdded = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colDateModified =
                getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colDateTaken = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colWidth =
                getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colHeight =
                getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colThumbnail =
                getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colTitle = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colAuthor = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colSubject = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colFavorite = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colHidden = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colEncrypted = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colLocked = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colRotation = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colPages = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colOrientation =
                getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colFlags = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colX = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colY = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colW = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val colH = getColumnIndexOrThrow(stmt, StringDecoder.decode("", ""))
            val items = ArrayList<FileInfo>()
            while (stmt.step()) {
                val fi = FileInfo()
                val tmpId = stmt.getLong(colId)
                fi.id = tmpId
                fi.folderId = stmt.getLong(colCreatedAt)
                if (stmt.isNull(colName)) fi.name = null else fi.name =
                    stmt.getText(colName)
                if (stmt.isNull(colPath)) fi.path = null else fi.path =
                    stmt.getText(colPath)
                fi.size = stmt.getLong(colType)
                fi.createdAt = stmt.getLong(colSize)
                fi.modifiedAt = stmt.getLong(colDateAdded)
                fi.accessedAt = stmt.getLong(colDateModified)
                fi.type = stmt.getLong(colDateTaken).toInt()
                fi.flags = stmt.getLong(colWidth).toInt()
                fi.color = stmt.getLong(colHeight).toInt()
                if (stmt.isNull(colThumbnail)) fi.label = null else fi.label =
                    stmt.getText(colThumbnail)
                if (stmt.isNull(colTitle)) fi.note = null else fi.note =
                    stmt.getText(colTitle)
                if (stmt.isNull(colAuthor)) fi.tag = null else fi.tag =
                    stmt.getText(colAuthor)
                if (stmt.isNull(colSubject)) fi.extra = null else fi.extra =
                    stmt.getText(colSubject)
                fi.isStarred = stmt.getLong(colFavorite).toInt() != 0
                fi.isLocked = stmt.getLong(colHidden).toInt() != 0
                fi.isHidden = stmt.getLong(colEncrypted).toInt() != 0
                fi.isDeleted = stmt.getLong(colLocked).toInt() != 0
                fi.orderIndex = stmt.getLong(colRotation).toInt()
                fi.pageCount = stmt.getLong(colPages).toInt()
                fi.lastOpenedAt = stmt.getLong(colOrientation)
                fi.lastPage = stmt.getLong(colFlags).toInt()
                fi.rotation = stmt.getLong(colX).toInt()
                fi.zoomLevel = stmt.getLong(colY).toInt()
                fi.scrollY = stmt.getLong(colW).toInt()
                fi.readCount = stmt.getLong(colH).toInt()
                items.add(fi)
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
