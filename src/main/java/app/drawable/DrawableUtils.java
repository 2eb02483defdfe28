/*
 * Static helpers for drawables and outlines: stacking one drawable centered over another, tinting,
 * adding the checked state to a state set, reading a drawable's color as a ColorStateList, and
 * setting an outline path through whichever Outline method the running API level offers. The
 * methods share no state and can be called in any order.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.util.Arrays;

public final class DrawableUtils {
    /**
     * If either drawable is null, the other one is returned. Otherwise the result is a two-layer
     * LayerDrawable whose second layer is sized and centered over the background. A width or
     * height of -1 means use center's intrinsic size, and if that is also -1, the background's.
     */
    public static Drawable combineDrawables(Drawable background, Drawable center, int width, int height) {
        if (background == null) {
            return center;
        }
        if (center == null) {
            return background;
        }

        int finalWidth = width;
        if (finalWidth == -1) {
            finalWidth = center.getIntrinsicWidth();
            if (finalWidth == -1) {
                finalWidth = background.getIntrinsicWidth();
            }
        }
        int finalHeight = height;
        if (finalHeight == -1) {
            finalHeight = center.getIntrinsicHeight();
            if (finalHeight == -1) {
                finalHeight = background.getIntrinsicHeight();
            }
        }
        // When the requested box is larger than the background's intrinsic size in either
        // direction, it is shrunk to fit while keeping its aspect ratio. Example: 200x100 over a
        // 100x100 background gives scale 2.0 >= 1.0, so width becomes 100 and height 100 / 2 = 50.
        if (finalWidth > background.getIntrinsicWidth() || finalHeight > background.getIntrinsicHeight()) {
            float scale = ((float) finalWidth) / ((float) finalHeight);
            float backgroundScale = ((float) background.getIntrinsicWidth()) / ((float) background.getIntrinsicHeight());
            if (scale >= backgroundScale) {
                finalWidth = background.getIntrinsicWidth();
                finalHeight = (int) (((float) finalWidth) / scale);
            } else {
                finalHeight = background.getIntrinsicHeight();
                finalWidth = (int) (scale * ((float) finalHeight));
            }
        }
        LayerDrawable result = new LayerDrawable(new Drawable[]{background, center});
        result.setLayerSize(1, finalWidth, finalHeight);
        // Gravity 17 is Gravity.CENTER, so the second layer sits in the middle of the background.
        result.setLayerGravity(1, 17);
        return result;
    }

    /**
     * A null tint list returns the drawable untouched. Otherwise mutate() comes first so the tint
     * does not spread to other drawables sharing the same constant state. A null mode keeps the
     * drawable's current tint mode.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList != null) {
            drawable = drawable.mutate();
            drawable.setTintList(colorStateList);
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        return drawable;
    }

    /**
     * Scans up to the first 0 entry, treating it as a free slot. If state_checked appears before
     * it, the array is returned as is. Otherwise that slot is filled in a clone, and with no 0 at
     * all the array is copied one longer with state_checked at the end. Example: {a, 0} becomes
     * {a, checked} and {a} becomes {a, checked}. The input array is never written to.
     */
    public static int[] withCheckedState(int[] stateSet) {
        int i = 0;
        while (i < stateSet.length) {
            int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            }
            if (state != 0) {
                i++;
            } else {
                int[] mutableSet = stateSet.clone();
                mutableSet[i] = android.R.attr.state_checked;
                return mutableSet;
            }
        }
        int[] newSet = Arrays.copyOf(stateSet, stateSet.length + 1);
        newSet[stateSet.length] = android.R.attr.state_checked;
        return newSet;
    }

    /**
     * A ColorDrawable gives a single-color list. A ColorStateListDrawable gives its own list, but
     * only on Android Q and later. Anything else, null included, gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !(drawable instanceof ColorStateListDrawable)) {
            return null;
        }
        return ((ColorStateListDrawable) drawable).getColorStateList();
    }

    public static final class OutlineConvexPathApi29 {
        public static void setConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }


    public static final class OutlinePathApi30 {
        public static void setPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }

    /**
     * On R and later any path is set. On Q, a path that setConvexPath rejects with
     * IllegalArgumentException is dropped. Below Q, only paths whose isConvex returns true are
     * set, and other paths leave the outline as it was.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            OutlinePathApi30.setPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                OutlineConvexPathApi29.setConvexPath(outline, path);
            } catch (IllegalArgumentException ignoredException) {
                // Path not accepted; the outline is left unchanged.
            }
        } else if (path.isConvex()) {
            OutlineConvexPathApi29.setConvexPath(outline, path);
        }
    }
}
