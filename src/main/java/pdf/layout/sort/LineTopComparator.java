package pdf.layout.sort;

import java.util.Comparator;

public final class LineTopComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		return Float.compare(
				((TextRegionManager.CharGroup)o1).bounds.top,
				((TextRegionManager.CharGroup)o2).bounds.top);
	}
}
