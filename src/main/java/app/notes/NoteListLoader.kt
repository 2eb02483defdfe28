package app.notes

import ads.request.StringDecoder
import android.text.Editable
import androidx.sqlite.SQLiteConnection
import app.entity.FileInfo
import app.util.getColumnIndexOrThrow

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

    fun loadItems(c: SQLiteConnection): List<FileInfo> {
        val stmt = c.prepare(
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
                fi.createdAt = stmt.getLong(colCreatedAt)
                if (stmt.isNull(colName)) fi.name = null else fi.name =
                    stmt.getText(colName)
                if (stmt.isNull(colPath)) fi.path = null else fi.path =
                    stmt.getText(colPath)
                fi.type = stmt.getLong(colType).toInt()
                fi.size = stmt.getLong(colSize)
                fi.dateAdded = stmt.getLong(colDateAdded)
                fi.dateModified = stmt.getLong(colDateModified)
                fi.dateTaken = stmt.getLong(colDateTaken)
                fi.width = stmt.getLong(colWidth).toInt()
                fi.height = stmt.getLong(colHeight).toInt()
                if (stmt.isNull(colThumbnail)) fi.thumbnail = null else fi.thumbnail =
                    stmt.getText(colThumbnail)
                if (stmt.isNull(colTitle)) fi.title = null else fi.title =
                    stmt.getText(colTitle)
                if (stmt.isNull(colAuthor)) fi.author = null else fi.author =
                    stmt.getText(colAuthor)
                if (stmt.isNull(colSubject)) fi.subject = null else fi.subject =
                    stmt.getText(colSubject)
                fi.isFavorite = stmt.getLong(colFavorite).toInt() != 0
                fi.isHidden = stmt.getLong(colHidden).toInt() != 0
                fi.isEncrypted = stmt.getLong(colEncrypted).toInt() != 0
                fi.isLocked = stmt.getLong(colLocked).toInt() != 0
                fi.rotation = stmt.getLong(colRotation).toInt()
                fi.pageCount = stmt.getLong(colPages).toInt()
                fi.orientation = stmt.getLong(colOrientation).toInt()
                fi.flags = stmt.getLong(colFlags).toInt()
                fi.x = stmt.getLong(colX)
                fi.y = stmt.getLong(colY)
                fi.w = stmt.getLong(colW)
                fi.h = stmt.getLong(colH)
                items.add(fi)
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
