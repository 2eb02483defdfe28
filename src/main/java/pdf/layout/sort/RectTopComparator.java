package pdf.layout.sort;

import java.util.Comparator;

public final class RectTopComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		return Float.compare(
				((TextRegionManager.TextBlock)o1).bounds.top,
				((TextRegionManager.TextBlock)o2).bounds.top);
	}
}
