package L6;

/** A shape given as a path. */
public interface PathShape {
    /** Builds a path figure by figure. */
    interface PathBuilder {
        void moveTo(float x, float y);

        void lineTo(float x, float y);

        void quadTo(float x1, float y1, float x2, float y2);

        void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);
    }
}
