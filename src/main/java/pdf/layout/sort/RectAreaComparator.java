package pdf.layout.sort;

import java.util.Comparator;

public final class RectAreaComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		TextRegionManager.TextBlock e1 = (TextRegionManager.TextBlock)o1;
		TextRegionManager.TextBlock e2 = (TextRegionManager.TextBlock)o2;
		return Float.compare(e1.bounds.width() * e1.bounds.height(),
				e2.bounds.width() * e2.bounds.height());
	}
}
