/*
 * Orders Range objects by ascending start offset; an argument of another type throws
 * ClassCastException.
 */
package selection;

import java.util.Comparator;

public final class ByStartComparator implements Comparator {
	
	final public int compare(Object o1, Object o2) {

		final Range first = (Range) o1;
		final Range second = (Range) o2;
		return Long.compare(first.start, second.start);
	}
}
