/*
 * Builds a RadialGradient in a 0 to 100 coordinate square, centered on a corner or the middle
 * depending on position, and repeating outward. For the middle position with opacity 0, the color
 * order is reversed.
 */
package app.shader;

import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.google.android.spw.system.ControlContext;

public final class RadialGradientShader extends GradientShaderBase {
    public final int position;

    public RadialGradientShader(int position, int[] colors, float[] positions) {
        super(positions, colors);
        this.position = position;
    }

    @Override
    public final Shader createShader(ControlContext controlContext, int index, Rect rect) {
        int[] outArr;
        // Diagonal of a 100 x 100 square.
        int radius = (int) Math.ceil(Math.sqrt(Math.pow(100.0d, 2.0d) * 2.0d));
        switch (this.position) {
            case 1:
                outArr = new int[]{100, 0, radius};
                break;
            case 2:
                outArr = new int[]{0, 100, radius};
                break;
            case 3:
                outArr = new int[]{100, 100, radius};
                break;
            case 4:
                outArr = new int[]{50, 50, radius / 2};
                break;
            default:
                outArr = new int[]{0, 0, radius};
                break;
        }
        int[] colors = getColors();
        // Null when the constructor was given fewer than two colors, so no shader is built.
        if (colors == null) {
            return null;
        }
        if (this.position == 4 && getOpacity() == 0) {
            // Reverses a clone, leaving the shared colors array unchanged. Example: {A, B, C}
            // becomes {C, B, A}; with an odd count, the middle entry stays put.
            int[] reversed = colors.clone();
            int length = colors.length;
            for (int k = 0; k < length / 2; k++) {
                int swap = reversed[k];
                reversed[k] = reversed[(length - 1) - k];
                reversed[(length - 1) - k] = swap;
            }
            colors = reversed;
        }
        this.shader = new RadialGradient((float) outArr[0], (float) outArr[1], (float) outArr[2], colors, this.positions, Shader.TileMode.REPEAT);
        return this.shader;
    }
}
