/*
 * Runs BannerAdLoader twice over a queue holding one InmobiNativeBanner unit, once with an account
 * id and once without, and records the views and errors that the queue's callback receives.
 */
package ads.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.extras.AdExtras;
import ads.video.AdError;
import adqueue.Queue2;
import adunit.AdUnit;
import app.callback2.ViewCallback;
import loader.BannerAdLoader;
import ua.DialogResult;

@RunWith(RobolectricTestRunner.class)
public class InmobiNativeNoFillTest {

    /** A unit naming the InMobi native card is asked by the banner loader: the card starts InMobi for its account, whose stand-in fails to start, so the owner hears the failure and no view. */
    @Test
    public void inmobiNativeUnitEndsInInitFailure() {
        // Only the first extras carry an account_id in their bundle; the second have none, which
        // is the case the second error names.
        AdExtras card = new AdExtras("123");
        card.bundle.putString("account_id", "acc");
        AdExtras noAccount = new AdExtras("456");
        List<AdError> errors = new ArrayList<>();
        List<View> shown = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pass builds its own unit list and queue, so the results are recorded in order, with
        // the account-carrying unit first.
        for (AdExtras extras : new AdExtras[] {card, noAccount}) {
            ArrayList<AdUnit> units = new ArrayList<>();
            // The unit names its card by the class name of InmobiNativeBanner.
            units.add(new AdUnit(InmobiNativeBanner.class.getName(), "in-n", extras));
            Queue2 queue = new Queue2(new ViewCallback() {
                @Override
                public void showDialog(Context context, View view, DialogResult result) {
                    shown.add(view);
                }

                @Override
                public void attach(AdError adError) {
                    errors.add(adError);
                }

                @Override
                public void dismiss() {
                }
            });
            queue.addAll(units);
            new BannerAdLoader().load(activity, queue);
            // The loader answers through the main looper, so idling it after each load delivers
            // that pass's result before the next pass starts.
            ShadowLooper.idleMainLooper();
        }
        // Neither pass produced a view, and each produced exactly one error, in the order the
        // extras were tried.
        assertTrue(shown.isEmpty());
        assertEquals(2, errors.size());
        assertEquals("InmobiNativeCard: init failed", errors.get(0).message);
        assertEquals("InmobiNativeCard: accountId is empty", errors.get(1).message);
    }
}
