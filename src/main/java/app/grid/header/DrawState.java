package app.grid.header;

import android.view.View;

import app.grid.model.VisibleRange;
import com.google.android.spw.ss.model.baseModel.SheetModel;

/** What a spreadsheet view draws from: its view, the sheet shown and the rows in sight (RowHeaderRenderer). */
public final class DrawState {
    public View view;
    public SheetModel sheet;
    public VisibleRange visibleRange = new VisibleRange();

    /** The cell last changed or being edited: kept, and the view drawn again (app.ui.tasks.DispatchTask kind 12). */
    public com.google.android.spw.ss.model.baseModel.CellModel cell;

    public void update(com.google.android.spw.ss.model.baseModel.CellModel cell) {
        this.cell = cell;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /** A cell of the sheet changed (app.task.DispatchRunnable kind 9). */
    public void updateCell(com.google.android.spw.ss.model.baseModel.CellModel cell) {
        update(cell);
    }

    /** The cell being edited (ActionRunnable kind 11 binds it). */
    public void bindCell(com.google.android.spw.ss.model.baseModel.CellModel cell) {
        update(cell);
    }
}
