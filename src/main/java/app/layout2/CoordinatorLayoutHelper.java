/*
 * Records where a coordinator layout's styled attribute values came from, using the app's
 * CoordinatorLayout widget style as the default style resource.
 */
package app.layout2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class CoordinatorLayoutHelper {
    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 as the default style attribute, so only the fixed style resource is recorded as
        // the default source.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }
}
