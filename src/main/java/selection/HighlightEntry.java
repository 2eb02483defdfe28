/*
 * A mutable record for one highlight: its index, type, start and end offsets, and owning key.
 */
package selection;

import app.shape.BoundsHolder;

public final class HighlightEntry {
	
	public int index;
	public int type;
	public long
	 start, end;
	public BoundsHolder key;
}
