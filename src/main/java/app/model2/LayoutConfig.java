package app.model2;

import ads.request.StringDecoder.AdHelpers;

public final class LayoutConfig {
    public int columnCount;
    public int rowCount;

    public LayoutConfig() {
        this.rowCount = 11;
        this.columnCount = 2;
    }


    public final int getRowCount() {
        return rowCount != 0 ? rowCount : 11;
    }

    public final int getColumnCount() {
        return columnCount != 0 ? columnCount : 2;
    }

    public final void copyFrom(LayoutConfig other) {
        if (other == null) return;
        this.rowCount = other.getRowCount();
        this.columnCount = other.getColumnCount();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(columnCount);
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(rowCount);
        sb.append('}');
        return sb.toString();
    }
}
