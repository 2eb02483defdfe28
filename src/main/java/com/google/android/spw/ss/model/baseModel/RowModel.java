package com.google.android.spw.ss.model.baseModel;

/** A worksheet row: its number, its sheet and its cells by column. */
public class RowModel {
    public int rowNumber;
    public WorksheetModel sheet;
    private CellModel[] cells;

    public RowModel(int columns) {
        cells = new CellModel[Math.max(columns, 0)];
    }

    /** Puts the cell at its column, making room when the column lies past the row's end. */
    public void addCell(CellModel cell) {
        int col = cell.getColNumber();
        if (col >= cells.length) {
            CellModel[] grown = new CellModel[col + 1];
            System.arraycopy(cells, 0, grown, 0, cells.length);
            cells = grown;
        }
        cells[col] = cell;
    }

    /** Settles the row once its cells are in: the empty columns after the last cell go. */
    public void build() {
        int end = cells.length;
        while (end > 0 && cells[end - 1] == null) {
            end--;
        }
        if (end < cells.length) {
            CellModel[] trimmed = new CellModel[end];
            System.arraycopy(cells, 0, trimmed, 0, end);
            cells = trimmed;
        }
    }

    /** The row's height, and whether it is hidden (app.grid.header.RowHeaderRenderer reads them as height and isHidden()). */
    public float height;
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
