package app.callbacks2;

/** One of the renderers (video, audio, text, metadata) a RendererFactory makes for the player. */
public interface MediaRenderer {
}
