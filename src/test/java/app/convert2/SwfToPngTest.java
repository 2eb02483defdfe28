package app.convert2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An EMF picture of an office document drawn to a PNG (the picture step of the office viewer's ImageRenderer). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwfToPngTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream records = new ByteArrayOutputStream();

    private void record(int type, int... words) {
        ByteBuffer b = ByteBuffer.allocate(8 + 4 * words.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(type).putInt(8 + 4 * words.length);
        for (int w : words) {
            b.putInt(w);
        }
        records.write(b.array(), 0, b.capacity());
    }

    /** A 100 x 100 pixel picture (frame 26.46 mm on a 1024 px / 271 mm device) holding the records, drawn and written as a PNG. */
    private Bitmap draw() throws Exception {
        record(14, 0, 16, 20);
        byte[] body = records.toByteArray();
        ByteBuffer h = ByteBuffer.allocate(88).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(1).putInt(88).putInt(0).putInt(0).putInt(99).putInt(99).putInt(0).putInt(0).putInt(2646).putInt(2646)
                .putInt(0x464D4520).putInt(0x10000).putInt(88 + body.length).putInt(2).putShort((short) 2)
                .putShort((short) 0).putInt(0).putInt(0).putInt(0).putInt(1024).putInt(768).putInt(271).putInt(203);
        File emf = folder.newFile("picture.emf");
        try (FileOutputStream out = new FileOutputStream(emf)) {
            out.write(h.array());
            out.write(body);
        }
        File png = new File(folder.getRoot(), "picture.png");
        Bitmap out = SwfToPng.renderSwfToPng(400, 400, emf.getPath(), png.getPath());
        assertTrue(png.length() > 0);
        return out;
    }

    @Test
    public void aRectangleIsFilledWithTheSelectedBrush() throws Exception {
        record(39, 1, 0, 0x0000ff, 0); // CreateBrushIndirect: handle 1, solid, red (COLORREF 0x00bbggrr)
        record(37, 1); // SelectObject 1
        record(43, 10, 10, 60, 60); // Rectangle
        Bitmap out = draw();
        assertEquals(100, out.getWidth());
        assertEquals(Color.RED, out.getPixel(30, 30));
        assertEquals(0, Color.alpha(out.getPixel(80, 80)));
    }

    @Test
    public void windowAndViewportExtentsScaleTheLogicalCoordinates() throws Exception {
        record(17, 8); // SetMapMode MM_ANISOTROPIC
        record(9, 1000, 1000); // SetWindowExtEx
        record(11, 100, 100); // SetViewportExtEx
        record(39, 1, 0, 0xff0000, 0); // blue brush
        record(37, 1);
        record(43, 500, 500, 900, 900); // Rectangle, logical units: pixels 50..90
        Bitmap out = draw();
        assertEquals(Color.BLUE, out.getPixel(70, 70));
        assertTrue(Color.alpha(out.getPixel(30, 30)) == 0);
    }

    @Test
    public void aPieRunsCounterclockwiseFromItsStartRadialToItsEndRadial() throws Exception {
        record(39, 1, 0, 0x0000ff, 0); // red brush
        record(37, 1);
        record(47, 0, 0, 100, 100, 100, 50, 50, 0); // Pie: box, start point (right), end point (top)
        Bitmap out = draw();
        assertEquals(Color.RED, out.getPixel(75, 25));
        assertEquals(0, Color.alpha(out.getPixel(25, 25)));
        assertEquals(0, Color.alpha(out.getPixel(75, 75)));
    }

    @Test
    public void aLineToAfterAPolylineStartsAtTheCurrentPosition() throws Exception {
        record(38, 1, 0, 4, 0, 0x0000ff); // CreatePen: handle 1, solid, 4 wide, red
        record(37, 1);
        record(27, 10, 10); // MoveToEx
        record(4, 0, 0, 0, 0, 2, 50, 50, 90, 50); // Polyline: bounds, 2 points; the current position stays
        record(54, 10, 90); // LineTo, from (10, 10)
        Bitmap out = draw();
        assertEquals(Color.RED, out.getPixel(10, 50));
    }
}
