/*
 * Adapts one stored object to several callback interfaces, with each method casting target to the
 * type it needs. That object may be a TaggedDelegate wrapping a MeasuredValue or an
 * AttributeTable, a String, a SplitPdfActivity or a BaseTransientBottomBar. Only methods matching
 * the object supplied may be called; any other throws ClassCastException.
 */
package app.split;

import app.measurement.MeasuredValue;

import app.callbacks3.ResultMapper;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import app.action.ActionTarget;

import ui.popup.TaggedDelegate;

import pdf.page.ShapeProvider;

import app.ui3.BaseActivity;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

import app.attrs.AttributeSource;
import app.attrs.AttributeKey;
import app.attrs.AttributeTable;

public class SplitTargetWrapper implements ShapeProvider, OnApplyWindowInsetsListener, ActionTarget {
    public final Object target;

    @Override
    public Object getValue() {
        // Boxes the value field of the MeasuredValue held inside the TaggedDelegate.
        return MeasuredValue.box(((MeasuredValue) ((TaggedDelegate) target).target).value);
    }

    @Override
    public AttributeSource getShape() {
        return (AttributeTable) ((TaggedDelegate) target).target;
    }

    public String asString() {
        return (String) target;
    }

    public void openSplitScreen() {
        BaseActivity activity = (SplitPdfActivity) target;
        String tag = BaseActivity.TAG;
        // Submits a ResultMapper built with argument 0 to the activity.
        activity.submit(new ResultMapper(0));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Copies the left, top and right insets into the bar's fields n, o and p and calls i() on
        // it. The insets are returned unchanged rather than consumed.
        int leftInset = insets.getLeftInset();
        BaseTransientBottomBar bar = (BaseTransientBottomBar) target;
        bar.n = leftInset;
        bar.o = insets.getTopInset();
        bar.p = insets.getRightInset();
        bar.i();

        return insets;
    }

    public SplitTargetWrapper(AttributeTable source, AttributeKey builder) {
        // Wraps source under tag 9 so getShape returns it. Then it writes PRIMARY from DEFAULT's
        // name and SECONDARY from builder's name, each passed through normalize, or null when that
        // name is null.
        this.target = new TaggedDelegate(source, 9);
        AttributeKey firstKey = AttributeKey.PRIMARY;
        String firstValue = AttributeKey.DEFAULT.name;
        String nextRowValue = firstValue != null ? AttributeKey.normalize(firstValue) : null;
        source.put(firstKey, nextRowValue);
        AttributeKey secondKey = AttributeKey.SECONDARY;
        String secondValue = builder.name;
        String nextRowValue2 = secondValue != null ? AttributeKey.normalize(secondValue) : null;
        source.put(secondKey, nextRowValue2);
    }

    public SplitTargetWrapper(Object obj) {
        this.target = obj;
    }
}
