package app.grid.header;

import android.view.View;

import app.grid.model.VisibleRange;
import com.google.android.spw.ss.model.baseModel.SheetModel;

/** What a spreadsheet view draws from: its view, the sheet shown and the rows in sight (RowHeaderRenderer). */
public final class DrawState {
    public View view;
    public SheetModel sheet;
    public VisibleRange visibleRange = new VisibleRange();

    /** The cell last changed (app.ui.tasks.DispatchTask kind 12): kept, and the view drawn again. */
    public com.google.android.spw.ss.model.baseModel.CellModel cell;

    public void update(com.google.android.spw.ss.model.baseModel.CellModel cell) {
        this.cell = cell;
        if (view != null) {
            view.invalidate();
        }
    }
}
