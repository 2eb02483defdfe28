package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.video.AdError;
import ads.video.AdRequestConfig;
import ads.video.AdSlotConfig;

@RunWith(RobolectricTestRunner.class)
public class ItemBindingTest {
    private static final String WRAPPER = "<?xml version=\"1.0\"?><VAST version=\"3.0\"><Ad><Wrapper>"
            + "<Impression><![CDATA[https://example.com/imp]]></Impression>"
            + "<VASTAdTagURI><![CDATA[https://example.com/next.xml]]></VASTAdTagURI></Wrapper></Ad></VAST>";

    /** The interstitial's answer goes through ItemBinding: a VAST wrapper queues the wrapped request one redirect
     *  further, with the wrapper's impression link; no banner is read, so the load answers no fill. */
    @Test
    public void interstitialAnswerWithWrapperQueuesTheWrappedRequest() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        Y8.b_2 interstitial = new Y8.b_2(42, context);
        interstitial.f(new Y8.b_2.a_2() {
            public void onLoad(Y8.b_2 ad) { heard.add("load"); }
            public void onDisplay(Y8.b_2 ad) { }
            public void onDismiss(Y8.b_2 ad) { }
            public void onVideoCompleted(Y8.b_2 ad) { }
            public void onClick(Y8.b_2 ad) { }
            public void onNoAd(b9.c_2 error, Y8.b_2 ad) { heard.add("noAd"); }
            public void onFailedToShow(Y8.b_2 ad) { }
        });
        interstitial.handleAnswer(WRAPPER);
        assertEquals(1, interstitial.requestConfig.children.size());
        AdRequestConfig next = interstitial.requestConfig.children.get(0);
        assertEquals("https://example.com/next.xml", next.url);
        assertEquals(1, next.redirectCount);
        assertEquals(1, next.statHolder.stats.size());
        assertEquals("[noAd]", heard.toString());
    }

    /** At five redirects a wrapper is skipped whole: no request is queued and the answer is an empty VAST. */
    @Test
    public void fifthRedirectIsRefused() {
        AdRequestConfig config = new AdRequestConfig();
        config.redirectCount = 5;
        AdSlotConfig slot = new AdSlotConfig();
        slot.format = "fullscreen";
        final List<AdError> errors = new ArrayList<>();
        new ItemBinding().parseBannerSection(WRAPPER, config, null, slot, null, null, new ArrayList(), errors::add,
                RuntimeEnvironment.getApplication());
        assertTrue(config.children.isEmpty());
        assertEquals(AdError.EMPTY_VAST, errors.get(0));
    }

    /** An Error element before the Ad is passed over, and the Ad after it is still read. */
    @Test
    public void adAfterAnErrorElementIsRead() {
        AdRequestConfig config = new AdRequestConfig();
        AdSlotConfig slot = new AdSlotConfig();
        slot.format = "fullscreen";
        String vast = WRAPPER.replace("<Ad>", "<Error><![CDATA[https://example.com/error]]></Error><Ad>");
        new ItemBinding().parseBannerSection(vast, config, null, slot, null, null, new ArrayList(), error -> { },
                RuntimeEnvironment.getApplication());
        assertEquals(1, config.children.size());
    }
}
