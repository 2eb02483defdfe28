/*
 * Draws a table by walking each RowGroupLayer and, within it, each ChainedCell along nextBox. A
 * cell is skipped when it falls outside the caller's clip or is marked skipped without forced.
 * Each remaining cell is filled and its four borders are stroked with per-side color and dashing.
 * Dark mode darkens backgrounds and inverts border colors. Hit-testing picks a row by y and
 * delegates to it.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.spw.java.awt.Rectangle;

import app.graphics.ColorUtils;
import app.graphics.PaintPool;
import app.theme2.RenderConfig;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import app.style.ViewContext;

// Table layer: paints each cell's background and borders, then the cell contents clipped to the cell.
public final class TableBorderElement extends  CellBorderLayer {

	public TableBorderElement(ViewContext vc) {
		super(vc);
	}

	public final Rectangle locateBounds(long position, Rectangle bounds, boolean isSub) {
		// Kind 10 finds the row group holding the position.
		LayoutNode child = this.findNode(position, 10, isSub);
		if (child != null) {
			child.measure(position, bounds, isSub);
		}
		bounds.x += this.offsetX;
		bounds.y += this.offsetY;
		return bounds;
	}

	public final short getType() {
		return 9; 
	}
	
	public final void draw(Canvas g, int offsetX, int offsetY, float scale) {
		float startX = offsetX + this.offsetX * scale;
		float startY = offsetY + this.offsetY * scale;

		LayoutBox child = (RowGroupLayer) this.firstChild;
		// The clip is read once before any drawing, so every visibility test uses the caller's
		// clip rather than the per-cell clips set below.
		Rect _saveClip = g.getClipBounds();

		// A new Paint is made on each call; light mode applies the pool defaults to it first.
		Paint myPaint = new Paint(); 

		myPaint.setStyle(Paint.Style.STROKE);

		boolean darkMode = RenderConfig.darkMode;

		if (!darkMode) PaintPool.applyDefaults(myPaint);

		while (child != null) {
			float rowX = startX + child.offsetX * scale;
			float rowY = startY + child.offsetY * scale;

			float rowHeight = scale * child.height;

			ChainedCell cell = (ChainedCell) child.firstChild;
			while (cell != null) {
				int originX = (int) rowX;
				int originY = (int) rowY;

				if (!cell.shouldDraw(_saveClip, originX, originY, scale)) {
					cell = (ChainedCell) cell.nextBox;
					continue;
				}

				if (cell.skipped && !cell.forced) {
					cell = (ChainedCell) cell.nextBox;
					continue;
				}

				float cellY = rowY + scale * cell.offsetY;
				float cellX = rowX + scale * cell.offsetX;
				float width = scale * cell.getSize((byte) 0);
				// A cell is at least as tall as its row, so short cells still fill the row band.
				float height = Math.max(cell.height * scale, rowHeight);

				float y0 = cellY;
				float x0 = cellX;
				float x1 = cellX + width;
				float y1 = cellY + height;

				// snap the last cell's right edge to the table's right edge when it is close
				float tableRightX = startX + this.width * scale;
				// Example: a right edge at 497 and a table edge at 500 differ by 3 ≤ 10, so the
				// edge becomes 500.
				if (cell.isEndSegment() && Math.abs(x1 - tableRightX) <= 10f) {
				    x1 = tableRightX;
				}

				// barRight holds the bottom edge y1, where the bottom border lies and the left and
				// right borders end.
				float barRight = y1;

				// A background color of -1 means no fill.
				if (cell.backgroundColor != -1) {

					int bgColor = cell.backgroundColor;

					if (darkMode) {

						bgColor = ColorUtils.darkenColor(bgColor);

					}
					int oldColor = myPaint.getColor();

					myPaint.setColor(bgColor);

					myPaint.setStyle(Paint.Style.FILL);

					g.drawRect(x0, y0, x1, y1, myPaint);

					myPaint.setColor(oldColor);
				}

				myPaint.setStyle(Paint.Style.STROKE);

		        // Dashed sides use 6 on and 4 off, scaled with the zoom.
		        DashPathEffect dash = new DashPathEffect(new float[]{6 * scale, 4 * scale}, 0);

		    	int bc = cell.bottomColor;

				if (darkMode) {

					bc = ColorUtils.invertColor(bc);

				}

				myPaint.setColor(bc);

		        myPaint.setPathEffect(cell.dashBottom ? dash : null);

				g.drawLine(x0, barRight, x1, barRight, myPaint);

				int tc = cell.topColor;

				if (darkMode) {

					tc = ColorUtils.invertColor(tc);

				}

				myPaint.setColor(tc);

		        myPaint.setPathEffect(cell.dashTop ? dash : null);

				g.drawLine(x0, y0, x1, y0, myPaint);

				int lc = cell.leftColor;

				if (darkMode) {

					lc = ColorUtils.invertColor(lc);

				}
				myPaint.setColor(lc);

		        myPaint.setPathEffect(cell.dashLeft ? dash : null);

				g.drawLine(x0, y0, x0, barRight, myPaint);

				int rc = cell.rightColor;

				if (darkMode) {

					rc = ColorUtils.invertColor(rc);

				}

				myPaint.setColor(rc);

		        myPaint.setPathEffect(cell.dashRight ? dash : null);

				g.drawLine(x1, y0, x1, barRight, myPaint);
				
				myPaint.setPathEffect(null);

				g.save();

				try {
					float clipX = originX + cell.offsetX * scale;
					float clipY = originY + cell.offsetY * scale;

					// originX and originY are truncated from rowX and rowY, so clipX can sit up to
					// a pixel left of x0. Taking the smaller value keeps that strip inside the
					// clip. The restore in finally keeps one cell's clip from reaching the next.
					g.clipRect(Math.min(clipX, x0), Math.min(clipY, y0), x1, y1);

					cell.draw(g, originX, originY, scale);

				} finally {
					g.restore();
				}

				cell = (ChainedCell) cell.nextBox;
			}

			child = (RowGroupLayer) child.nextBox;
		}
	}

	@Override
	public final long hitTest(int x, int y) {
		int releativeX = x - this.offsetX;
		int releativeY = y - this.offsetY;
		LayoutNode child = this.firstChild;
		if (child != null) {
			// A y at or above the first row, or below every row, falls back to the first row. So
			// -1 comes only from a table with no rows.
			if (releativeY > child.getY()) {
				while (child != null) {
					if (releativeY >= child.getY() && releativeY < child.getY() + child.getSize((byte) 1)) {
						break;
					}
					child = child.nextSibling();
				}
			}
			if (child == null) {
				child = this.firstChild;
			}
			if (child != null) {
				return child.hitTest(releativeX, releativeY);
			}
		}
		return -1L;
	}

	@Override
	public final long hitTestDeep(int x, int y, boolean flag) {
		// Chooses the row the same way as hitTest and passes the flag on.
		int releativeX = x - this.offsetX;
		int releativeY = y - this.offsetY;
		LayoutNode child = this.firstChild;
		if (child != null) {
			if (releativeY > child.getY()) {
				while (child != null) {
					if (releativeY >= child.getY() && releativeY < child.getY() + child.getSize((byte) 1)) {
						break;
					}
					child = child.nextSibling();
				}
			}
			if (child == null) {
				child = this.firstChild;
			}
			if (child != null) {
				return child.hitTestDeep(releativeX, releativeY, flag);
			}
		}
		return -1L;
	}
}
