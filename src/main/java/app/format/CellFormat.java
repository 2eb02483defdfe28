package app.format;

import app.shader.ExtraInfo;

public final class CellFormat {

	public short numberFormatId;
	public NumberFormat2 format;
	public CellSize dimensions;
	public CellBorders borders;
	public ExtraInfo extras;

	public final void ensureDimensions() {
		if (this.dimensions == null) {
			this.dimensions = new CellSize();
		}
	}

	public final void ensureBorders() {
		if (this.borders == null) {
			this.borders = new CellBorders();
		}
	}

	public final void ensureExtras() {
		if (this.extras == null) {
			this.extras = new ExtraInfo();
			this.extras.mode = (byte) -1;
		}
	}

	public final short getBorderBottom() {
		this.ensureBorders();
		return this.borders.bottom.style;
	}

	public final short getBorderTop() {
		this.ensureBorders();
		return this.borders.top.style;
	}

	public final short getBorderRight() {
		this.ensureBorders();
		return this.borders.right.style;
	}

	public final short getBorderLeft() {
		this.ensureBorders();
		return this.borders.left.style;
	}

	public final byte getSheetIndex() {
		this.ensureExtras();
		return this.extras.mode;
	}

	public final short getStyleWidth() {
		this.ensureDimensions();
		return this.dimensions.size;
	}

	public final short getStyleHeight() {
		this.ensureDimensions();
		return this.dimensions.offset;
	}

	public final short getStyleDepth() {
		this.ensureDimensions();
		return this.dimensions.limit;
	}

	public final boolean isSpecial() {
		this.ensureDimensions();
		CellSize dims = this.dimensions;
		return dims.enabled || dims.size == 5 || dims.limit == 3;
	}
}
