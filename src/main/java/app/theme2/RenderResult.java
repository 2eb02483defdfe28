package app.theme2;

/** A slide as the slide renderer last drew it (BackgroundTaskRunnable kind 1 hands it to the presentation). */
public final class RenderResult {
}
