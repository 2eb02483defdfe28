// Stand-in for a media3 (ExoPlayer) internal under its obfuscated name (media3 is not served): called members only; nothing plays.
package S0;

/** A media period (MediaPeriod); a_2 is its callback (MediaPeriod.Callback), b its continue-loading request. */
public interface I_2 {
    interface a_2 {
        void b(Object source);
    }
}
