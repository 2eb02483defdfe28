/*
 * Follows one VK native banner slot from request through display and click to close. VkSlotParser
 * turns the one-entry JSON list into an AdUnit. The slot is then requested through an AdOwnerRef
 * whose ViewCallback writes into two lists the test shares with it. Handing the loader a banner
 * must show exactly one view that holds the engine's bound ad view and makes it visible. A click
 * must count once on the owner's controller, and closeByUser must hide the view.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.AdData;
import ads.handle.AdOwnerRef;
import ads.sdk.banners.NativeBanner;
import ads.sdk.nativead.NativeAdLoader;
import ads.video.AdError;
import adunit.AdUnit;
import app.ads.vk.VkNativeBanner;
import app.ads.vk.VkSlotParser;
import app.callback2.ViewCallback;
import app.ixmeren.MultiClickListener;
import ua.DialogResult;

@RunWith(RobolectricTestRunner.class)
public class NativeAdEngineTest {

    /** The VK native banner slot's loader answers no fill; an answer with a banner makes the NativeAdEngine, which binds
     *  the slot's view, and a click through the app's click hub (MultiClickListener kind 5) reaches the slot. */
    @Test
    public void answeredBannerIsBoundByTheEngineAndItsClickReachesTheSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AdUnit> units = new ArrayList<>();
        VkSlotParser.parseAdList(units, "[\"vk-nbn-7\"]", null);
        // The callback fills these lists: shown gets each view showDialog hands over, and errors
        // gets each AdError that attach reports.
        final List<View> shown = new ArrayList<>();
        final List<AdError> errors = new ArrayList<>();
        AdOwnerRef owner = new AdOwnerRef(new ViewCallback() {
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
        VkNativeBanner slot = new VkNativeBanner();
        slot.request(activity, units.get(0), owner);
        // The request alone yields one error, before any banner is handed in.
        assertEquals(1, errors.size());

        NativeAdLoader loader = slot.getAdLoader();
        NativeBanner banner = new NativeBanner();
        banner.title = "Title";
        banner.description = "Text";
        // A default AdData goes along with a banner whose only content is the title and
        // description set above.
        loader.handleResult(new AdData(), banner);
        assertEquals(1, shown.size());
        NativeAdViewController controller = loader.engine.viewController;
        View bound = controller.adView.getAdView();
        // assertSame requires the shown view to be the very container the bound ad view sits in,
        // not an equal one.
        assertSame(shown.get(0), bound.getParent());
        assertEquals(View.VISIBLE, bound.getVisibility());

        new MultiClickListener(controller, 5).onClick(bound);
        assertEquals(1, owner.controller.clicks);

        loader.engine.closeByUser(activity);
        assertEquals(View.INVISIBLE, bound.getVisibility());
    }
}
