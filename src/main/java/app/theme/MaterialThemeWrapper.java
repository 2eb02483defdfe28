/*
 * Reads materialThemeOverlay from the view's attributes and default style, and when it names a
 * resource builds a ContextThemeWrapper over that overlay. Styles named by the caller's extra
 * attributes are applied on top of it. The view's own theme attribute is applied last, so it
 * overrides both the overlay and those styles.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import pdf.reader.pdfviewer.pdfeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in a ContextThemeWrapper when the view's style names a theme overlay; otherwise
 * returns the context unchanged.
 */
public final class MaterialThemeWrapper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Same as wrapWithOverlay with no extra theme attributes.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithOverlay(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] themeAttrs) {
        int[] overlayIds = {0};

        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        overlayIds[0] = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        int overlayId = overlayIds[0];
        boolean hasOverlay = overlayId != 0;
        // Skips rewrapping when the context is already a ContextThemeWrapper with this same overlay, so
        // repeated calls do not stack wrappers.
        if (
                !((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayId) &&
                        hasOverlay
        ) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayId);
            // The styles are resolved from the original context and applied with force set to
            // true, so they override the overlay's values; zero ids are skipped.
            int length = themeAttrs.length;
            int[] styleIds = new int[length];
            if (themeAttrs.length > 0) {
                TypedArray attrArray = context.obtainStyledAttributes(attributeSet, themeAttrs, defStyleAttr, defStyleRes);
                for (int i = 0; i < themeAttrs.length; i++) {
                    styleIds[i] = attrArray.getResourceId(i, 0);
                }
                attrArray.recycle();
            }
            for (int i = 0; i < length; i++) {
                int styleId = styleIds[i];
                if (styleId != 0) {
                    themedContext.getTheme().applyStyle(styleId, true);
                }
            }
            TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int androidTheme = themeArray.getResourceId(0, 0);
            int appTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // android:theme takes precedence over the app theme attribute, and a value of zero for
            // both leaves the theme as it is.
            int themeId = androidTheme != 0 ? androidTheme : appTheme;
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
