package app.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.nodes.ActionNode;

/** The outlines of the office engine's preset shapes (ShapeFactory.createShape). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeFactoryTest {

    static ActionNode shape(int type, Float... params) {
        ActionNode node = new ActionNode();
        node.hasShape = true;
        node.shapeType = type;
        node.params = params.length == 0 ? null : params;
        return node;
    }

    static Region region(Object path, Rect rect) {
        Region region = new Region();
        region.setPath((Path) path, new Region(rect));
        return region;
    }

    /** A right arrow without adjustments: its shaft is the middle half, its head starts three quarters across and fills the height. */
    @Test
    public void aRightArrowWithoutAdjustmentsTakesThePresetsProportions() {
        Rect rect = new Rect(0, 0, 400, 200);
        Region arrow = region(ShapeFactory.createShape(shape(13), rect), rect);
        assertTrue(arrow.contains(100, 100));   // shaft
        assertFalse(arrow.contains(100, 30));   // above the shaft
        assertTrue(arrow.contains(310, 10));    // the head's top corner
        assertFalse(arrow.contains(390, 20));   // beyond the head's edge
    }

    /** The adjustments move the head and thin the shaft. */
    @Test
    public void aRightArrowsAdjustmentsPlaceItsHeadAndShaft() {
        Rect rect = new Rect(0, 0, 400, 200);
        Region arrow = region(ShapeFactory.createShape(shape(13, 0.5f, 0.4f), rect), rect);
        assertFalse(arrow.contains(100, 60));   // the shaft now starts at 40% down
        assertTrue(arrow.contains(100, 100));
        assertTrue(arrow.contains(210, 10));    // the head starts half way across
    }

    /** A shape with no outline of its own is its basic preset over the rect: an ellipse leaves the corners out. */
    @Test
    public void aShapeWithoutItsOwnOutlineIsItsBasicPreset() {
        Rect rect = new Rect(0, 0, 200, 100);
        ActionNode ellipse = shape(3);
        ellipse.hasShape = false;
        Object path = ShapeFactory.createShape(ellipse, rect);
        RectF bounds = new RectF();
        ((Path) path).computeBounds(bounds, true);
        assertEquals(new RectF(rect), bounds);
        Region region = region(path, rect);
        assertTrue(region.contains(100, 50));
        assertFalse(region.contains(3, 3));
    }
}
