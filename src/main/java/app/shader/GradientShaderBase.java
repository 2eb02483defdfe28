/*
 * Shared state for gradient shaders: color stops, their positions, and an opacity that defaults to
 * 100 and is read by subclasses.
 */
package app.shader;

public abstract class GradientShaderBase extends ShaderBase {
    public int[] colors = null;
    public float[] positions = null;
    public int opacity = 100;

    public GradientShaderBase(float[] positions, int[] colors) {
        // Fewer than two colors leave the gradient without colors.
        if (colors.length >= 2) {
            this.colors = colors;
        }
        // Positions are kept as given, even when the colors were rejected.
        this.positions = positions;
    }

    public final int[] getColors() {
        return this.colors;
    }

    public final int getOpacity() {
        return this.opacity;
    }

    public final void setOpacity(int value) {
        this.opacity = value;
    }
}
