package app.nodes;

import app.shape.BoundsProvider;

/**
 * A preset (auto) shape of a document: a drawing object with its preset type (shapeType), whether it
 * has an outline of its own to build (hasShape) and its adjustment values (params, in the shape's
 * fractions; null where the file gives none, and the shape's defaults apply). ShapeFactory.createShape
 * builds its outline.
 */
public class ActionNode extends BoundsProvider {
    public boolean hasShape;
    public Float[] params;
}
