// Stand-in for Crashlytics' UserMetadata write step (Firebase is not served), under the name app.ui.tasks.ViewTaskRunnable
// kind 7 posts (kind 17): writes the user id. Crash reporting is not served, so nothing is written.
package app.ui.tasks;

public class FontFace implements Runnable {
    public final Object owner;
    public final int kind;

    public FontFace(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
