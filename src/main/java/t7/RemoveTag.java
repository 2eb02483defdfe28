package t7;

import u7.SwfTagBase;

/** The EMF SetMapperFlags (16) record type. */
public class RemoveTag extends SwfTagBase {
    public RemoveTag() {
        super(16);
    }
}
