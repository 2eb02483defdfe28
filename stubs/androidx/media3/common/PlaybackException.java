// Stand-in for androidx.media3.common.PlaybackException (media3 is not served): the error the analytics listener copy takes.
package androidx.media3.common;

public class PlaybackException extends Exception {
}
