// Stand-in for media3's DecoderCounters (media3 is not served): the decoder counts that
// app.listeners.MediaEventListener's enable/disable events carry.
package app.callbacks2;

public final class ChildNode {
}
