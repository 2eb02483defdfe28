package app.events;

/** Told that the page manager's pages changed, so its screen lists them again (PageManagerStateListener). */
public interface PageStateCallback {
    void refreshPageManager(boolean z, boolean z1);
}
