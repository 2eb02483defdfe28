package t7;

import u7.SwfTagBase;

/** The EMF SetICMMode (98) record type. */
public class TextMetricsTag extends SwfTagBase {
    public TextMetricsTag() {
        super(98);
    }
}
