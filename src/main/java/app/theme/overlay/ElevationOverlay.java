/*
 * Tints surface-colored backgrounds by elevation, using theme attributes that are read once at
 * construction. The attributes are the overlay switch, the overlay and accent colors, the surface
 * color and the display density. A color is changed only when overlays are enabled and the color
 * equals the surface color once alpha is ignored. The result is the overlay layered on by an
 * amount that grows with elevation, then a faint accent. The original alpha is kept.
 */
package app.theme.overlay;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ElevationOverlay {
    /**
     * 255 × 0.02 = 5.1, which rounds to an alpha of 5 for the accent layer.
     */
    public static final int OVERLAY_SCALE = (int) Math.round(255 * 0.02d);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlay(Context context) {
        // Each attribute that cannot be resolved defaults to false or 0. A surface color of 0 can
        // then match a fully transparent black input.
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int compositeOverlay(float elevation, int color) {
        if (this.overlayEnabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            // Overlay strength grows logarithmically with the elevation in dp, capped at 1.
            float safeElevation = (this.density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            int alpha = Color.alpha(color);
            int opaque = ColorUtils.setAlphaComponent(color, 255);
            // The overlay color is layered over the opaque surface at the computed fraction.
            int overlayColor = MaterialColors.layer(opaque, this.overlayColor, safeElevation);
            // The accent is added only when there is some elevation and an accent color is set, at
            // a fixed alpha of 5.
            if (safeElevation > 0.0f && this.accentColor != 0) {
                overlayColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_SCALE), overlayColor);
            }
            // The caller's original alpha is restored on the composed color.
            return ColorUtils.setAlphaComponent(overlayColor, alpha);
        }
        return color;
    }
}
