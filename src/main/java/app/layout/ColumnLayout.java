package app.layout;

import app.timeline.LayoutBox;

/** A column of a section laid out in several columns. */
public class ColumnLayout extends LayoutBox {
}
