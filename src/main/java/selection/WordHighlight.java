/*
 * Highlights ranges of a Word's document. Range entries are guarded by synchronized(entries), with
 * a cursor index into them. draw binary-searches for entries that overlap a run's span and copies
 * them, with a selected flag, while holding the lock. It then paints outside the lock, measuring
 * text nodes to get exact x positions. Methods that change the entry set call updateHighlight,
 * which toggles the page list view's highlight layer only when the list changes between empty and
 * non-empty, keeping the last state in highlighted.
 */
package selection;

import app.color.ColorPalette;
import app.shape.BoundsHolder;
import app.graphics.Listener;
import app.layout.BaseView;
import app.layout.TextRun;
import app.style.Document2;
import app.timeline.LayoutNode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;
import com.google.android.spw.wp.control.Word;

import java.util.ArrayList;
import java.util.Collections;

public final class WordHighlight implements Selection {

	/**
	 * May be null; draw checks for that and then skips trimming the trailing breaks.
	 */
	public final Word word;
	public void dispose() {
		
		// Unlike clearEntries, this does not call updateHighlight, so highlighted and the layer
		// state keep their old values.
		synchronized (entries) {
			entries.clear();
			index = -1;
		}
	}	
	public final void addRange(long start, long end, boolean append) {
		
		synchronized (entries) {

			// Appending moves the cursor onto the new entry, whose position is the old size;
			// otherwise the cursor stays. Nothing sorts here, and draw's search expects ends in
			// non-decreasing order, which sortEntries gives when ranges do not overlap.
			if (append) {
				index = entries.size();
			}
			entries.add(new Range(start, end));
		}
		
		// Called after the lock is released; updateHighlight locks this and then entries, through
		// hasEntries.
		updateHighlight();
	}
	
	public final boolean acceptsEnd(long endPosition) {
		return true;	
	}
	
	public final boolean acceptsPosition(long startPosition) {
		return true;	
	}

	public void addEntry(int highlightIndex, int highlightKind,
			BoundsHolder model, long start, long end) {}
	
	public final void appendRange(long startPosition, long length) {
		// The length argument is stored as the end offset.
		addRange(startPosition, length, false/* appending */);
	}
	
