package selection;

import app.geometry.Bounds;

import java.util.Comparator;

/**
 * Orders Range objects by start when kind is 0, and Bounds.Entry objects by sortKey for any other
 * kind.
 */
public final class OrderComparator implements Comparator {
	
	public final int kind;
	
	public OrderComparator(int k) {
		
		kind = k;
	}
	
	final public int compare(Object o1, Object o2) {

		switch (kind) {
		default:
			return java.lang.Float.compare(((Bounds.Entry)o1).sortKey, ((Bounds.Entry)o2).sortKey);
		// Orders by start, and a null on either side counts as equal.
		case 0:
			final Range first = (Range) o1;
			final Range second = (Range) o2;
			return first == null || second == null ? 0 : Long.compare(first.getStart(), second.getStart());
		}
	}
}
