package i7;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A sheet as the spreadsheet view shows it (the spreadsheet model is not in the tree; these are the
 * members SubscriptionCheckCallback's range helpers read): the cell at the view's top left
 * ({@code origin}), the sheet ({@code sheet}) and the zoom ({@code zoom}).
 */
public final class SheetViewState {
    public final Cell origin = new Cell();
    public final Sheet sheet = new Sheet();
    public float zoom = 1.0f;

    /** A cell position: {@code row}, {@code column}. */
    public static final class Cell {
        public int row;
        public int column;
    }

    /** Frozen rows ({@code getRows()}) and columns ({@code getColumns()}). */
    public static final class Pane {
        public final int rows;
        public final int columns;

        public Pane(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }
    }

    /** A row: its {@code height}; {@code isHidden()} tells whether it is hidden. */
    public static final class Row {
        public float height = 20.0f;
        public boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }

    public static final class Sheet {
        public Pane paneInformation;
        public final Set<Integer> hiddenColumns = new HashSet<>();
        public final Map<Integer, Float> columnWidths = new HashMap<>();
        public final Map<Integer, Row> rows = new HashMap<>();

        public boolean isColumnHidden(int column) {
            return hiddenColumns.contains(column);
        }

        public float getColumnPixelWidth(int column) {
            Float width = columnWidths.get(column);
            return width == null ? 64.0f : width;
        }

        public Row getRow(int row) {
            Row value = rows.get(row);
            if (value == null) {
                value = new Row();
                rows.put(row, value);
            }
            return value;
        }
    }
}
