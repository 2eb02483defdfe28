package results;

/** What a decoder reads out of a buffer (JsonImageDecoder.decode). */
public class AdRequestInfo {
}
