package app.notes

import app.data.PdfHelper
import app.entity.FileInfo
import app.function.Callback
import app.pdffiles.FileItem
import app.sqlite.SqlConnection
import ads.request.StringDecoder.StringCodec
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class DbQueryFunction(@JvmField val value: Any?, @JvmField val type: Int) : Callback {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Loads a single row bound to the given key; null when no row matches.
            0 -> {
                val sql = StringCodec.decode("", "")
                val statement = (p1 as SqlConnection).prepare(sql)
                try {
                    val titleIndex = value as String?
                    if (titleIndex == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, titleIndex)
                    }
                    val id = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val parentId = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderPath = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileName = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val itemCount = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastModified = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val createdAt = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val updatedAt = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val recordedAt = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSync = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isDelete = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val color = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultPath = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultGardenFolderName =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val localParentId =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderChildInFolder =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isFavorite = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSelect = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isLongClick = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isIon = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val imageCount = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderCount = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val position = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val count = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val sort = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val extraLong = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val spareLong = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val containsItem = if (statement.hasRow()) FileInfo().apply {
                        this.id = statement.getLong(id)
                        this.parentId = statement.getLong(parentId)
                        this.folderPath = if (statement.isNull(folderPath)) null else statement.getString(folderPath)
                        this.fileName = if (statement.isNull(fileName)) null else statement.getString(fileName)
                        this.itemCount = statement.getLong(itemCount).toInt()
                        this.lastModified = statement.getLong(lastModified)
                        this.createdAt = statement.getLong(createdAt)
                        this.updatedAt = statement.getLong(updatedAt)
                        this.recordedAt = statement.getLong(recordedAt)
                        this.isSync = statement.getLong(isSync).toInt()
                        this.isDelete = statement.getLong(isDelete).toInt()
                        this.color = if (statement.isNull(color)) null else statement.getString(color)
                        this.defaultPath = if (statement.isNull(defaultPath)) null else statement.getString(defaultPath)
                        this.defaultGardenFolderName = if (statement.isNull(defaultGardenFolderName)) null else statement.getString(defaultGardenFolderName)
                        this.localParentId = if (statement.isNull(localParentId)) null else statement.getString(localParentId)
                        this.folderChildInFolder = statement.getLong(folderChildInFolder).toInt() != 0
                        this.isFavorite = statement.getLong(isFavorite).toInt() != 0
                        this.isSelect = statement.getLong(isSelect).toInt() != 0
                        this.isLongClick = statement.getLong(isLongClick).toInt() != 0
                        this.isIon = statement.getLong(isIon).toInt()
                        this.imageCount = statement.getLong(imageCount).toInt()
                        this.folderCount = statement.getLong(folderCount).toInt()
                        this.position = statement.getLong(position).toInt()
                        this.listPositionPath = statement.getLong(count)
                        this.listPositionName = statement.getLong(sort)
                        this.extraLong = statement.getLong(extraLong)
                        this.spareLong = statement.getLong(spareLong)
                    } else null
                    containsItem
                } finally {
                    statement.close()
                }
            }

            // Loads a single row bound to the given key; null when no row matches.
            1 -> {
                val sql = StringCodec.decode("", "")
                val statement = (p1 as SqlConnection).prepare(sql)
                try {
                    val titleIndex = value as String?
                    if (titleIndex == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, titleIndex)
                    }
                    val id = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileName = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val fileSize = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val idLong = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val filePath = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val type = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val parentId = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val itemCount = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastModified =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val updatedAt = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val lastOpenedTime =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val color = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultPath =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val defaultGardenFolderName =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val localParentId =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderChildInFolder =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isFavorite = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isSelect = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isLongClick =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val isIon = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val imageCount = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val folderCount =
                        PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val position = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val count = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val sort = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val extraLong = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val spareLong = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val status = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val createdAt = PdfHelper.getColumnIndexOrThrow(statement, StringCodec.decode("", ""))
                    val containsItem = if (statement.hasRow()) FileItem().apply {
                        this.id = statement.getLong(id)
                        this.fileName = statement.getLong(fileName)
                        this.fileSize = statement.getLong(fileSize).toInt()
                        this.idLong = statement.getLong(idLong)
                        this.filePath = if (statement.isNull(filePath)) null else statement.getString(filePath)
                        this.type = statement.getLong(type).toInt()
                        this.parentId = if (statement.isNull(parentId)) null else statement.getString(parentId)
                        this.itemCount = statement.getLong(itemCount).toInt()
                        this.lastModified = statement.getLong(lastModified)
                        this.updatedAt = statement.getLong(updatedAt)
                        this.lastOpenedTime = statement.getLong(lastOpenedTime)
                        this.color = if (statement.isNull(color)) null else statement.getString(color)
                        this.defaultPath = if (statement.isNull(defaultPath)) null else statement.getString(defaultPath)
                        this.defaultGardenFolderName = if (statement.isNull(defaultGardenFolderName)) null else statement.getString(defaultGardenFolderName)
                        this.localParentId = if (statement.isNull(localParentId)) null else statement.getString(localParentId)
                        this.folderChildInFolder = statement.getLong(folderChildInFolder).toInt() != 0
                        this.favorite = statement.getLong(isFavorite).toInt()
                        this.isSelect = statement.getLong(isSelect).toInt() != 0
                        this.isLongClick = statement.getLong(isLongClick).toInt() != 0
                        this.isIon = statement.getLong(isIon).toInt()
                        this.imageCount = statement.getLong(imageCount).toInt()
                        this.folderCount = statement.getLong(folderCount).toInt()
                        this.position = statement.getLong(position).toInt()
                        this.listPositionPath = statement.getLong(count)
                        this.listPositionName = statement.getLong(sort)
                        this.extraLong = statement.getLong(extraLong)
                        this.spareLong = statement.getLong(spareLong)
                        this.status = statement.getLong(status).toInt()
                        this.createdAt = statement.getLong(createdAt)
                    } else null
                    containsItem
                } finally {
                    statement.close()
                }
            }

            else -> {
                val noteCount = p1 as ArrayList<*>
                (this.value as EditNoteActivity).binding.actionView.isEnabled = noteCount.isNotEmpty()
                Unit
            }
        }
    }
}
