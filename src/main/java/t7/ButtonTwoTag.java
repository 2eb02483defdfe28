package t7;

import u7.SwfTagBase;

/** The EMF ExtTextOutA (83): bounds, graphics mode, scales and text record type. */
public class ButtonTwoTag extends SwfTagBase {
    public ButtonTwoTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int graphicsMode, float xScale, float yScale) {
        super(id);
    }
}
