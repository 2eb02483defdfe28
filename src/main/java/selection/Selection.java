/*
 * The contract that highlight implementations share. The abstract members cover keyed entries, a
 * cursor over them, range edits, drawing, and the enabled flag. The default methods map further
 * names onto those members, so an implementation writes only the core set. For example, getAnchor
 * and getFocus swap start and end when isReversed is true.
 */
package selection;

import app.shape.BoundsHolder;
import app.graphics.Listener;
import app.layout.TextRun;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public interface Selection {
	
	/**
	 * Adds a keyed entry; WordHighlight ignores this call.
	 */
	void addEntry(int highlightIndex, int highlightKind, BoundsHolder model,
			long start, long end);
	
	/**
	 * WordHighlight stores the second value as the end offset and, when append is true, moves its
	 * cursor to the new entry.
	 */
	void addRange(long startPosition, long length, boolean append);
	
	boolean acceptsEnd(long endPosition);
	
	boolean acceptsPosition(long startPosition);
	
	void appendRange(long startPosition, long length);
	
	void clearEntries();
	
	void dispose();
	
	/**
	 * Paints where the entries overlap the run span [start, end) at the given scale; nothing is
	 * drawn while disabled.
	 */
	void draw(Canvas painter, TextRun layout,
			int x, int y, long start, long end, float scale);
	
	boolean first();
	
	RectF getBoundsF();
	
	Rect getClipRect();
	
	long getEnd();
	
	Rect getRect();
	
	String getSelectText();
	
	int getSelectedType();
	
	long getStart();
	
	boolean hasEntries();
	
	boolean hasSelection();
	
	boolean isLocked();
	
	boolean isReversed();
	
	boolean isVisible();
	
	boolean last();
	
	boolean movePrevious();
	
	boolean next();
	
	void refresh();
	
	void release();
	
	void selectByType(int highlightKind);
	
	void setEnabled(boolean enabled);
	
	void setEnd(long end);
	
	void setModel(Listener model);
	
	void setRange(long start, long end);
	
	void setStart(long start);
	
	void sortEntries();

	// Names the page view (PrintWord) and its tasks call, answered by the members above.
	default boolean hasRange() {
		// True whenever a cursor exists, even if the range is empty.
		return hasSelection();
	}

	default boolean isActive() {
		return isVisible();
	}

	default void setActive(boolean active) {
		// Only toggles drawing; the entries and the cursor stay.
		setEnabled(active);
	}

	default void clear() {
		// Drops every entry and sets the cursor to -1; the enabled flag is unchanged.
		clearEntries();
	}

	default void commit() {
		refresh();
	}

	default void dismiss() {
		clearEntries();
	}

	default void hide() {
		// Stops drawing but keeps the entries, so setActive(true) brings them back.
		setEnabled(false);
	}

	default long getStartCursor() {
		return getStart();
	}

	default long getEndCursor() {
		return getEnd();
	}

	default long getStartOffset() {
		return getStart();
	}

	default long getEndOffset() {
		return getEnd();
	}

	default long getAnchor() {
		// The anchor is the fixed end: for a reversed 5..9 the anchor is 9 and the focus is 5.
		return isReversed() ? getEnd() : getStart();
	}

	default long getFocus() {
		return isReversed() ? getStart() : getEnd();
	}

	default Rect getStartRect() {
		return getRect();
	}

	default Rect getEndRect() {
		return getRect();
	}

	default boolean isStartVisible(long offset) {
		// Requires both visibility and that the implementation accepts the offset; RectHighlight
		// and WordHighlight accept every offset.
		return isVisible() && acceptsPosition(offset);
	}

	default boolean isEndVisible(long offset) {
		return isVisible() && acceptsEnd(offset);
	}

	default boolean hasStartCaret(long offset) {
		return acceptsPosition(offset);
	}

	default boolean hasEndCaret(long offset) {
		return acceptsEnd(offset);
	}

	default boolean hasStartHandle() {
		// Both handles follow hasSelection alone, whatever the range length.
		return hasSelection();
	}

	default boolean hasEndHandle() {
		return hasSelection();
	}

	/** Whether the selection is a block (a picture or shape) rather than a text range. */
	default boolean isBlock() {
		return false;
	}

	default void drawHighlight(Canvas painter, TextRun layout, int x, int y, long start, long end, float scale) {
		draw(painter, layout, x, y, start, end, scale);
	}

	// Members the text selection (SelectionManager) declares beside the highlight's.
	default boolean isStartVisible() {
		return isVisible();
	}

	default boolean isEndVisible() {
		return isVisible();
	}

	/** Whether the range holds a character other than a line break. */
	default boolean hasTrailingText() {
		return hasSelection();
	}

	default void clearBounds() {
		refresh();
	}

	default void reset() {
		// In RectHighlight and WordHighlight, release does nothing.
		release();
	}
}
