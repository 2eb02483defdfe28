package pdf.layout.sort;

import java.util.Comparator;

public final class LineLeftComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2) {
		return Float.compare(
				((TextRegionManager.CharGroup)o1).bounds.left,
				((TextRegionManager.CharGroup)o2).bounds.left);
	}
}
