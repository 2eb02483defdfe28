package pdf.layout.sort;

import java.util.Comparator;

public final class RectOverlapComparator implements Comparator {
    @Override
    final public int compare(Object obj1, Object obj2) {
        TextRegionManager.TextBlock rr1 = (TextRegionManager.TextBlock)obj1;
        TextRegionManager.TextBlock rr2 = (TextRegionManager.TextBlock)obj2;
        float f1 = rr1.bounds.width();
        float f2 = rr2.bounds.width();
        float l = Math.min(rr1.bounds.left, rr2.bounds.left);
        float r = Math.max(rr1.bounds.right, rr2.bounds.right);
        return (Math.abs(r - l) < (f1 + f2)
                ? Float.compare(rr1.bounds.top, rr2.bounds.top) : 0);
    }
}
