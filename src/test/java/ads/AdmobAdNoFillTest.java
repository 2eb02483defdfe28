/*
 * Runs one banner request through to its error under Robolectric, recording each error that the
 * owner's callback receives.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.handle.AdOwnerRef;
import ads.video.AdError;
import app.callback2.BaseCallback;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdNoFillTest {

    /** After a good init the banner unit is asked; AdMob's stand-in answers no fill and ContextAdListener hands it to the owner. */
    @Test
    public void initDoneLoadsTheBannerAndItsNoFillReachesTheOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AdError> errors = new ArrayList<>();
        // Errors go into a list so the test can count them; dismiss stays empty because only
        // failures are checked.
        AdOwnerRef owner = new AdOwnerRef(new BaseCallback() {
            @Override
            public void attach(AdError adError) {
                errors.add(adError);
            }

            @Override
            public void dismiss() {
            }
        });
        new BooleanUiDispatcherThree(activity, new AdRequestState("unit-1"), owner).onResult(true);
        // The answer comes back through the main looper, so errors stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        // The message is also the assertion text, so a different error shows itself when the check
        // fails; only the prefix with error code 3 is fixed.
        assertTrue(errors.get(0).message, errors.get(0).message.startsWith("AdmobBanner:onAdFailedToLoad errorCode:3"));
    }
}
