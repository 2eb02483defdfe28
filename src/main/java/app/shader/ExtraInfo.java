/*
 * Per-item shading state: the current shader, a cached style config, and a key for looking up the
 * image source through the host's image manager. reset releases the shader's resources and clears
 * every reference in the cached config before dropping it.
 */
package app.shader;

import app.image.ChartStyle;
import app.style.GradientSpec;
import app.style.ShaderConfig;

import com.google.android.spw.system.ControlContext;

public final class ExtraInfo {
    public byte mode;
    public GradientSpec pending;
    public ShaderBase shader;
    public int tileIndex;
    public ShaderConfig cache;
    public int cacheKey;
    public boolean ready;
    public int alpha = 255;

    public final void reset() {
        this.pending = null;
        if (this.shader != null) {
            this.shader.reset();
            this.shader = null;
        }
        // The fields are nulled on the config object itself, so any other holder of that same
        // object also sees them cleared.
        if (this.cache != null) {
            this.cache.gradient = null;
            this.cache.pattern = null;
            this.cache.texture = null;
            this.cache.matrix = null;
            this.cache.filter = null;
            this.cache.tint = null;
            this.cache.fromColors = null;
            this.cache.toColors = null;
            this.cache = null;
        }
    }

    /**
     * Returns null when the context, its host or the image manager is missing, instead of
     * throwing.
     */
    public final ChartStyle resolveSource(ControlContext controlContext) {
        if (controlContext == null || controlContext.getHost() == null || controlContext.getHost().getImageManager() == null) {
            return null;
        }
        return controlContext.getHost().getImageManager().getImageSource(this.cacheKey);
    }

    public final synchronized void setShader(ShaderBase shaderBase) {
        this.shader = shaderBase;
    }

    /** A slide background picture that covers the whole show's slide, and the effects it is drawn with. */
    public boolean fullPage;
    public app.effect.ImageEffects effect;
}
