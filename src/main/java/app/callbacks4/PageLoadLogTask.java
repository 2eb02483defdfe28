package app.callbacks4;

import ads.request.StringDecoder.LogBuilder;

import androidx.fragment.app.A_2;

import ads.request.StringDecoder.AdHelpers;
import app.binding.ActivityBinding;
import app.insets.ActivityExtKt;
import app.support.LogUtils2;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity;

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
        PageSettingFragment.FragmentLauncher companion = PageSettingFragment.Companion;
        PageSettingFragment page = this.fragment;
        BasePdfPasswordActivity activity = (BasePdfPasswordActivity) page.getHostActivity();
        // The task may run after the activity is gone; it does nothing unless the host is alive
        // and the page reports ready.
        if (activity != null && ActivityExtKt.isActivityAlive(activity) && page.isReady()) {
            // Elapsed wall-clock time since construction; for example a start of 1000 and a now of
            // 1350 gives 350.
            long duration = System.currentTimeMillis() - this.startTime;
            int size = page.pageList.size();
            StringBuilder append = new StringBuilder();
            LogBuilder.appendWithCount("CWEPZTplGSAabhg6IA==", "YKNsQ2LO", append, size);
            append.append(AdHelpers.decodeString("b3VKZU50OW09OiA=", "9gO9nPAn")).append(duration);
            LogUtils2.logTagged(PageSettingFragment.TAG, append.toString());
            A_2 supportFragmentManager = page.getSupportFragmentManager();
            // The fragment is added only after the ready check, and the button is enabled
            // afterwards.
            PageSettingFragment.FragmentLauncher.addFragment(supportFragmentManager, page);
            this.binding.button.setEnabled(true);
        }
    }
}
