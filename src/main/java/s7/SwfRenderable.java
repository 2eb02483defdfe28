package s7;

/** An EMF record that draws itself through the renderer. */
public interface SwfRenderable {
    void draw(SwfRenderer renderer);
}
