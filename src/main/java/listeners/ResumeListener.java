package listeners;

/** Told when the screen's document is on show again (PreviewResumeCallback). */
public interface ResumeListener {
    void onResumed();
}
