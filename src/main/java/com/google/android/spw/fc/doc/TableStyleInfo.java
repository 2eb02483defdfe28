package com.google.android.spw.fc.doc;

import border.CellStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one table style under its id: cell margins, layout type, table borders and per-part styles
 * looked up by part name.
 */
public class TableStyleInfo {
    private int[] cellMargins;
    private String layoutType;
    /**
     * Holds one style per part name; adding a name again replaces the earlier style, and an
     * unknown name yields null.
     */
    private Map<String, PartStyle> partStyles = new HashMap<>();
    private String styleId;
    private TableBorders tableBorders;

    /**
     * Background colour is boxed and may be null, while the bold and italic flags default to
     * false.
     */
    public static class PartStyle {
        public Integer backgroundColor;
        public boolean bold;
        public CellStyle borders;
        public boolean italic;
    }

    public TableStyleInfo(String styleId) {
        this.styleId = styleId;
    }

    public void addPartStyle(String partName, PartStyle partStyle) {
        this.partStyles.put(partName, partStyle);
    }

    public int[] getCellMargins() {
        return this.cellMargins;
    }

    public String getLayoutType() {
        return this.layoutType;
    }

    public PartStyle getPartStyle(String partName) {
        return this.partStyles.get(partName);
    }

    public String getStyleId() {
        return this.styleId;
    }

    public TableBorders getTableBorders() {
        return this.tableBorders;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getCellMargins.
     */
    public void setCellMargins(int[] cellMargins) {
        this.cellMargins = cellMargins;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setTableBorders(TableBorders borders) {
        this.tableBorders = borders;
    }
}
