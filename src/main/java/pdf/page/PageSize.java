package pdf.page;

import java.util.Arrays;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSNull;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSObject;

/**
 * Page box stored as four numbers: min x, min y, max x, max y, in points.
 */
public final class PageSize implements ShapeProvider {
	/** Size of a page in US Letter format (8.5x11 in). */
	public static final PageSize LETTER	= new PageSize(0, 612, 792);
	/** Size of a page in ISO A4 format. */
	public static final PageSize A4;

	static {
		// US Legal, then ISO A0 to A6; only A4 is kept.
		new PageSize(0, 612, 1008);
		new PageSize(0, 2383.937f, 3370.3938f);
		new PageSize(0, 1683.7795f, 2383.937f);
		new PageSize(0, 1190.5513f, 1683.7795f);
		new PageSize(0, 841.8898f, 1190.5513f);
		A4 = new PageSize(0, 595.27563f, 841.8898f);
		new PageSize(0, 419.52756f, 595.27563f);
		new PageSize(0, 297.63782f, 419.52756f);
	}

	/**
	 * The first argument is ignored; the box always starts at the origin, so width and height are
	 * stored as max x and max y.
	 */
	public PageSize(int unused, float width, float height) {
		path = new COSArray();
		path.add(new COSFloat(0));
		path.add(new COSFloat(0));
		path.add(new COSFloat(width));
		path.add(new COSFloat(height));
	}

	/**
	 * @param path
	 *            array of four numbers; the corners are normalised to
	 *            [min x, min y, max x, max y]
	 */
	public PageSize(COSArray path) {
		float[] item2float = new float[path.size()];
		for (int i = 0; i < item2float.length; i++) {
			COSBase item = (COSBase) path.get(i);
			if (item instanceof COSNull)
				item = null;
			if (item instanceof COSObject)
				item = ((COSObject) item).getObject();
			item2float[i] = item instanceof COSNumber ? ((COSNumber) item).floatValue() : 0;
		}
		// Pads with zeros or truncates to exactly four values, so a short array still yields a
		// box.
		item2float = Arrays.copyOf(item2float, 4);

		this.path = new COSArray();
		this.path.add(new COSFloat(Math.min(item2float[0], item2float[2]))); // min x
		this.path.add(new COSFloat(Math.min(item2float[1], item2float[3]))); // min y
		this.path.add(new COSFloat(Math.max(item2float[0], item2float[2]))); // max x
		this.path.add(new COSFloat(Math.max(item2float[1], item2float[3]))); // max y
	}

	/**
	 * Assumes entries 1 and 3 are numeric, as both constructors guarantee.
	 */
	public float getHeight() {
		float minY = ((COSNumber) path.getObject(1)).floatValue();
		float maxY = ((COSNumber) path.getObject(3)).floatValue();
		return maxY - minY;
	}

	public float getWidth() {
		float minX = ((COSNumber) path.getObject(0)).floatValue();
		float maxX = ((COSNumber) path.getObject(2)).floatValue();
		return maxX - minX;
	}

	@Override
	public COSBase getShape() {
		return path;
	}

	public final COSArray path;

	@Override
	public String toString() {
		return "[" + ((COSNumber) path.getObject(0)).floatValue() + ","
				+ ((COSNumber) path.getObject(1)).floatValue() + ","
				+ ((COSNumber) path.getObject(2)).floatValue() + ","
				+ ((COSNumber) path.getObject(3)).floatValue() + "]";
	}
}
