package t7;

import u7.SwfTagBase;

/** The EMF ExtCreateFontIndirectW (82) record type. */
public class VideoFrameTag extends SwfTagBase {
    public VideoFrameTag() {
        super(82);
    }
}
