package t7;

import u7.SwfTagBase;

/** The EMF GdiComment (70) record type. */
public class SoundStreamTag extends SwfTagBase {
    public SoundStreamTag() {
        super(70);
    }
}
