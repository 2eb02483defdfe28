// Stand-in for media3's Player (not served), under its shrunk name: called members only.
package z0;

public interface x_2 {
    /** Player.Listener: told the player's errors. */
    interface c_2 {
        void onPlayerError(I0.s_2 error);
    }
}
