package com.google.android.spw.fc.doc;

import com.google.android.spw.ss.model.baseModel.WorksheetModel;

/**
 * The one sheet of a CSV file: its rows stay in the file and come through the reader, which loads
 * them around the rows asked for; the sheet keeps its name, bounds, default sizes, active cell
 * and state.
 */
public class VirtualSheet extends WorksheetModel {
    private final StreamingCSVReader reader;
    private String sheetName;
    private int defaultRowHeight;
    private int defaultColWidth;
    private int firstRowNum;
    private int lastRowNum;
    private int activeRow;
    private int activeCol;
    private short state;

    public VirtualSheet(StreamingCSVReader reader) {
        this.reader = reader;
    }

    public void setSheetName(String name) {
        this.sheetName = name;
    }

    public void setDefaultRowHeight(int height) {
        this.defaultRowHeight = height;
    }

    public void setDefaultColWidth(int width) {
        this.defaultColWidth = width;
    }

    public void setFirstRowNum(int row) {
        this.firstRowNum = row;
    }

    public void setLastRowNum(int row) {
        this.lastRowNum = row;
    }

    public void setActiveCellRowCol(int row, int col) {
        this.activeRow = row;
        this.activeCol = col;
    }

    public void setState(short state) {
        this.state = state;
    }
}
