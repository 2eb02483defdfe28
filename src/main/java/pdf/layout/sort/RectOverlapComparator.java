package pdf.layout.sort;

import java.util.Comparator;

public final class RectOverlapComparator implements Comparator {
    @Override
    final public int compare(Object o1, Object o2) {
        TextRegionManager.TextBlock first = (TextRegionManager.TextBlock)o1;
        TextRegionManager.TextBlock second = (TextRegionManager.TextBlock)o2;
        float firstWidth = first.bounds.width();
        float secondWidth = second.bounds.width();
        float left = Math.min(first.bounds.left, second.bounds.left);
        float right = Math.max(first.bounds.right, second.bounds.right);
        return (Math.abs(right - left) < (firstWidth + secondWidth)
                ? Float.compare(first.bounds.top, second.bounds.top) : 0);
    }
}
