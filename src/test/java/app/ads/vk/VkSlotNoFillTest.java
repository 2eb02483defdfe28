/*
 * Checks that VkSlotParser turns VK slot strings into ad units, and that BannerAdLoader, fed those
 * units through a Queue2, ends with one no-fill error and no view shown. The ViewCallback only
 * records what it is given: views passed to showDialog and errors passed to attach, while dismiss
 * does nothing.
 */
package app.ads.vk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.video.AdError;
import adqueue.Queue2;
import adunit.AdUnit;
import app.callback2.ViewCallback;
import loader.BannerAdLoader;
import ua.DialogResult;

@RunWith(RobolectricTestRunner.class)
public class VkSlotNoFillTest {

    /** VK slots of the config become units of their VK ad classes; the banner loader asks each in turn and myTarget's stand-in answers no fill. */
    @Test
    public void vkSlotsAreAskedInOrderAndEndWithNoFill() {
        ArrayList<AdUnit> units = new ArrayList<>();
        // Two of the four entries become units: "bad" and the slot with no id after its prefix are
        // left out. The first unit, from "vk-nb-12", carries id "12" and the class name held in
        // ClassNames.tertiaryComponentName.
        VkSlotParser.parseAdList(units, "[\"vk-nb-12\", \"bad\", \"vk-n-\", \"vk-b-34\"]", null);
        assertEquals(2, units.size());
        assertEquals(ClassNames.tertiaryComponentName, units.get(0).className);
        assertEquals("12", units.get(0).config.id);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AdError> errors = new ArrayList<>();
        final List<View> shown = new ArrayList<>();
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
        // Both parsed units are queued before load is called.
        queue.addAll(units);
        new BannerAdLoader().load(activity, queue);
        assertTrue(shown.isEmpty());
        assertEquals(1, errors.size());
        // The error's own message is passed as the assertion message, so a mismatch prints the
        // text that arrived.
        assertTrue(errors.get(0).message, errors.get(0).message.startsWith("VKBanner:onNoAd errorCode:"));
    }
}
