package pdf.reader.pdfviewer.pdfeditor.ui.feature.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test
    public void debugModeSwitchIsKeptAndShownAgain() {
        DebugActivity.debugEnabled = false;
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        CompoundButton debugSwitch = controller.get().findViewById(R.id.debug_mode_switch);
        assertFalse(debugSwitch.isChecked());

        debugSwitch.performClick();
        assertTrue(DebugActivity.debugEnabled);

        controller.recreate();
        assertTrue(((CompoundButton) controller.get().findViewById(R.id.debug_mode_switch)).isChecked());

        ((CompoundButton) controller.get().findViewById(R.id.debug_mode_switch)).performClick();
        assertFalse(DebugActivity.debugEnabled);
    }
}
