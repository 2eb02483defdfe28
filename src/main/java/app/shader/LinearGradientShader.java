/*
 * Builds a LinearGradient whose direction is the stored angle rounded to a 45-degree step. Its
 * endpoints lie on corners or edge midpoints-free edges of a 0 to 100 square, with mirrored tiling
 * beyond them.
 */
package app.shader;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.google.android.spw.system.ControlContext;

public final class LinearGradientShader extends GradientShaderBase {
    public final float angle;

    public LinearGradientShader(float angle, int[] colors, float[] positions) {
        super(positions, colors);
        this.angle = angle;
    }

    @Override
    public final Shader createShader(ControlContext controlContext, int index, Rect rect) {
        int[] outArr;
        try {
            // Snap the angle to one of eight 45-degree directions.
            switch (Math.round(((this.angle + 22.0f) % 360.0f) / 45.0f)) {
                // Example: angle 100 gives (122 % 360) / 45 = 2.71, rounded to 3, so the gradient
                // runs from (100, 0) to (0, 100). Indexes 7 and 8, and negative ones from negative
                // angles, fall to the default.
                case 0:
                    outArr = new int[]{0, 0, 100, 0};
                    break;
                case 1:
                    outArr = new int[]{0, 0, 100, 100};
                    break;
                case 2:
                    outArr = new int[]{0, 0, 0, 100};
                    break;
                case 3:
                    outArr = new int[]{100, 0, 0, 100};
                    break;
                case 4:
                    outArr = new int[]{100, 0, 0, 0};
                    break;
                case 5:
                    outArr = new int[]{100, 100, 0, 0};
                    break;
                case 6:
                    outArr = new int[]{0, 100, 0, 0};
                    break;
                default:
                    outArr = new int[]{0, 100, 100, 0};
                    break;
            }
            // Any exception thrown while building the gradient makes this return null.
            this.shader = new LinearGradient(outArr[0], outArr[1], outArr[2], outArr[3], getColors(), this.positions, Shader.TileMode.MIRROR);
            return this.shader;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Truncates toward zero, so 44.9 reads back as 44.
     */
    public final int getAngle() {
        return (int) this.angle;
    }
}
