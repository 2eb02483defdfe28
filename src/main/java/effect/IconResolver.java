/*
 * Reads a picture fill into a ShaderConfig: a grayscl element under the fill's blip adds a colour
 * matrix with saturation 0, which draws the picture in grey.
 */
package effect;

import android.graphics.ColorMatrix;

import org.dom4j.Element;

import app.style.ShaderConfig;

/** Reads a picture fill's effects (its blip's grayscale) into a shader config. */
public final class IconResolver {
    private IconResolver() {
    }

    public static ShaderConfig resolveConfig(Element blipFill) {
        ShaderConfig config = new ShaderConfig();
        // A null fill or a missing blip gives a config with no matrix.
        Element blip = blipFill == null ? null : blipFill.element("blip");
        if (blip != null && blip.element("grayscl") != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            config.matrix = matrix;
        }
        return config;
    }
}
