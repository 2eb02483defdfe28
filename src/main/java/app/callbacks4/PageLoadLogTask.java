/*
 * Waits for a page-settings fragment to finish loading, then logs how many pages it has and the
 * time since a start stamp taken at construction. It then removes the fragment through its parent
 * fragment manager and re-enables the confirm button in the captured binding. It does all of this
 * only if the fragment's activity is still alive and the fragment is still added.
 */
package app.callbacks4;

import ads.request.StringDecoder.LogBuilder;

import androidx.fragment.app.FragmentManager;

import ads.request.StringDecoder.AdHelpers;
import app.binding.ActivityBinding;
import app.insets.ActivityExtKt;
import app.support.LogUtils2;

public final class PageLoadLogTask implements Runnable {
    public final PageSettingFragment fragment;
    public final long startTime;
    public final ActivityBinding binding;

    public PageLoadLogTask(PageSettingFragment fragment, long cur, ActivityBinding express) {
        this.fragment = fragment;
        this.startTime = cur;
        this.binding = express;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageSettingFragment.Companion companion = PageSettingFragment.Companion;
        PageSettingFragment page = this.fragment;
        android.app.Activity activity = page.getActivity();
        // All three checks must pass: getActivity is null once the fragment is detached, and
        // getParentFragmentManager throws when the fragment is not associated with a manager, so a
        // stale run does nothing.
        if (activity != null && ActivityExtKt.isActivityAlive(activity) && page.isAdded()) {
            // Wall-clock milliseconds since construction, e.g. a start of 1000 and a current time
            // of 1450 give 450.
            long duration = System.currentTimeMillis() - this.startTime;
            int size = page.getPageList().size();
            StringBuilder append = new StringBuilder();
            LogBuilder.appendWithCount("CWEPZTplGSAabhg6IA==", "YKNsQ2LO", append, size);
            append.append(AdHelpers.decodeString("b3VKZU50OW09OiA=", "9gO9nPAn")).append(duration);
            LogUtils2.logTagged(PageSettingFragment.Companion.getTAG(), append.toString());
            FragmentManager supportFragmentManager = page.getParentFragmentManager();
            // The panel closes, then its confirm button is enabled again.
            PageSettingFragment.Companion.removeFragment(supportFragmentManager, page);
            this.binding.pageSettingTvConfirm.setEnabled(true);
        }
    }
}
