package app.notes

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.FileInfo
import app.function.Callback
import app.pdffiles.FileItem
import ads.request.StringDecoder.StringCodec
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class DbQueryFunction(@JvmField val value: Any?, @JvmField val type: Int) : Callback {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Loads a single folder row bound to the given key (null when none); fields in the table's column order.
            0 -> {
                val sql = StringCodec.decode("", "")
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    val key = value as String?
                    if (key == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, key)
                    }
                    val id = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val parentId = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderPath = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileName = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val itemCount = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastModified = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val createdAt = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val updatedAt = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val recordedAt = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSync = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isDelete = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val color = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultPath = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultGardenFolderName =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val localParentId =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderChildInFolder =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isFavorite = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSelect = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isLongClick = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isIon = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val imageCount = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderCount = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val position = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val count = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val sort = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val extraLong = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val spareLong = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val containsItem = if (statement.step()) FileInfo().apply {
                        this.id = statement.getLong(id)
                        this.folderId = statement.getLong(parentId)
                        this.name = if (statement.isNull(folderPath)) null else statement.getText(folderPath)
                        this.path = if (statement.isNull(fileName)) null else statement.getText(fileName)
                        this.size = statement.getLong(itemCount)
                        this.createdAt = statement.getLong(lastModified)
                        this.modifiedAt = statement.getLong(createdAt)
                        this.accessedAt = statement.getLong(updatedAt)
                        this.type = statement.getLong(recordedAt).toInt()
                        this.flags = statement.getLong(isSync).toInt()
                        this.color = statement.getLong(isDelete).toInt()
                        this.label = if (statement.isNull(color)) null else statement.getText(color)
                        this.note = if (statement.isNull(defaultPath)) null else statement.getText(defaultPath)
                        this.tag = if (statement.isNull(defaultGardenFolderName)) null else statement.getText(defaultGardenFolderName)
                        this.extra = if (statement.isNull(localParentId)) null else statement.getText(localParentId)
                        this.isStarred = statement.getLong(folderChildInFolder).toInt() != 0
                        this.isLocked = statement.getLong(isFavorite).toInt() != 0
                        this.isHidden = statement.getLong(isSelect).toInt() != 0
                        this.isDeleted = statement.getLong(isLongClick).toInt() != 0
                        this.orderIndex = statement.getLong(isIon).toInt()
                        this.pageCount = statement.getLong(imageCount).toInt()
                        this.lastOpenedAt = statement.getLong(folderCount)
                        this.lastPage = statement.getLong(position).toInt()
                        this.rotation = statement.getLong(count).toInt()
                        this.zoomLevel = statement.getLong(sort).toInt()
                        this.scrollY = statement.getLong(extraLong).toInt()
                        this.readCount = statement.getLong(spareLong).toInt()
                    } else null
                    containsItem
                } finally {
                    statement.close()
                }
            }

            // Loads a single row bound to the given key; null when no row matches.
            1 -> {
                val sql = StringCodec.decode("", "")
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    val key = value as String?
                    if (key == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, key)
                    }
                    val id = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileName = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileSize = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val idLong = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val filePath = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val type = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val parentId = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val itemCount = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastModified =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val updatedAt = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastOpenedTime =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val color = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultPath =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultGardenFolderName =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val localParentId =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderChildInFolder =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isFavorite = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSelect = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isLongClick =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isIon = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val imageCount = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderCount =
                        getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val position = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val count = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val sort = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val extraLong = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val spareLong = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val status = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val createdAt = getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val containsItem = if (statement.step()) FileItem().apply {
                        this.id = statement.getLong(id)
                        this.folderId = statement.getLong(fileName)
                        this.createdAt = statement.getLong(fileSize)
                        this.modifiedAt = statement.getLong(idLong)
                        this.name = if (statement.isNull(filePath)) null else statement.getText(filePath)
                        this.size = statement.getLong(type)
                        this.path = if (statement.isNull(parentId)) null else statement.getText(parentId)
                        this.pageCount = statement.getLong(itemCount).toInt()
                        this.lastOpenedAt = statement.getLong(lastModified)
                        this.flags = statement.getLong(updatedAt).toInt()
                        this.color = statement.getLong(lastOpenedTime).toInt()
                        this.thumbnail = if (statement.isNull(color)) null else statement.getText(color)
                        this.title = if (statement.isNull(defaultPath)) null else statement.getText(defaultPath)
                        this.author = if (statement.isNull(defaultGardenFolderName)) null else statement.getText(defaultGardenFolderName)
                        this.subject = if (statement.isNull(localParentId)) null else statement.getText(localParentId)
                        this.favorite = statement.getLong(folderChildInFolder).toInt()
                        this.isLocked = statement.getLong(isFavorite).toInt() != 0
                        this.isHidden = statement.getLong(isSelect).toInt() != 0
                        this.isArchived = statement.getLong(isLongClick).toInt() != 0
                        this.lastPage = statement.getLong(isIon).toInt()
                        this.zoomLevel = statement.getLong(imageCount).toInt()
                        this.rotation = statement.getLong(folderCount).toInt()
                        this.viewMode = statement.getLong(position).toInt()
                        this.scrollX = statement.getLong(count).toInt()
                        this.scrollY = statement.getLong(sort).toInt()
                        this.readCount = statement.getLong(extraLong).toInt()
                        this.lastReadAt = statement.getLong(spareLong)
                        this.addedAt = statement.getLong(status)
                        this.duration = statement.getLong(createdAt)
                    } else null
                    containsItem
                } finally {
                    statement.close()
                }
            }

            else -> {
                val redoSteps = p1 as ArrayList<*>
                // the redo list (the note editor observes it): redo is possible while it holds steps
                (this.value as EditNoteActivity).binding.redoButton.isEnabled = redoSteps.isNotEmpty()
                Unit
            }
        }
    }
}
