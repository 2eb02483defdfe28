/*
 * Gives load and request empty bodies, so subclasses need only implement getAdId.
 */
package ads.base;

import android.app.Activity;

import adunit.AdUnit;

public abstract class NativeAd extends AdTracker {
    @Override
    public void load(Activity activity) {
    }

    @Override
    public void request(Activity context, AdUnit unit, Callback callback) {
    }
}
