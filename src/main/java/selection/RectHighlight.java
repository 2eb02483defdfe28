/*
 * Holds a list of HighlightEntry records, each tagged with a BoundsHolder key, plus a cursor that
 * points into that list. draw paints only the entries whose key is the current model and that
 * overlap the requested span, filling rectangles node by node across the layout run; the cursor
 * entry gets the selected color. next, movePrevious and selectByType move the cursor, and the
 * getters and setters act on the entry under it, falling back to 0 when it is out of range.
 * setModel chooses which entries draw, and it may also hand an ImageSprite to the page. The
 * text-range operations from Selection do nothing here.
 */
package selection;

import app.color.ColorPalette;
import app.shape.BoundsHolder;
import app.graphics.ImageSprite;
import app.graphics.Listener;
import app.layout.TextRun;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import app.view.ViewLayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.spw.java.awt.Rectangle;

import java.util.ArrayList;
import java.util.Collections;

public final class RectHighlight implements Selection {
	
	/**
	 * Kept in insertion order until sortEntries orders them by their index field.
	 */
	public final ArrayList<HighlightEntry> entries = new ArrayList<HighlightEntry>();
	public final ViewLayout page;
	public final Paint paint;

	/**
	 * draw compares this by identity with each entry's key; entries with any other key are
	 * skipped.
	 */
	public Listener model;

	/**
	 * Scratch rectangle that every computeBounds call in draw overwrites.
	 */
	public final Rectangle bounds = new Rectangle();
	
	public boolean
	
		enabled = true;
	
	/**
	 * A list position, with -1 meaning no current entry; hasSelection tests only for -1, so any
	 * other out-of-range value still counts as a selection while the getters return 0.
	 */
	public int
	
		index = -1;
	
	/**
	 * Appends with no check for duplicates or for start at most end; the list has no defined order
	 * until sortEntries runs.
	 */
	public void addEntry(int index, int type, BoundsHolder key, long start,
			long end) {
		
		final HighlightEntry entry = new HighlightEntry();
		entry.index = index;
		entry.type = type;
		entry.key = key;
		entry.start = start;
		entry.end = end;
		entries.add(entry);
	}
	
	public void clearEntries() {

		index = -1;
		entries.clear();
	}
	
	/**
	 * Has the same effect as clearEntries.
	 */
	public void dispose() {
		
		entries.clear();
		index = -1;
	}

	/**
	 * Text-range edits do not apply to keyed entries, so this call and the others like it are
	 * ignored.
	 */
	public void addRange(long startPosition, long length, boolean append) {}
	
	public boolean first() {
		return false;
	}
	
	public boolean acceptsEnd(long endPosition) {
		return true;
	}
	
	public boolean acceptsPosition(long startPosition) {
		return true;
	}
	
	public void appendRange(long startPosition, long length) {}
	
	public void draw(Canvas painter,
			TextRun layout, int x, int y,
			long start, final long end, float zoom) {
		
		if (!hasEntries() || !enabled) {
			return;
		}
		
		Rectangle nodeRect = new Rectangle();
		// Keeps the caller's start, because the start parameter is reassigned for each entry
		// below.
		final long drawStart = start;
		
		for (int i = 0, k = entries.size(); i < k; i++) {
			final HighlightEntry entry = entries.get(i);
			if (entry.key != model) {
				continue;
			}
			final long entryStart = entry.start;	
			final long entryEnd = entry.end;
			// Half-open overlap test: for a run of 10..20, an entry of 20..25 is skipped and an
			// entry of 15..25 is drawn.
			if (!(end > entryStart && drawStart < entryEnd)) {
				continue;
			}
			final int selectedIndex = index;
			// The loop counter is compared with the cursor, so the cursor is treated as a list
			// position here.
			if (i == selectedIndex) {
				paint.setColor(ColorPalette.selectedHighlightColor);
			} else {
				paint.setColor(ColorPalette.highlightColor);
			}
			
			// Clips the run to the entry. Each entry clips from the original run start.
			start = Math.max(drawStart, entryStart);
			
			// When no node exists at start, this returns from the whole method, so later entries
			// are not drawn either.
			LayoutNode node0 = layout.findNode(start, 7, false);
			if (node0 == null) {
				return;
			}

			Rectangle runRect = bounds;
			runRect.setBounds(0, 0, 0, 0);
			// Fills the shared bounds with the on-screen position of the clipped start; x1 below
			// takes its x.
			page.computeBounds(start, runRect);
			
			long nodeEnd = node0.getEndOffset();
			final long runEnd = Math.min(end, entryEnd);
			
			int x0;
			int x1 = runRect.x;
			
			final int width;
			// True when the entry begins at or after the run start, so the node is cut at the
			// entry start. Example: the node's left is 100, its width is 50 and start sits at 120,
			// giving a width of 50 - 20 = 30.
			if (start == entryStart) {
				// the entry begins inside this node: drop the part of the node left of it
				nodeRect.setBounds(0, 0, 0, 0);
                LayoutNode ancestor = node0;
				// Sums the offsets up the tree until it reaches a node of type 0 or the root,
				// giving the node's left edge.
				while (ancestor != null && ancestor.getType() != 0) {
					nodeRect.x = nodeRect.x + ancestor.getX();
					nodeRect.y = nodeRect.y + ancestor.getY();
					ancestor = ancestor.getParentNode();
				}
				x0 = nodeRect.x;
                ImageSprite sprite = page.sprite;
				if (sprite != null) {
					x0 += sprite.bounds.x;
					nodeRect.y += sprite.bounds.y;
				}
				width = node0.getWidth() - (x1 - x0);
			} else {
				width = node0.getWidth();
			}
			
			int y0 = y;
			// The first box in its parent grows upward by the top inset (the top moves by the
			// inset times zoom), and the last box grows by the bottom inset.
			int height = layout.getSpan((byte) 1);
            LayoutBox box = layout.parent;
			if (box != null) {
				if (layout.prevBox == null) {
					y0 -= box.topInset * zoom;
					height += box.topInset;
				}
				if (layout.nextBox == null) {
					height += box.bottomInset;
				}
			}
			
			int k0 = width;
			// Paints one rectangle for each node that ends within the clipped run; the first uses
			// the clipped width and the rest use full widths. Example: x1 = 120 with widths 30
			// then 40 gives 120..150 and 150..190, each times zoom.
			while (nodeEnd <= runEnd) {
				final float left = x1 * zoom;
				final float top = y0;
				x1 += k0;
				painter.drawRect(left, top, x1 * zoom, height * zoom + top, paint);
				node0 = node0.getNextNode();
				if (node0 == null) {
					break;
				}
				k0 = node0.getWidth();
				nodeEnd = node0.getEndOffset();
			}
			
			// When the run reaches the entry end, fills from where the loop stopped to the
			// measured x of entryEnd, which covers a last node that is only partly inside.
			if (end >= entryEnd) {
				runRect.setBounds(0, 0, 0, 0);
				page.computeBounds(entryEnd, runRect);
				x0 = runRect.x;
				if (x0 > x1) {
					final float top = y0;
					painter.drawRect(x1 * zoom, top, x0 * zoom, height * zoom + top, paint);
				}
			}
		}
	}
	
