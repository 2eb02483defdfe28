package L6;

import android.graphics.Matrix;

/** An affine transform (the EMF world transform). */
public class GraphicsState {
    public final Matrix matrix = new Matrix();

    public static GraphicsState setScale(double sx, double sy) {
        GraphicsState state = new GraphicsState();
        state.matrix.setScale((float) sx, (float) sy);
        return state;
    }
}
