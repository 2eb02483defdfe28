package t7;

import s7.SwfRenderer;

/** A GDI object of an EMF picture (pen, brush or font) in the renderer's object table; selecting it sets it. */
public interface AdChoicesParser {
    void select(SwfRenderer renderer);
}
