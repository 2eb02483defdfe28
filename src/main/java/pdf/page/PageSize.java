package pdf.page;

import java.util.Arrays;

import t9.a_2;
import t9.b_2;
import t9.e_2;
import t9.h_2;
import t9.i_2;
import t9.j_2;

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
		path = new a_2();
		path.h(new e_2(0));
		path.h(new e_2(0));
		path.h(new e_2(width));
		path.h(new e_2(height));
	}

	/**
	 * @param path
	 *            array of four numbers; the corners are normalised to
	 *            [min x, min y, max x, max y]
	 */
	public PageSize(a_2 path) {
		float[] item2float = new float[path.b.size()];
		for (int i = 0; i < item2float.length; i++) {
			b_2 item = (b_2) path.b.get(i);
			if (item instanceof j_2)
				item = null;
			if (item instanceof h_2)
				item = null;
			item2float[i] = item instanceof i_2 ? ((i_2) item).h() : 0;
		}
		// Pads with zeros or truncates to exactly four values, so a short array still yields a
		// box.
		item2float = Arrays.copyOf(item2float, 4);

		this.path = new a_2();
		this.path.h(new e_2(Math.min(item2float[0], item2float[2]))); // min x
		this.path.h(new e_2(Math.min(item2float[1], item2float[3]))); // min y
		this.path.h(new e_2(Math.max(item2float[0], item2float[2]))); // max x
		this.path.h(new e_2(Math.max(item2float[1], item2float[3]))); // max y
	}

	/**
	 * Assumes entries 1 and 3 are numeric, as both constructors guarantee.
	 */
	public float getHeight() {
		float minY = ((i_2) path.k(1)).h();
		float maxY = ((i_2) path.k(3)).h();
		return maxY - minY;
	}

	public float getWidth() {
		float minX = ((i_2) path.k(0)).h();
		float maxX = ((i_2) path.k(2)).h();
		return maxX - minX;
	}

	@Override
	public b_2 getShape() {
		return path;
	}

	public final a_2 path;

	@Override
	public String toString() {
		return "[" + ((i_2) path.k(0)).h() + ","
				+ ((i_2) path.k(1)).h() + ","
				+ ((i_2) path.k(2)).h() + ","
				+ ((i_2) path.k(3)).h() + "]";
	}
}
