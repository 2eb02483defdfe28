/*
 * Table cell border style that adds optional horizontal and vertical borders drawn between cells.
 */
package com.google.android.spw.fc.doc;

import border.BorderSide;
import border.CellStyle;

public class TableBorders extends CellStyle {
    private BorderSide insideH;
    private BorderSide insideV;

    public BorderSide getInsideHBorder() {
        return this.insideH;
    }

    public BorderSide getInsideVBorder() {
        return this.insideV;
    }

    /**
     * True when at least one inside border is set.
     */
    public boolean hasInsideBorders() {
        return this.insideH != null || this.insideV != null;
    }

    public void setInsideHBorder(BorderSide side) {
        this.insideH = side;
    }

    public void setInsideVBorder(BorderSide side) {
        this.insideV = side;
    }
}
