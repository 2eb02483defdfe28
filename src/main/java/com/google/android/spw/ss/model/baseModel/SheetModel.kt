package com.google.android.spw.ss.model.baseModel

import android.graphics.Rect
import app.font2.FontStyle
import app.format.CellFormat
import border.CellStyle

/**
 * A sheet's selection: the active cell's row and column, the selection type (0 a cell, 1 whole
 * rows, 2 whole columns) and the merged ranges that a cell may belong to (columns as left/right,
 * rows as top/bottom).
 */
open class SheetModel() {

    /** A workbook read from a file: [before07] for the binary formats before Excel 2007. */
    constructor(before07: Boolean) : this() {
        this.before07 = before07
    }

    @JvmField
    var before07: Boolean = false

    /** A cell; [rangeAddressIndex] is its merged range's index, or -1. */
    class Cell(@JvmField var rangeAddressIndex: Int = -1) {
        fun getRangeAddressIndex(): Int = rangeAddressIndex
    }

    @JvmField
    var activeCellType: Short = 0

    @JvmField
    var activeCellRow: Int = 0

    @JvmField
    var activeCellColumn: Int = 0

    @JvmField
    var activeCell: Cell? = null

    /** The sheet's in-cell pictures: picture name to the image manager's key. */
    @JvmField
    val cellImages: MutableMap<String, Int> = HashMap()

    @JvmField
    val mergeRanges: MutableList<Rect> = ArrayList()

    fun getActiveCellType(): Short = activeCellType

    fun getActiveCellRow(): Int = activeCellRow

    fun getActiveCellColumn(): Int = activeCellColumn

    fun getActiveCell(): Cell? = activeCell

    fun getMergeRange(index: Int): Rect = mergeRanges[index]

    /** The sheet's cell border styles, under the index a cell's layout names. */
    class Styles {
        @JvmField
        val list: MutableList<CellStyle> = ArrayList()

        fun getStyle(index: Int): CellStyle? = list.getOrNull(index)
    }

    @JvmField
    val styles = Styles()

    fun getStyles(): Styles = styles

    /** The workbook's cell formats and fonts by index, its shared strings and its palette. */
    @JvmField
    val cellFormats: MutableMap<Int, CellFormat> = HashMap()

    @JvmField
    val fonts: MutableMap<Int, FontStyle> = HashMap()

    @JvmField
    val strings: MutableList<String> = ArrayList()

    @JvmField
    val palette: MutableMap<Int, Int> = HashMap()

    /** The workbook's sheets by index. */
    @JvmField
    val sheets: MutableMap<Int, WorksheetModel> = HashMap()

    fun getCellFormat(index: Int): CellFormat? = cellFormats[index]

    fun addFormat(index: Int, format: CellFormat) {
        cellFormats[index] = format
    }

    fun addFont(index: Int, font: FontStyle) {
        fonts[index] = font
    }

    /** Adds a shared string and gives its index. */
    fun addString(text: String): Int {
        strings.add(text)
        return strings.size - 1
    }

    fun setPaletteColor(index: Int, color: Int) {
        palette[index] = color
    }

    fun addSheet(index: Int, sheet: WorksheetModel) {
        sheets[index] = sheet
    }

    fun getFontStyle(index: Int): FontStyle? = fonts[index]

    fun getString(index: Int): String? = strings.getOrNull(index)

    /**
     * The palette's colour at index; an index the palette lacks is the automatic colour: black
     * for a font, white otherwise.
     */
    fun getColor(index: Int, font: Boolean): Int =
        palette[index] ?: if (font) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()

    /** The workbook the sheet belongs to (its [before07] sets the row limit), the sheet's rows by
     * number, the height of a row that has none of its own, and whether grid lines show
     * (app.grid.header.RowHeaderRenderer). */
    @JvmField
    var workbook: SheetModel? = null

    fun getWorkbook(): SheetModel = workbook ?: this

    @JvmField
    val rows: MutableMap<Int, RowModel> = HashMap()

    fun getRow(index: Int): RowModel? = rows[index]

    @JvmField
    var defaultRowHeight: Float = 0f

    fun getDefaultRowHeight(): Float = defaultRowHeight

    @JvmField
    var showGridLines: Boolean = true

    fun isShowGridLines(): Boolean = showGridLines
}
