package selection;

import java.util.Comparator;

/**
 * Orders ranges by start alone. Ties keep their order, since Collections.sort is stable.
 */
public final class ByStartComparator implements Comparator {
	
	final public int compare(Object o1, Object o2) {

		final Range r0 = (Range) o1;
		final Range r1 = (Range) o2;
		return Long.compare(r0.start, r1.start);
	}
}
