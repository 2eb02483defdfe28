package t7;

import u7.SwfTagBase;

/** The EMF RoundRect (44) record type. */
public class SymbolClassTag extends SwfTagBase {
    public SymbolClassTag() {
        super(44);
    }
}
