package t7;

import u7.SwfTagBase;

/** The EMF Rectangle (43) record type. */
public class VideoTag extends SwfTagBase {
    public VideoTag() {
        super(43);
    }
}
