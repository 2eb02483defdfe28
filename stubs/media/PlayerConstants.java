// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package media;

public final class PlayerConstants {
    public static final int DEFAULT_VALUE = 0;
}
