package t7;

import u7.SwfTagBase;

/** The EMF ExtTextOutW (84): bounds, graphics mode, scales and text record type. */
public class ButtonEffectTag extends SwfTagBase {
    public ButtonEffectTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int graphicsMode, float xScale, float yScale) {
        super(id);
    }
}
