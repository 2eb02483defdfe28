package app.callbacks3

import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ads.request.StringDecoder
import app.cache.ListMode
import app.filewatch.FileScanner
import app.font.FontSizes
import app.model2.PreviewSettings
import app.pdffiles.FileItem
import app.print.PdfChooserAdapter
import app.support.FileSorter
import app.paths.PathUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

class CallbackDispatcher(
    val target: Any?,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val d = p1 as Editable?
                target as EditNoteActivity
                if (!target.isEditable()) {
                    return Unit
                }
                target.handleTextChange(d)

                target.refreshViews()

                if (TextUtils.isEmpty(target.binding.titleEdit.text)) {
                    target.savedFontSizes = FontSizes.copyOf(target.fontSizes)
                } else {
                    target.savedFontSizes = null
                }

                if (!TextUtils.isEmpty(target.binding.titleEdit.text) || !TextUtils.isEmpty(target.binding.contentEdit.text)) {
                    target.binding.undoButton.visibility = View.VISIBLE
                    target.binding.redoButton.visibility = View.VISIBLE
                    target.binding.saveButton.visibility = View.VISIBLE
                    target.binding.saveButton.isEnabled = true
                } else {
                    target.binding.saveButton.isEnabled = false
                }

                if (!target.isEditMode() || !target.binding.toolPanel.isExpanded()) {
                    target.textMenu?.showMenu()
                    target.colorMenu?.showMenu()
                    target.resetTools()
                }
                return Unit
            }

            1 -> {
                val d = p1 as List<*>? ?: return Unit
                target as PDFChooseActivity
                if (target.emptyGroup != null) {
                    target.emptyGroup?.visibility = if (d.isNotEmpty()) View.GONE else View.VISIBLE
                }
                if (d.isNotEmpty()) {
                    val allowedFileTypes = when (target.listMode) {
                        ListMode.MIXED -> {
                            linkedSetOf(1, 3)
                        }

                        ListMode.ALTERNATE -> {
                            linkedSetOf(3)
                        }

                        else -> linkedSetOf(1)
                    }
                    val adt2 = target.adapterLazy.value as PdfChooserAdapter
                    val listItem = FileSorter.filterAndSort(
                        PreviewSettings.getInstance(target).selectedPages, ArrayList(d), allowedFileTypes,
                        false
                    )
                    adt2.items.clear()
                    adt2.items.addAll(listItem)
                    adt2.notifyDataSetChanged()
                } else {
                    val adt2 = target.adapterLazy.value as PdfChooserAdapter
                    adt2.items.clear()
                    adt2.notifyDataSetChanged()
                }

                if (target.waitForScan) {
                    val n = FileScanner.getInstance()
                    if (n.runCount > target.startScanCount) {
                        target.waitForScan = false
                        target.mainHandler().removeCallbacks(target.hideLoadingRunnable)
                        if (target.loadingDialogLazy.value.isShowing) {
                            target.loadingDialogLazy.value.dismiss()
                        }
                    }
                    return Unit
                } else {
                    target.waitForScan = false
                    target.mainHandler().removeCallbacks(target.hideLoadingRunnable)
                    if (target.loadingDialogLazy.value.isShowing) {
                        target.loadingDialogLazy.value.dismiss()
                    }
                    return Unit
                }
            }

            2 -> {
                val d = p1 as String?
                target as Img2PDFChooseActivity
                if (!TextUtils.isEmpty(d)) {
                    target.placeholderView.visibility = View.GONE
                    target.pathContainer.visibility = View.VISIBLE
                    target.pathTextView.text = d?.let { PathUtils.formatPath(it) }
                    target.pathTextView.requestLayout()
                } else {
                    target.placeholderView.visibility = View.VISIBLE
                    target.pathContainer.visibility = View.INVISIBLE
                }
                return Unit
            }

            3 -> {
                target as RoomDatabase
                val configuration = p1 as DatabaseConfiguration
                return target.createOpenHelper(configuration)
            }

            else -> {
                val db = p1 as SQLiteConnection
                val _stmt = db.prepare(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                val _argument = target as String?
                try {
                    if (_argument == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _argument)
                    }
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfCreateTime: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfType: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfSize: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfPath: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfSourceType: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfName: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfPageCount: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfModifyTime: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfOpenTime: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfRecentTime: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraText1: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraText2: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraText3: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraText4: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraFlag1: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraFlag2: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraFlag3: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraFlag4: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraInt1: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraInt2: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraInt3: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraInt4: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraLong1: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraLong2: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraLong3: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfExtraLong4: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val _columnIndexOfUpdateTime: Int =
                        getColumnIndexOrThrow(_stmt, StringDecoder.decode("", ""))
                    val result = mutableListOf<FileItem>()
                    while (_stmt.step()) {
                        val _tmpItem: FileItem = FileItem()
                        _tmpItem.id = _stmt.getLong(_columnIndexOfId)
                        _tmpItem.createTime = _stmt.getLong(_columnIndexOfCreateTime)
                        _tmpItem.type = _stmt.getLong(_columnIndexOfType).toInt()
                        _tmpItem.size = _stmt.getLong(_columnIndexOfSize)
                        _tmpItem.path =
                            if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                        _tmpItem.sourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
                        _tmpItem.name =
                            if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                        _tmpItem.pageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
                        _tmpItem.modifyTime = _stmt.getLong(_columnIndexOfModifyTime)
                        _tmpItem.openTime = _stmt.getLong(_columnIndexOfOpenTime)
                        _tmpItem.recentTime = _stmt.getLong(_columnIndexOfRecentTime)
                        _tmpItem.extraText1 =
                            if (_stmt.isNull(_columnIndexOfExtraText1)) null else _stmt.getText(_columnIndexOfExtraText1)
                        _tmpItem.extraText2 =
                            if (_stmt.isNull(_columnIndexOfExtraText2)) null else _stmt.getText(_columnIndexOfExtraText2)
                        val _tmpExtraText3: String?
                        if (_stmt.isNull(_columnIndexOfExtraText3)) {
                            _tmpExtraText3 = null
                        } else {
                            _tmpExtraText3 = _stmt.getText(_columnIndexOfExtraText3)
                        }
                        _tmpItem.extraText3 = _tmpExtraText3
                        val _tmpExtraText4: String?
                        if (_stmt.isNull(_columnIndexOfExtraText4)) {
                            _tmpExtraText4 = null
                        } else {
                            _tmpExtraText4 = _stmt.getText(_columnIndexOfExtraText4)
                        }
                        _tmpItem.extraText4 = _tmpExtraText4
                        _tmpItem.extraFlag1 = _stmt.getLong(_columnIndexOfExtraFlag1).toInt() != 0
                        _tmpItem.extraFlag2 = _stmt.getLong(_columnIndexOfExtraFlag2).toInt() != 0
                        _tmpItem.extraFlag3 = _stmt.getLong(_columnIndexOfExtraFlag3).toInt() != 0
                        _tmpItem.extraFlag4 = _stmt.getLong(_columnIndexOfExtraFlag4).toInt() != 0
                        _tmpItem.extraInt1 = _stmt.getLong(_columnIndexOfExtraInt1).toInt()
                        _tmpItem.extraInt2 = _stmt.getLong(_columnIndexOfExtraInt2).toInt()
                        _tmpItem.extraInt3 = _stmt.getLong(_columnIndexOfExtraInt3).toInt()
                        _tmpItem.extraInt4 = _stmt.getLong(_columnIndexOfExtraInt4).toInt()
                        _tmpItem.extraLong1 = _stmt.getLong(_columnIndexOfExtraLong1)
                        _tmpItem.extraLong2 = _stmt.getLong(_columnIndexOfExtraLong2)
                        _tmpItem.extraLong3 = _stmt.getLong(_columnIndexOfExtraLong3)
                        _tmpItem.extraLong4 = _stmt.getLong(_columnIndexOfExtraLong4)
                        _tmpItem.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                        _tmpItem.updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                        result.add(_tmpItem)
                    }
                    return result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
