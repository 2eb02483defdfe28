// Stand-in for media3's DecoderReuseEvaluation (media3 is not served): whether a decoder is kept
// across a format change (app.listeners.MediaEventListener).
package app.callbacks2;

public final class MediaFormatInfo {
}
