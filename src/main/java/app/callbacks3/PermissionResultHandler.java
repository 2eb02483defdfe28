package app.callbacks3;

import androidx.fragment.app.FragmentActivity;
import app.dialog2.PermissionDialog2;
import app.pdfviewer.ViewUtils;
import app.split2.ToolsFragment;
import app.support.ActivityWaiter;
import app.support.AppIntents;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class PermissionResultHandler implements PermissionDialog2.ResultCallback {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public PermissionResultHandler(Object target, boolean flag, int value) {
        this.kind = value;
        this.target = target;
        this.flag = flag;
    }

    @Override // app.dialog2.PermissionDialog2.ResultCallback
    public final void onResult(boolean accepted) {
        switch (this.kind) {
            case 0:
                int requestCode = MyFeedbackActivity.requestCode;
                MyFeedbackActivity this$0 = (MyFeedbackActivity) target;
                boolean openAppStoreDirectly = this.flag;
                if (accepted && ViewUtils.isActivityAlive(this$0)) {
                    if (openAppStoreDirectly) {
                        AppIntents.rateApp(this$0);
                        if (this$0.activityWaiter == null) {
                            this$0.activityWaiter = new ActivityWaiter(this$0, MyFeedbackActivity.class);
                        }
                        ActivityWaiter activityWaiter = this$0.activityWaiter;
                        if (activityWaiter != null) {
                            activityWaiter.waitForCreate();
                            return;
                        }
                        return;
                    }
                    this$0.showFeedbackForm();
                    return;
                }
                return;
            default:
                String tag = ToolsFragment.TAG;
                ToolsFragment this$02 = (ToolsFragment) target;
                boolean openAppStoreDirectly2 = this.flag;
                if (accepted) {
                    FragmentActivity activity = this$02.getActivity();
                    if (ViewUtils.isActivityAlive(activity)) {
                        if (openAppStoreDirectly2) {
                            this$02.setPendingAction(2);
                            AppIntents.rateApp(activity);
                            if (this$02.getAdController() == null) {
                                this$02.setAdController(new ActivityWaiter(activity, PdfReaderHomeActivity.class));
                            }
                            this$02.getAdController().waitForResume();
                            return;
                        }
                        this$02.setPendingAction(1);
                        this$02.ensurePermissions();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
