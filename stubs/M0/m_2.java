// Stand-in for an obfuscated internal of an SDK that is not served (app.ui.tasks.SwitchRunnable kind 2): called members only, doing nothing.
package M0;

public class m_2 {
    public boolean C;

    public void D() {
    }
}
