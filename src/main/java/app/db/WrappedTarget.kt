package app.db

import V2.d_2
import V2.i_2
import X2.u_2
import Y2.g_2
import executors.AppExecutors
import app.format.CellFormat
import app.graphics.PaintPool
import app.grid.CellRectHelper
import app.grid.header.DrawState
import app.listener2.ListElement
import com.google.android.spw.ss.model.baseModel.SheetModel
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import e3.t_2
import j3.c_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import lib.editor.pdfeditor.PageView
import lib.editor.pdfeditor.ReaderConfig
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class WrappedTarget() : SupportSQLiteQuery, d_2, c_2, ListElement {

    var wrapped: Any? = null

    constructor(wrapped: Any?) : this() {
        this.wrapped = wrapped
    }

    override val sql: String
        get() = wrapped as String

    override fun bindTo(supportSQLiteProgram: SupportSQLiteProgram) {
    }

    // Copies the stream into the file using a pooled buffer
    override fun a(data: Any?, file: File, options: i_2): Boolean {
        val inputStream = data as InputStream
        val arrayPool = wrapped as g_2
        val buffer = arrayPool.d(65536, ByteArray::class.java) as ByteArray

        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
            return true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.h(buffer)
        }
    }

    override fun c(obj: u_2?, options: i_2): u_2? {
        return if (obj != null) {
            t_2(wrapped as Resources, obj)
        } else {
            null
        }
    }

    fun drawCellBorders(canvas: Canvas) {
        val paint = PaintPool.obtain()
        val prevColor = paint.color
        canvas.save()
        val ctx = wrapped as DrawState
        val table = ctx.sheet.workbook.formatTable
        val tables = ctx.sheet.tables
        if (tables != null && table != null) {
            val rectHelper = CellRectHelper.instance
            for (tableObj in tables) {
                if (tableObj.hasHeaderRow() && (tableObj.headerRowFormatId() >= 0 || tableObj.headerRowBorderFormatId() >= 0)) {
                    val sheet = ctx.sheet.workbook
                    val headerRange = tableObj.getRange()
                    val headerRect = rectHelper.rowRect(ctx, headerRange.firstRow, headerRange.firstColumn, headerRange.lastColumn)
                    val headerFormat = table.getFormat(tableObj.headerRowFormatId())
                    val headerBorderFormat = table.getFormat(tableObj.headerRowBorderFormatId())
                    if (headerFormat != null) drawBorderSide(canvas, paint, sheet, headerFormat, headerRect)
                    if (headerBorderFormat != null) drawBorderSide(canvas, paint, sheet, headerBorderFormat, headerRect)
                }
                if (tableObj.hasTotalsRow() && (tableObj.totalsRowFormatId() >= 0 || tableObj.totalsRowBorderFormatId() >= 0)) {
                    val totalsSheet = ctx.sheet.workbook
                    val totalsRange = tableObj.getRange()
                    val totalsRect = rectHelper.rowRect(ctx, totalsRange.lastRow, totalsRange.firstColumn, totalsRange.lastColumn)
                    val totalsFormat = table.getFormat(tableObj.totalsRowFormatId())
                    val totalsBorderFormat = table.getFormat(tableObj.totalsRowBorderFormatId())
                    if (totalsFormat != null) drawBorderSide(canvas, paint, totalsSheet, totalsFormat, totalsRect)
                    if (totalsBorderFormat != null) drawBorderSide(canvas, paint, totalsSheet, totalsBorderFormat, totalsRect)
                }
                if (tableObj.tableBorderFormatId() >= 0) {
                    val tableRect = rectHelper.rangeRect(ctx, tableObj.getRange())
                    drawBorderSide(canvas, paint, ctx.sheet.workbook, table.getFormat(tableObj.tableBorderFormatId()), tableRect)
                }
            }
        }
        paint.setColor(prevColor)
        canvas.restore()
    }

    // Draws one-pixel border lines on the sides that lie outside the headers
    fun drawBorderSide(canvas: Canvas, paint: Paint, workbook: SheetModel, format: CellFormat?, rect: RectF) {
        val ctx = wrapped as DrawState
        val rowHeaderWidth = ctx.rowHeader.width

        if (rect.left > rowHeaderWidth && format!!.getBorderLeft() != 0) {
            format.ensureBorders()
            paint.setColor(workbook.getColor(format.borders.left.color))
            canvas.drawRect(rect.left, rect.top, rect.left + 1f, rect.bottom, paint)
        }

        val colHeaderHeight = ctx.columnHeader.height
        if (rect.top > colHeaderHeight && format!!.getBorderTop() != 0) {
            format.ensureBorders()
            paint.setColor(workbook.getColor(format.borders.top.color))
            canvas.drawRect(rect.left, rect.top, rect.right, rect.top + 1f, paint)
        }

        if (rect.right > rowHeaderWidth && format!!.getBorderRight() != 0) {
            format.ensureBorders()
            paint.setColor(workbook.getColor(format.borders.right.color))
            canvas.drawRect(rect.right, rect.top, rect.right + 1f, rect.bottom, paint)
        }

        if (rect.bottom > colHeaderHeight && format!!.getBorderBottom() != 0) {
            format.ensureBorders()
            paint.setColor(workbook.getColor(format.borders.bottom.color))
            canvas.drawRect(rect.left, rect.bottom, rect.right, rect.bottom + 1f, paint)
        }
    }

    fun updateAnnotationSelection() {
        val activity = wrapped as PDFPreviewActivity
        val preview = activity.readerView
        if (preview != null) {
            if (preview.needsReset) {
                preview.reset()
            } else {
                if (preview.needsRestoreSelection) {
                    val reader = preview.selectedPageView
                    if (reader != null) {
                        val selectedAnnotation = preview.selectedAnnotation
                        if (selectedAnnotation != null) {
                            reader.selectAnnotation(preview.selectedAnnotationIndex, selectedAnnotation)
                        } else {
                            val shape = preview.selectedBox
                            if (shape != null) {
                                reader.setItemSelectBox(shape)
                            } else if (reader.textSelection != null || reader.selectedItem != null) {
                                reader.updateSelection()
                            }
                        }
                    }
                }
                preview.needsRestoreSelection = false
                AppExecutors.Holder.instance.mainHandler.postDelayed(preview.selectionRunnable, 100L)
            }

            if (ReaderConfig.Holder.instance.enabled) {
                val component = activity.readerView.displayedView
                if (component is PageView) {
                    val bitmap = (component as PageView).pageBitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        PDFPreviewActivity.onPageBitmapReady(activity)
                    }
                }
            }
        }
    }
}
