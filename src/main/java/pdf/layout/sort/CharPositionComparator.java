package pdf.layout.sort;

import java.util.Comparator;

import lib.editor.pdfeditor.TextChar;

/** Reading order: top to bottom, then left to right. */
public final class CharPositionComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		TextChar c1 = (TextChar) o1;
		TextChar c2 = (TextChar) o2;
		int byTop = Float.compare(c1.top, c2.top);
		return byTop != 0 ? byTop : Float.compare(c1.left, c2.left);
	}
}
