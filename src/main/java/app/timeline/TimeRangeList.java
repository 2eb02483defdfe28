package app.timeline;

import app.layout.CellBorderLayer;

import app.config.DebugConfig;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public final class TimeRangeList {

    public ArrayList ranges = new ArrayList();

    // Orders ranges by start time, then by end time.
    public static final class StartTimeComparator implements Comparator {

        @Override // java.util.Comparator
        public final int compare(Object o1, Object o2) {
            LayoutNode a = (LayoutNode) o1;
            LayoutNode b = (LayoutNode) o2;
            int byStart = Long.compare(a.getStart(), b.getStart());
            return byStart != 0 ? byStart : Long.compare(a.getEnd(), b.getEnd());
        }
    }

    public final synchronized void add(CellBorderLayer cellBorderLayer) {
        // Ranges ending at or beyond 2^60 are not tracked.
        if (cellBorderLayer.getEnd() >= 1152921504606846976L) {
            return;
        }
        this.ranges.add(cellBorderLayer);
        if (DebugConfig.isLoggingEnabled()) {
            this.ranges.size();
            Thread.currentThread().getName();
            SystemClock.uptimeMillis();
        }
    }

    public final synchronized void clear() {
        if (this.ranges != null) {
            if (DebugConfig.isLoggingEnabled()) {
                this.ranges.size();
                Thread.currentThread().getName();
                SystemClock.uptimeMillis();
            }
            this.ranges.clear();
        }
    }

    public final synchronized void removeOverlapping(long from, long to) {
        ArrayList ranges = this.ranges;
        if (ranges != null && !ranges.isEmpty()) {
            boolean logging = DebugConfig.isLoggingEnabled();
            this.ranges.size();
            if (logging && !this.ranges.isEmpty()) {
                ((LayoutNode) this.ranges.get(0)).getClass();
                ArrayList list = this.ranges;
                ((LayoutNode) list.get(list.size() - 1)).getClass();
            }
            for (int size = this.ranges.size() - 1; size >= 0; size--) {
                LayoutNode layoutNode = (LayoutNode) this.ranges.get(size);
                if (layoutNode != null) {
                    long start = layoutNode.getStart();
                    long end = layoutNode.getEnd();
                    if (start < to && from < end) {
                        this.ranges.remove(size);
                        Set<String> set = DebugConfig.tags;
                    }
                }
            }
            if (logging) {
                if (!this.ranges.isEmpty()) {
                    ((LayoutNode) this.ranges.get(0)).getClass();
                    ArrayList list = this.ranges;
                    ((LayoutNode) list.get(list.size() - 1)).getClass();
                }
                this.ranges.size();
                Thread.currentThread().getName();
                SystemClock.uptimeMillis();
            }
        }
    }

    public final synchronized LayoutNode findAt(long time) {
        int index;
        boolean tracing = DebugConfig.isTracingEnabled();
        if (tracing) {
            Thread.currentThread().getName();
        }
        int size = this.ranges.size();
        if (size == 0 || time < 0) {
            return null;
        }
        LayoutNode last = (LayoutNode) this.ranges.get(size - 1);
        long lastEnd = last.getEnd();
        if (time > lastEnd) {
            return null;
        }
        if (time == lastEnd) {
            return last;
        }
        int low = 0;
        int high = size - 1;
        while (true) {
            if (low > high) {
                break;
            }
            int mid = (((high - low) / 2) + low) - 0;
            LayoutNode node = (LayoutNode) this.ranges.get(mid);
            long start = node.getStart();
            long end = node.getEnd();
            if (time >= start && time < end) {
                return node;
            }
            if (end <= time) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        for (index = 0; index < size; index++) {
            LayoutNode candidate = (LayoutNode) this.ranges.get(index);
            long start = candidate.getStart();
            long end = candidate.getEnd();
            if (time >= start && time < end) {
                return candidate;
            }
        }
        if (tracing && size > 0) {
            int max = Math.max(0, Math.min(low - 1, size - 3));
            int min = Math.min(size, max + 5);
            while (max < min) {
                ((LayoutNode) this.ranges.get(max)).getClass();
                max++;
            }
        }
        return null;
    }

    public final synchronized void remove(LayoutNode layoutNode) {
        if (layoutNode.getEnd() >= 1152921504606846976L) {
            return;
        }
        this.ranges.remove(layoutNode);
        if (DebugConfig.isLoggingEnabled()) {
            this.ranges.size();
            Thread.currentThread().getName();
            SystemClock.uptimeMillis();
        }
    }

    public final synchronized void sort() {
        try {
            this.ranges.size();
            Collections.sort(this.ranges, new StartTimeComparator());
            if (DebugConfig.isLoggingEnabled()) {
                if (!this.ranges.isEmpty()) {
                    ((LayoutNode) this.ranges.get(0)).getClass();
                    ArrayList list = this.ranges;
                    ((LayoutNode) list.get(list.size() - 1)).getClass();
                }
                Thread.currentThread().getName();
                SystemClock.uptimeMillis();
            }
        } catch (Exception unused) {
        }
    }
}
