/*
 * Checks the order of precedence in readIntSetting for the storage threshold. The default is used
 * when nothing is stored and also when the stored string is not a number. A stored numeric string
 * such as 350 overrides the default, and a value saved with ReaderSettings.putInt2 overrides both.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data2.ReaderSettings;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class IntSettingLoaderTest {
    @Test
    public void debugValueWinsOverRemoteValueWhichWinsOverDefault() {
        Context context = RuntimeEnvironment.getApplication();
        ThresholdConfig config = ThresholdConfig.storageThreshold;
        assertEquals(config.defaultValue, IntSettingLoader.readIntSetting(config));

        PrefsHelper.getPrefs(context).edit().putString(config.key, "not a number").commit();
        // A value that fails to parse falls back to the default instead of throwing.
        assertEquals(config.defaultValue, IntSettingLoader.readIntSetting(config));

        PrefsHelper.getPrefs(context).edit().putString(config.key, "350").commit();
        assertEquals(350, IntSettingLoader.readIntSetting(config));

        // what the debug screen's number field saves (PrefBindingBase.bindNumberField)
        ReaderSettings.INSTANCE.putInt2(42, config.key);
        // 42 wins even though the string "350" written above was never removed.
        assertEquals(42, IntSettingLoader.readIntSetting(config));
    }
}
