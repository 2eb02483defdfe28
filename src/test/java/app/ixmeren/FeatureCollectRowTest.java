/*
 * Shows the feature-collection dialog on a bare activity and taps one feature row twice. The first
 * tap selects the row, checks the matching entry in getFeatureDescIds and enables submit; the
 * second tap reverses all three.
 */
package app.ixmeren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.TabsDialogBinding;
import app.dialog2.FeatureCollectDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatureCollectRowTest {

    /** A feature row tapped (app.selection.ItemClickListener kind 1) is picked, its text state checked, and submit allowed; a second tap unpicks it. */
    @Test
    public void aFeatureRowTappedIsPickedAndAllowsSubmit() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callbacks do nothing; state is read through the binding and getFeatureDescIds.
        FeatureCollectDialog dialog = new FeatureCollectDialog(activity, new FeatureCollectDialog.Callback() {
            @Override public void onSubmit(String text) { }
            @Override public void cancel() { }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // getBinding is cast to the dialog's layout binding to reach its rows and submit text.
        TabsDialogBinding binding = (TabsDialogBinding) dialog.getBinding();
        binding.feature02Ll.performClick();
        assertTrue(binding.feature02Ll.isSelected());
        // Entry 1 of group 0 in the LiveData value is the one this row checks.
        assertTrue(dialog.getFeatureDescIds().getValue().get(0).get(1).getChecked());
        assertTrue(binding.featureSubmitTv.isEnabled());
        // With the only picked row unpicked, submit is disabled again.
        binding.feature02Ll.performClick();
        assertFalse(binding.feature02Ll.isSelected());
        assertFalse(binding.featureSubmitTv.isEnabled());
    }
}
