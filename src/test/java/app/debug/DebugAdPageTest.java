package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.widget.EditText;

import com.google.android.gms.ads.internal.client.zzex;

import adstate.CacheState;
import app.core.AdInspectorCallback;
import app.ad.AppOpenAdManager;
import app.ad.InterstitialAdManager;
import app.rate.RatePrefsStore;
import app.support.IntSettingLoader;
import app.support.ThresholdConfig;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugAdPageTest {

    /** Opens the ad page's list and picks one ad; returns how many units then answered no fill. */
    private static long pick(DebugActivity debug, int item) {
        ShadowLog.clear();
        debug.findViewById(R.id.debug_ads_load_btn).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AdHolder").stream().filter(l -> l.msg.contains("onAdFailedToLoad")).count();
    }

    /** Each ad the debug ad page lists is asked for by its manager and answered with no fill. */
    @Test
    public void eachListedAdIsAskedForAndAnsweredNoFill() {
        AppOpenAdManager.instance = null;
        InterstitialAdManager.instance = null;
        app.ads2.InterstitialAdManager.instance = null;
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        RatePrefsStore.setIntPref(debug, 1, RatePrefsStore.KEY_COUNT); // the full-screen ad waits for one use
        debug.findViewById(R.id.debug_open_ads_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pick(debug, 0));
        assertEquals(CacheState.FAILED, AppOpenAdManager.getInstance().config);
        AppOpenAdManager.instance = null;
        assertEquals(1, pick(debug, 1)); // the second chain
        assertEquals(CacheState.FAILED, AppOpenAdManager.getInstance().config);
        assertTrue(pick(debug, 2) > 0);
        assertFalse(app.ads2.InterstitialAdManager.getInstance(debug).loading);
        pick(debug, 3); // its chain is read under a hidden key: no units, so no fill at once
        assertEquals(CacheState.FAILED, InterstitialAdManager.getInstance().config);
    }

    /**
     * The ad page's number fields, each kept by its Save (ViewActionListener kind 15, PdfActionClickListener kind 16,
     * ClickHandler kind 17, listeners2.ClickListener kind 16, ActionClickListener kind 9); Default puts the default
     * back in the first field (ClickDispatcher2 kind 14); a field that is no number is saved as its default.
     */
    @Test
    public void eachNumberFieldsSaveKeepsItsThresholdAndDefaultPutsTheDefaultBack() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.debug_open_ads_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[][] fields = {{R.id.debug_ads_first_et, R.id.debug_ads_first_ok_btn}, {R.id.debug_ads_scroll_et, R.id.debug_ads_scroll_ok_btn},
                {R.id.debug_ads_pref_et, R.id.debug_ads_pref_ok_btn}, {R.id.debug_ads_current_et, R.id.debug_ads_current_ok_btn},
                {R.id.debug_ads_second_et, R.id.debug_ads_second_ok_btn}};
        ThresholdConfig[] types = {ThresholdConfig.FIRST, ThresholdConfig.scrollPanelThreshold, ThresholdConfig.thresholdPref,
                ThresholdConfig.CURRENT, ThresholdConfig.SECOND};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) debug.findViewById(fields[i][0])).setText(String.valueOf(40 + i));
            debug.findViewById(fields[i][1]).performClick();
            assertEquals(40 + i, IntSettingLoader.readIntSetting(types[i]));
        }
        ((EditText) debug.findViewById(R.id.debug_ads_scroll_et)).setText("many");
        debug.findViewById(R.id.debug_ads_scroll_ok_btn).performClick();
        assertEquals(0, IntSettingLoader.readIntSetting(ThresholdConfig.scrollPanelThreshold));
        assertEquals("0", ((EditText) debug.findViewById(R.id.debug_ads_scroll_et)).getText().toString());

        debug.findViewById(R.id.debug_ads_first_reset_btn).performClick();
        assertEquals("0", ((EditText) debug.findViewById(R.id.debug_ads_first_et)).getText().toString());
    }

    /** The ad inspector can't open in the SDK (ActionClickListener2 kind 9): the tap logs it and the debug screen stays. */
    @Test
    public void adInspectorThatCantOpenIsLoggedAndTheScreenStays() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.debug_open_ads_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        debug.findViewById(R.id.debug_ads_inspector_btn).performClick();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("Unable to open the ad inspector.")));
        assertEquals(13, ((AdInspectorCallback) zzex.c().j).getKind());
        assertFalse(debug.isFinishing());
    }
}
