/*
 * Base for shader sources. It holds an alpha of 255 by default and the last built Shader, which
 * createShader returns unchanged here and subclasses rebuild.
 */
package app.shader;

import android.graphics.Rect;
import android.graphics.Shader;

import com.google.android.spw.system.ControlContext;

public abstract class ShaderBase {
    public int alpha = 255;
    public Shader shader = null;

    public Shader createShader(ControlContext controlContext, int index, Rect sourceRect) {
        return this.shader;
    }

    public void reset() {
        this.shader = null;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final Shader getShader() {
        return this.shader;
    }

    /**
     * This base holds no bitmap, so it reports false; bitmap-backed subclasses override it.
     */
    public boolean isRecycled() {
        return false;
    }

    public final void setAlpha(int value) {
        this.alpha = value;
    }
}
