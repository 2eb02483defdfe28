package selection;

import java.util.Comparator;

/**
 * Orders entries by their own index field, not by list position.
 */
public final class ByIndexComparator implements Comparator {
	
	final public int compare(Object o1, Object o2) {

		final HighlightEntry e1 = (HighlightEntry) o1;
		final HighlightEntry e2 = (HighlightEntry) o2;
		return Integer.compare(e1.index, e2.index);
	}
}
