// Stand-in for media3's ExoPlaybackException (media3 is not served): a failure delivering a message.
package app.callbacks2;

public class MessageException extends Exception {
}
