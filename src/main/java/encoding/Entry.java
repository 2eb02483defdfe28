package encoding;

/** An entry a Decoder reads (ListenerAdapter2's mapper hands it on unchanged). */
public class Entry {
}