	public RectF getBoundsF() {
		return null;	
	}
	
	public Rect getClipRect() {
		return null;	
	}
	
	public long getEnd() {
		
		// Returns 0 with no valid cursor, which cannot be told apart from a real offset of 0.
		if (index < 0
				|| index >= entries.size()) {
			return 0L;
		}
		return entries.get(index).end;
	}
	
	public Rect getRect() {
		return null;	
	}
	
	public String getSelectText() {
		return "";
	}
	
	public int getSelectedType() {
		
		if (index < 0
				|| index >= entries.size()) {
			return 0;
		}
		return entries.get(index).type;
	}
	
	public long getStart() {
		
		if (index < 0
				|| index >= entries.size()) {
			return 0L;
		}
		return entries.get(index).start;
	}
	
	public boolean hasEntries() {
		return !entries.isEmpty();
	}
	
	public boolean hasSelection() {
		return index != -1;
	}
	
	public boolean isLocked() {
		return false;
	}
	
	public boolean isReversed() {
		return false;	
	}
	
	public boolean isVisible() {
		return true;
	}
	
	public boolean last() {
		return false;
	}
	
	/**
	 * Stops at position 0, and returns false from -1 as well.
	 */
	public boolean movePrevious() {

		if (index - 1 < 0) {
			return false;	
		}
		index--;
		return true;	
	}
	
	/**
	 * From -1 this moves to 0 when the list is not empty; it stops at the last position.
	 */
	public boolean next() {
		
		if (index + 1 >= entries.size()) {
			return false;	
		}
		index++;	
		return true;	
	}
	
	public void refresh() {}
	
	public void release() {}
	
	/**
	 * Takes the first entry of that type and sets the cursor to its stored index field rather than
	 * its list position; with no match the cursor stays where it was.
	 */
	public void selectByType(int entryKind) {
		
		for (int i = 0, k = entries.size(); i < k; i++) {
			final HighlightEntry entry = entries.get(i);
			if (entry.type == entryKind) {
				index = entry.index;
				break;
			}
		}
	}
	
	public void setEnabled(boolean e) {
		enabled = e;
	}
	
	/**
	 * Ignored when there is no valid cursor; the new end is not checked against the start.
	 */
	public void setEnd(long end) {
		
		if (index >= 0 && index < entries.size()) {
			entries.get(index).end = end;
		}
	}
	
	/**
	 * A model that is an ImageSprite becomes the page's sprite; any other model leaves the sprite as it was.
	 */
	public void setModel(Listener model_) {
		
		model = model_;
		// The model is stored first either way, so entries keyed to a non-sprite model still draw.
		if (model instanceof ImageSprite) {
			page.sprite = (ImageSprite) model;
		}
	}
	
	public void setRange(long start, long end) {}
	
	public void setStart(long start) {
		
		if (index >= 0 && index < entries.size()) {
			entries.get(index).start = start;
		}
	}
	
	/**
	 * After sorting, list position equals the index field when the stored indices run 0..n-1,
	 * which matters because selectByType writes that field into the position cursor.
	 */
	public void sortEntries() {
		Collections.sort(entries, new ByIndexComparator());	
	}

	public RectHighlight(ViewLayout page) {
		
		this.page = page;
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// This is only the initial color; draw sets the color again for every entry.
		paint.setColor(ColorPalette.highlightColor);
	}
}