	public final void clearEntries() {
		
		synchronized (entries) {
			index = -1;
			entries.clear();
		}
		
		updateHighlight();
	}
	public final void draw(Canvas painter, TextRun layout,
			int x, int y, long start, final long end, float zoom) {
		
		if (!enabled) {
			return;
		}
		
		final long rlstart = layout.startOffset;
		// A snapshot, so painting and document reads happen without holding the entries lock.
		final ArrayList<SelectedRange> selected = new ArrayList<SelectedRange>();
		
		synchronized (entries) {
			
			final int count = entries.size();
			if (count == 0) {
				return;
			}
			
			// find the first entry that ends after start
			int left = 0;	
			// Lower-bound search for the first entry whose end is after start. Example: ends [5,
			// 12, 20] with start 12 give mid 1 (12 <= 12, so left becomes 2), then mid 2 (20 > 12,
			// so right becomes 2), and the result is 2.
			for (int right = count; left < right;) {
				final int index = (left + right) >>> 1;
				if ((entries.get(index).end) <= start) {
					left = index + 1;	
				} else {
					right = index;	
				}
			}
			
			for (int i = left; i < count; i++) {
				final Range range = entries.get(i);
				// Stops at the first entry starting at or after end, which relies on the entries
				// being sorted by start.
				if (range.start >= end) {
					break;
				} else if (range.end > start
						&& end > range.start) {
					// index here is the cursor field; the local of that name exists only inside
					// the search loop.
					selected.add(new SelectedRange(range, i == index));
				}
			}
		}
		
		for (int i = 0, k = selected.size(); i < k; i++) {

			final SelectedRange selectedRange = selected.get(i);
			final Range range = selectedRange.range;
			final long entryStart = range.start;	
			final long entryEnd = range.end;
			if (selectedRange.selected) {
				paint.setColor(ColorPalette.selectedHighlightColor);
			} else {
				paint.setColor(ColorPalette.highlightColor);
			}
			
			// start keeps its new value for the next selected entry, so each clip begins no
			// earlier than the previous one.
			start = Math.max(start, entryStart);
			
			LayoutNode node0 = layout.findNode(start, 7, false);
			if (node0 == null) {
				// Returning here skips all the remaining selected entries too.
				return;
			}
			
			final long runEnd = Math.min(end, entryEnd);
			
			final float y0 = y;
			final float y1 = layout.getSpan((byte) 1) * zoom + y0;

			while (true) {
			
				final long node0Start = node0.getStartOffset();
				final long node0End = node0.getEndOffset(); 
				// Clips the node to the entry and the run. Example: node 40..60, entry 50..80 and
				// runEnd 70 give 50..60.
				final long x0Start = Math.max(node0Start, entryStart);
				final long x0End = Math.min(node0End, runEnd);
				
				if (x0Start < x0End) {
					
					final float x0, x1;
					if (node0 instanceof BaseView) {
						final BaseView text0 = (BaseView) node0;
						// The measuring base is the node start clamped to the run start, and its
						// end is clamped to the drawn end, not the entry end.
						final long adjustedStart = Math.max(node0Start, rlstart);
						final long adjustedEnd = Math.min(node0End, end);
						Document2 document = word != null
								? word.getDocument()
								: null;
						long normalizedEnd = adjustedEnd;
						if (document != null) {
							// leave trailing line and paragraph breaks out of the measured run
							int guard = 0;
							// Trims up to 64 trailing break-like characters (line feed, carriage
							// return, form feed, vertical tab, line and paragraph separators,
							// zero-width space), reading one character at a time; a failed or
							// empty read stops trimming.
							while (normalizedEnd > adjustedStart
									&& guard++ < 64) {
								String tail = null;
								try {
									tail = document.getText(normalizedEnd - 1, normalizedEnd);
								} catch (Throwable ignore) {
									tail = null;
								}
								if (tail == null || tail.length() == 0) {
									break;
								}
								final char last = tail.charAt(0);
								if (last != '\n'
										&& last != '\r'
										&& last != '\f'
										&& last != '\013'
										&& last != '\u2028'
										&& last != '\u2029'
										&& last != '\u200b') {
									break;
								}
								normalizedEnd--;
							}
						}
						
						float baseX = (float)text0.measureToOffset(adjustedStart);
						if (baseX < 0f) {
							baseX = 0f;
						}
						final float baseWidth = (float)node0.getWidth();
						float segmentWidth = (float)text0.measureToOffset(normalizedEnd) - baseX;
						
						float scale = 1f;
						// Shrinks the measured offsets when the text measures slightly wider than
						// the node: a node of 90 with a segment of 100 gives scale 0.9, while a
						// segment of 120 gives 0.75, which falls outside the window, so the scale
						// stays 1.
						if (segmentWidth > 0f && baseWidth > 0f && segmentWidth > baseWidth) {
							final float ratio = baseWidth / segmentWidth;
							// Only shrink when the measured run is slightly wider than the node.
							if (ratio > 0.88f && ratio < 1f) {
								scale = ratio;
							}
						}
						
						final float relativeStartX = (float)text0.measureToOffset(x0Start) - baseX;
						final float relativeEndX = (float)text0.measureToOffset(x0End) - baseX;

						// When the measurements fall before the base or run backwards, this falls
						// back to the whole node width.
						if (relativeStartX < 0f || relativeEndX < relativeStartX) {
							x0 = (float)node0.getX();
							x1 = (float)node0.getX() + (float)node0.getWidth();
						} else {
							x0 = relativeStartX * scale + (float)node0.getX();
							x1 = relativeEndX * scale + (float)node0.getX();
						}
					} else {
						x0 = (float)node0.getX();
						x1 = (float)node0.getX() + (float)node0.getWidth();
					}

					// The x offsets are in run coordinates, scaled by zoom and shifted by x; the
					// top is not scaled. Empty or inverted rectangles are skipped.
					final RectF rect = new RectF(x + x0 * zoom, y0, x + x1 * zoom, y1);
					if (rect.right > rect.left) {
						painter.drawRect(rect, paint);
					}
				}
				// Stops once this node reaches the clipped end, or when there is no next node.
				if (node0End >= runEnd) {
					break;
				}
				final LayoutNode nextNode = node0.getNextNode();	
				if (nextNode == null) {
					break;	
				}
				node0 = nextNode;
			}
		}
	}
	
	public final boolean first() {
		return false;
	}
	
	public final RectF getBoundsF() {
		return null;	
	}
	
	public final Rect getClipRect() {
		return null;	
	}
	
	public final long getEnd() {
		
		synchronized (entries) {
			if (index < 0 || index >= entries.size()) {
				return 0L;
			}
			return entries.get(index).end;
		}
	}

	public final Rect getRect() {
		return null;	
	}
	
	/**
	 * Reads the offsets under the lock and the document text outside it; returns an empty string
	 * when there are no entries or no valid cursor.
	 */
	public final String getSelectText() {
		
		String text = "";
		if (hasEntries()) {
			long start, end;
			synchronized (entries) {
				if (index < 0 || index >= entries.size()) {
					return text;
				}
				final Range entry = entries.get(index);
				start = entry.start;
				end = entry.end;
			}
			text = word.getDocument().getText(start, end);	
		}
		return text;
	}
	
