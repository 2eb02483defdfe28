package pdf.page;

import t9.b_2;

/**
 * Supplies the shape object that describes a page.
 */
public interface ShapeProvider {
    b_2 getShape();
}
