package t7;

import u7.SwfTagBase;

/** The EMF SetMiterLimit (58) record type. */
public class CharacterTag extends SwfTagBase {
    public CharacterTag() {
        super(58);
    }
}
