package pdf.layout.sort;

import java.util.Comparator;

import lib.editor.pdfeditor.TextChar;

/** Orders the characters of a vertical line from top to bottom. */
public final class CharTopOrderComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		return Float.compare(((TextChar) o1).top, ((TextChar) o2).top);
	}
}
