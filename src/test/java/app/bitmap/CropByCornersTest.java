/*
 * Tests BitmapUtils.cropByCorners on a 200 by 100 page that is red on its left half and blue on
 * its right, with native graphics so pixels are real. Corners are given as flat x,y pairs in the
 * order top-left, top-right, bottom-left, bottom-right.
 */
package app.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** The scan's perspective crop through four corners (top-left, top-right, bottom-left, bottom-right). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class CropByCornersTest {

    /**
     * Red covers x from 0 to 100 and blue x from 100 to 200, so a pixel's colour shows which half
     * of the page it came from.
     */
    private static Bitmap halves() {
        Bitmap page = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 100, paint);
        return page;
    }

    /**
     * Each two consecutive numbers become one point, x first.
     */
    private static ArrayList<Point> corners(int... xy) {
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point(xy[i], xy[i + 1]));
        }
        return points;
    }

    @Test
    public void fourCornersGiveABitmapOfTheSizeTheyBound() {
        Bitmap page = halves();
        // Corners spanning x 110 to 190 and y 20 to 80 give an 80 by 60 crop that lies wholly in
        // the blue half.
        Bitmap crop = BitmapUtils.INSTANCE.cropByCorners(page, corners(110, 20, 190, 20, 110, 80, 190, 80));
        assertEquals(80, crop.getWidth());
        assertEquals(60, crop.getHeight());
        assertEquals(Color.BLUE, crop.getPixel(40, 30));


        // a tilted quadrilateral: width and height are the means of its opposite edges
        Bitmap tilted = BitmapUtils.INSTANCE.cropByCorners(page, corners(0, 0, 60, 0, 0, 80, 100, 80));
        // The top edge is 60 and the bottom 100, so the width is (60 + 100) / 2 = 80. The left
        // edge is 80 and the right edge runs from (60,0) to (100,80), hypot(40,80) ≈ 89.4, so the
        // height is (80 + 89.4) / 2 ≈ 84.7, truncated to 84.
        assertEquals(80, tilted.getWidth());
        assertEquals((int) ((80 + Math.hypot(40, 80)) / 2.0), tilted.getHeight());
        // A point near the crop's top-left maps back into the red half.
        assertEquals(Color.RED, tilted.getPixel(10, 10));

    }

    @Test
    public void cornersBoundingNoAreaKeepThePage() {
        Bitmap page = halves();
        // Four equal corners bound no area, and cropByCorners returns the very page it was given
        // rather than a new bitmap.
        List<Point> same = corners(50, 50, 50, 50, 50, 50, 50, 50);
        assertSame(page, BitmapUtils.INSTANCE.cropByCorners(page, new ArrayList<>(same)));
    }
}
