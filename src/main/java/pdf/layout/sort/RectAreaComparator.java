package pdf.layout.sort;

import java.util.Comparator;

public final class RectAreaComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		TextRegionManager.TextBlock first = (TextRegionManager.TextBlock)o1;
		TextRegionManager.TextBlock second = (TextRegionManager.TextBlock)o2;
		return Float.compare(first.bounds.width() * first.bounds.height(),
				second.bounds.width() * second.bounds.height());
	}
}
