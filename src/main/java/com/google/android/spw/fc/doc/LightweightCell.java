/*
 * Cell model that keeps only its position, a style index and a string-table index. It resolves its
 * text, number and style through the workbook of the sheet set with setSheet; without a sheet
 * these give "", 0.0 and null.
 */
package com.google.android.spw.fc.doc;

import app.format.CellFormat;

import com.google.android.spw.ss.model.baseModel.CellModel;
import com.google.android.spw.ss.model.baseModel.WorksheetModel;

/**
 * A lightweight CellModel for CSV that only stores what is needed:
 *   - String cell type
 *   - Row/col number
 *   - Style index
 *   - String value index
 */
public class LightweightCell extends CellModel{

	private int rowNumber = 0;

	private int colNumber = 0;

	private int styleIndex = 0;
	/**
	 * -1 means no string index has been set yet.
	 */
	private int stringIndex = -1;

	private WorksheetModel sheet = null;

	public LightweightCell(short cellType) {
		super(cellType);
	}

	/**
	 * Type 1 is the only type the getters below treat as text; setCellValue stores the index both
	 * here and in the inherited value.
	 */
	public static LightweightCell createStringCell(int row, int col, int stringIdx) {
		LightweightCell cell = new LightweightCell((short) 1);
		cell.rowNumber = row;
		cell.colNumber = col;
		cell.stringIndex = stringIdx;
		cell.styleIndex = 0;
		cell.setCellValue(Integer.valueOf(stringIdx));
		return cell;
	}

	@Override
	public void dispose() {
		// Only the sheet reference is dropped, so a disposed cell keeps its position but returns
		// null style and empty text.
		sheet = null;
	}

	@Override
	public short getCellNumericType() {
		return -1;
	}

	/**
	 * stringIndex wins, and the inherited value is used only when stringIndex is negative; cells
	 * of any other type give -1.
	 */
	public int getCellStringValueIndex() {
		if (getCellType() == 1) {
			if (stringIndex >= 0) {
				return stringIndex;
			}
			if (value != null && value instanceof Integer) {
				return ((Integer) value).intValue();
			}
		}
		return -1;
	}

	@Override
	public CellFormat getCellStyle() {
		if (sheet != null && sheet.getWorkbook() != null) {
			return sheet.getWorkbook().getCellFormat(this.styleIndex);
		}
		return null;
	}

	public int getCellStyleIndex() {
		return this.styleIndex;
	}

	@Override
	public int getColNumber() {
		return colNumber;
	}

	@Override
	public int getExpandedRangeAddressIndex() {
		return -1;
	}

	/**
	 * Parses the cell's text as a double; non-numeric text, a non-string cell or a detached cell
	 * all yield 0.0.
	 */
	@Override
	public double getNumberValue() {
		if (getCellType() == 1) {
			if (sheet != null && sheet.getWorkbook() != null) {
				try {
					return Double.parseDouble(sheet.getWorkbook().getString(stringIndex));
				} catch (NumberFormatException e) {
					return 0.0;
				}
			}
		}
		return 0.0;
	}

	@Override
	public int getRangeAddressIndex() {
		return -1;
	}

	@Override
	public int getRowNumber() {
		return rowNumber;
	}

	@Override
	public WorksheetModel getSheet() {
		return sheet;
	}

	/**
	 * Returns "" rather than null when the cell is detached or has no valid index.
	 */
	public String getStringCellValue() {
		if (getCellType() == 1) {
			if (sheet != null && sheet.getWorkbook() != null) {
				int idx = getCellStringValueIndex();
				if (idx >= 0) {
					return sheet.getWorkbook().getString(idx);
				}
			}
		}
		return "";
	}

	@Override
	public void removeSTRoot() {
	}

	@Override
	public void setCellNumericType(short numericType) {
	}

	@Override
	public void setCellStyle(int index) {
		this.styleIndex = index;
	}

	/**
	 * Values that are not Integer are ignored, leaving the previous value and index unchanged.
	 */
	@Override
	public void setCellValue(Object value) {
		if (value instanceof Integer) {
			this.stringIndex = ((Integer) value).intValue();
			this.value = value;
		}
	}

	@Override
	public void setColNumber(int col) {
		this.colNumber = col;
	}

	@Override
	public void setExpandedRangeAddressIndex(int index) {
	}

	@Override
	public void setRangeAddressIndex(int index) {
	}

	@Override
	public void setRowNumber(int row) {
		this.rowNumber = row;
	}

	@Override
	public void setSheet(WorksheetModel sheetModel) {
		this.sheet = sheetModel;
	}
}
