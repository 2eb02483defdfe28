/*
 * Orders HighlightEntry objects by their index field, ascending; any argument of another type
 * throws ClassCastException.
 */
package selection;

import java.util.Comparator;

public final class ByIndexComparator implements Comparator {
	
	final public int compare(Object o1, Object o2) {

		final HighlightEntry first = (HighlightEntry) o1;
		final HighlightEntry second = (HighlightEntry) o2;
		return Integer.compare(first.index, second.index);
	}
}
