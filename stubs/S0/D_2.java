// Stand-in for a media3 (ExoPlayer) internal under its obfuscated name (media3 is not served): called members only; nothing plays.
package S0;

/** The progressive media period: released (N) and its callback (r). */
public class D_2 implements I_2 {
    public boolean N;
    public I_2.a_2 r;
}
