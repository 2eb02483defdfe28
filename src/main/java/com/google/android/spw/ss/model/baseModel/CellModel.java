package com.google.android.spw.ss.model.baseModel;

import app.format.CellFormat;

/**
 * A cell of a worksheet: its type (1 a string, whose value is an index into the workbook's shared
 * strings), row and column, style index, merged-range indexes and value.
 */
public class CellModel {
    private final short cellType;
    private short numericType;
    private int rowNumber;
    private int colNumber;
    private int styleIndex;
    private int rangeAddressIndex = -1;
    private int expandedRangeAddressIndex = -1;
    private WorksheetModel sheet;
    public Object value;

    public CellModel(short cellType) {
        this.cellType = cellType;
    }

    public short getCellType() {
        return cellType;
    }

    public short getCellNumericType() {
        return numericType;
    }

    public void setCellNumericType(short numericType) {
        this.numericType = numericType;
    }

    /** The cell's format from its workbook, or null without one. */
    public CellFormat getCellStyle() {
        return sheet != null && sheet.getWorkbook() != null ? sheet.getWorkbook().getCellFormat(styleIndex) : null;
    }

    public void setCellStyle(int index) {
        this.styleIndex = index;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int row) {
        this.rowNumber = row;
    }

    public int getColNumber() {
        return colNumber;
    }

    public void setColNumber(int col) {
        this.colNumber = col;
    }

    public int getRangeAddressIndex() {
        return rangeAddressIndex;
    }

    public void setRangeAddressIndex(int index) {
        this.rangeAddressIndex = index;
    }

    public int getExpandedRangeAddressIndex() {
        return expandedRangeAddressIndex;
    }

    public void setExpandedRangeAddressIndex(int index) {
        this.expandedRangeAddressIndex = index;
    }

    /** The value as a number: a held number as it is, anything else 0. */
    public double getNumberValue() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public void setCellValue(Object value) {
        this.value = value;
    }

    public WorksheetModel getSheet() {
        return sheet;
    }

    public void setSheet(WorksheetModel sheet) {
        this.sheet = sheet;
    }

    /** Drops the cell's rich-text root; a plain cell keeps none. */
    public void removeSTRoot() {
    }

    public void dispose() {
        sheet = null;
        value = null;
    }
}
