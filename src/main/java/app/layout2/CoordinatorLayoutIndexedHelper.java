/*
 * Records a coordinator layout's styled attribute data with a caller-chosen default style
 * attribute and no default style resource.
 */
package app.layout2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutIndexedHelper {
    public static void saveStyleableAttributesIndexed(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The default style resource is 0, so only defStyleAttr is recorded as a default source.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }
}
