package i7;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A sheet as the spreadsheet view shows it (the spreadsheet model is not in the tree; these are the
 * members SubscriptionCheckCallback's range helpers read): the cell at the view's top left
 * ({@code m}), the sheet ({@code b}) and the zoom ({@code f}).
 */
public final class e_2 {
    public final Cell m = new Cell();
    public final Sheet b = new Sheet();
    public float f = 1.0f;

    /** A cell position: row {@code a}, column {@code b}. */
    public static final class Cell {
        public int a;
        public int b;
    }

    /** Frozen rows ({@code a()}) and columns ({@code b()}). */
    public static final class Pane {
        public final int rows;
        public final int columns;

        public Pane(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }

        public int a() {
            return rows;
        }

        public int b() {
            return columns;
        }
    }

    /** A row: its height {@code f}; {@code f()} tells whether it is hidden. */
    public static final class Row {
        public float f = 20.0f;
        public boolean hidden;

        public boolean f() {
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
