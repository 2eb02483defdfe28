package app.callbacks3;

import android.view.View;
import android.widget.LinearLayout;

import com.inmobi.media.e2_2;

import app.binding.ImageAdjustBinding;
import app.model.PageMode;
import app.operate.OperatePanel;

import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

public final class ImageAdjustRunnable implements Runnable {
    public final int action;
    public final Object activity;

    public final int index;

    public ImageAdjustRunnable(int value, int actionType, Object activity) {
        this.action = actionType;
        this.activity = activity;
        this.index = value;
    }

    @Override
    public final void run() {
        int position;

        switch (action) {
            case 0:
                ImageAdjustActivity act;
                act = (ImageAdjustActivity) activity;
                if (!(act.currentTab != 3 && act.getViewModel().getPageMode() != PageMode.PAGED)) {
                    ImageAdjustBinding binding;
                    if ((binding = act.applyAllBinding) != null) {
                        ((LinearLayout) binding.container).setVisibility(act.getViewModel().getPages().size() > 1 ? View.VISIBLE : View.GONE);
                    }
                }
                if (!act.getBinding().viewPager.isFakeDragging() && (position = index) >= 0 && position < act.getPageAdapter().getItemCount()) {
                    act.getBinding().viewPager.setCurrentItem(position, false);
                    if (position == 0) {
                        // The adjustments follow the page.
                        act.getBinding().viewPager.post(act::applyAdjustments);
                    }
                }
                return;
            case 1:
                e2_2 e2 = (e2_2) activity;
                int pos = index;
                e2_2.a(e2, pos);
                return;
            default:
                OperatePanel operatePanel = (OperatePanel) activity;
                position = index;

                operatePanel.playDoneAnimation(false);
                operatePanel.showStepState(position, false);
                return;
        }
    }
}
