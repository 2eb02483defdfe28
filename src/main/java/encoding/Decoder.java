package encoding;

/** A decoder whose entries ListenerAdapter2's mapper (apply) hands on unchanged. */
public class Decoder {
}
