package t7;

import u7.SwfTagBase;

/** The EMF SetMetaRgn (28) record type. */
public class RestoreClickListener extends SwfTagBase {
    public RestoreClickListener(int id) {
        super(id);
    }
}