	/**
	 * Always 0, because these entries carry no type.
	 */
	public final int getSelectedType() {
		return 0;
	}
	
	public final long getStart() {

		synchronized (entries) {
			if (index < 0 || index >= entries.size()) {
				return 0L;
			}
			return entries.get(index).start;	
		}
	}
	
	public final boolean hasEntries() {
		
		synchronized (entries) {
			return !entries.isEmpty();
		}
	}
	
	public final boolean hasSelection() {
		
		synchronized (entries) {
			// The lock is held only so the cursor value is visible across threads.
			return index != -1;	
		}
	}
	
	public final boolean isLocked() {
		return false;
	}

	public final boolean isReversed() {
		return false;	
	}

	public final boolean isVisible() {
		return true;
	}

	public final boolean last() {
		return false;
	}

	public final boolean movePrevious() {

		synchronized (entries) {
			if (index - 1 < 0) {
				return false;	
			}
			index--;
		}
		return true;	
	}

	public final boolean next() {
		
		synchronized (entries) {
			if (index + 1 >= entries.size()) {
				return false;	
			}
			index++;	
		}
		return true;	
	}
	
	public final void refresh() {}
	
	public void release() {}
	
	/**
	 * This class keeps neither types nor models, so selectByType and setModel do nothing.
	 */
	public final void selectByType(int entryKind) {}

	public final void setEnabled(boolean e) {
		enabled = e;
	}
	
	public final void setEnd(long end) {
		
		synchronized (entries) {
			// Nothing is reordered here, so the order draw expects can break until sortEntries
			// runs.
			if (index >= 0 && index < entries.size()) {
				entries.get(index).end = end;
			}	
		}
		updateHighlight();
	}

	public final void setModel(Listener model_) {}
	
	/**
	 * Replaces every entry with one range and makes it the current entry.
	 */
	public final void setRange(long start, long end) {

		synchronized (entries) {
			index = 0;
			entries.clear();
			entries.add(new Range(start, end));
		}
		updateHighlight();
	}

	public final void setStart(long start) {
		
		synchronized (entries) {
			if (index >= 0 && index < entries.size()) {
				entries.get(index).start = start;
			}	
		}
		updateHighlight();
	}
	
	public final void sortEntries() {
		
		synchronized (entries) {
			// Keeps the cursor on the same Range object across the sort; Range does not override
			// equals, so indexOf matches by identity. The sort is stable, so entries with equal
			// starts keep their order.
			final Range current = index >= 0 && index < entries.size() ? entries.get(index) : null;
			Collections.sort(entries, new ByStartComparator());	
			if (current != null) {
				index = entries.indexOf(current);
			}
		}
	}
	
	/**
	 * The pair draw builds under the lock: a range plus whether it was the cursor entry.
	 */
	public static final class SelectedRange {
		
		public final boolean selected;
		public final Range range;
		
		public SelectedRange(Range range, boolean selected) {
			this.range = range;	
			this.selected = selected;
		}
	}
	
	/**
	 * Within this class, every access to this list and to index happens inside
	 * synchronized(entries).
	 */
	public final ArrayList<Range> entries = new ArrayList<Range>();
	public final Paint paint;
	
	public int index = -1;
	
	/**
	 * The layer state last sent to the list view; it prevents repeated calls with the same value.
	 */
	public boolean highlighted = false;
	public boolean enabled = true;
	
	/**
	 * Takes this lock and then the entries lock inside hasEntries; callers release the entries
	 * lock before calling, which keeps that order. Example: the first addRange finds true versus
	 * false and turns the layer on.
	 */
	public final synchronized void updateHighlight() {
		
		final boolean shouldHighlight = hasEntries();
		if (shouldHighlight == highlighted) {
			return;
		}
		
		final APageListView listView;
		final Word word_ = word;
		// True for any non-null word, so only a null word leaves no list view.
		if (word_ instanceof Word) {
			final PrintWord word = ((Word)word_).getPrintWord();
			listView = word != null ? word.getListView() : null;
		} else {
			listView = null;
		}
		if (listView == null) {
			// With no list view, highlighted is left unchanged, so the next call tries again.
			return;
		}
		
		listView.setHighlightActiveForLayer(shouldHighlight);
		highlighted = shouldHighlight;
	}
	
	public WordHighlight(Word word) {
		
		this.word = word;
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ColorPalette.highlightColor);
	}

}
