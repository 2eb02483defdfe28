package t7;

import u7.SwfTagBase;

/** The EMF Ellipse (42) record type. */
public class ButtonSoundTag extends SwfTagBase {
    public ButtonSoundTag() {
        super(42);
    }
}
