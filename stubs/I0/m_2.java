// Stand-in for an internal class of media3's ExoPlayer (not served) under its shrunk name: the value
// app.ui.tasks.ActionRunnable's kind 1 hands to the player. Called members only.
package I0;

public class m_2 {
}
