/*
 * A mutable pair of start and end offsets; nothing here checks that start is at most end, so
 * callers keep that order themselves.
 */
package selection;

public final class Range {
	
	public long start, end;
	
	public Range(long start_, long end_) {
		start = start_;
		end = end_;
	}
	
	public final long getEnd() {
		return end;
	}
	
	public final long getStart() {
		return start;
	}
	
	public final void setEnd(long end_) {
		end = end_;
	}
	
	public final void setStart(long start_) {
		start = start_;
	}
}
