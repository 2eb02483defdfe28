/*
 * Tests BaseBottomSheetDialog through a minimal subclass that inflates the rename layout, binds
 * nothing and takes its expandable flag from the constructor. A sheet must open expanded, with a
 * peek height equal to its content's measured height. It must close on a root tap only when
 * expandable, and close on back only after setCancelable(true).
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.binding.RenameBinding;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomSheetDialogTest {

    /**
     * isExpandable is the only behaviour the subclass varies; the empty bindViews leaves the
     * layout's views without handlers.
     */
    static class Sheet extends BaseBottomSheetDialog<RenameBinding> {
        final boolean expandable;

        Sheet(Activity activity, boolean expandable) {
            super(activity);
            this.expandable = expandable;
        }

        @Override
        public RenameBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
            return RenameBinding.inflate(inflater, parent, false);
        }

        @Override
        public void bindViews() {
        }

        @Override
        public boolean isExpandable() {
            return expandable;
        }
    }

    /**
     * Hosts the sheet on a set-up AppCompatActivity, then idles the looper so show() and the
     * behaviour's state have settled before any checks.
     */
    static Sheet show(boolean expandable) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Sheet sheet = new Sheet(activity, expandable);
        sheet.show();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    /** A sheet opens expanded; a tap outside it closes it only when it is expandable. */
    @Test
    public void opensExpandedAndClosesOnAnOutsideTapOnlyWhenExpandable() {
        Sheet fixed = show(false);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fixed.getBehavior().getState());
        // Neither the root nor the container frame closes a sheet that is not expandable.
        fixed.rootLayout.performClick();
        assertTrue(fixed.isShowing());
        fixed.containerFrame.performClick();
        assertTrue(fixed.isShowing());

        Sheet expandable = show(true);
        // The same root tap dismisses an expandable sheet.
        expandable.rootLayout.performClick();
        assertFalse(expandable.isShowing());
    }

    /** Back closes a sheet only when it is cancelable (not by default, yes after setCancelable(true)). */
    @Test
    public void backClosesOnlyACancelableSheet() {
        Sheet sheet = show(false);
        // Back is sent through the sheet's own dispatcher; a new sheet is not cancelable, so it
        // stays open.
        sheet.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.isShowing());

        sheet.setCancelable(true);
        sheet.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
    }

    /** The sheet peeks at its content's measured height (dialog3.LayoutChangeListener kind 0). */
    @Test
    public void peeksAtTheContentHeight() {
        Sheet sheet = show(false);
        int height = sheet.getBinding().getRoot().getMeasuredHeight();
        // A zero height would make the equality below pass trivially, so a positive measured
        // height is required first.
        assertTrue(height > 0);
        assertEquals(height, sheet.getBehavior().getPeekHeight());
    }
}
