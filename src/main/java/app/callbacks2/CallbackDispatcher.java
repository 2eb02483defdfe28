package app.callbacks2;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.pdf.preview.MergeActionCallback;
import app.pdf.preview.ProtectedFileCallback;
import app.pdf.preview.SplitActionCallback;
import app.analytics2.TrackingHelper;
import appcheck.AppCheckImpl;
import util.tasks.TokenResult;
import app.cache.ConfigKeys;
import ui.popup.CallbackAdapter;
import app.dialog2.MoreToolsDialog;
import app.dialog2.PdfToImageDialog;
import com.google.firebase.FirebaseException;
import androidx.media3.common.util.ListenerSet;
import app.pdffiles.FileItem;
import androidx.media3.common.Player;
import ads.request.StringDecoder.AdHelpers;
import targetsupport.TaskPoster;
import listeners.ToolClickListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.my.target.f1_2;

import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/**
 * Single-object callback that implements several listener contracts around one source object.
 */
public final class CallbackDispatcher implements ListenerSet.Event, Continuation, com.my.target.b_2.b_3, f1_2.a_2,
        ToolClickListener {
    public final Object source;

    public CallbackDispatcher(Object source) {
        this.source = source;
    }

    @Override
    public void a(boolean state) {
        com.my.target.b_2 ad = (com.my.target.b_2) source;
        if (ad.b != null) {
            // The listener hears the ad loaded, once.
            TaskPoster.post(() -> {
                com.my.target.b_2.b_3 listener = ad.b;
                if (listener != null) {
                    listener.a(true);
                    ad.b = null;
                }
            });
        }
    }

    @Override
    public void b() {
        com.my.target.l0_2 presenter = ((com.my.target.l0_2.d_2) source).this$0;
        View view = presenter.n;
        if (view == null || presenter.i == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) presenter.n.getParent()).removeView(presenter.n);
            presenter.n.removeAllViews();
            presenter.n.setOnCloseListener(null);
            presenter.n = null;
            presenter.b(presenter.i);
            presenter.f("default");
        }
        com.my.target.k0_2.d_2 listener = presenter.k;
        if (listener != null) {
            com.my.target.A0_2.a_2 holder = listener.a.l;
            if (holder != null) {
                com.my.target.A0_2 controller = holder.a;
                com.my.target.A0_2.b_2 state = controller.c;
                state.f = false;
                if (state.a()) {
                    controller.f();
                }
            }
        }
    }

    @Override
    public void onToolClicked(int type, ConfigKeys item) {
        if (item == null) {
            return;
        }
        MoreToolsDialog moreTools = (MoreToolsDialog) source;
        PDFPreviewActivity activity = (PDFPreviewActivity) moreTools.host.target;
        if (activity.currentFile != null) {
            String label;
            switch (item.ordinal()) {
                case 2:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 11:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 12:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 15:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 16:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 20:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 21:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 22:
                    label = AdHelpers.decodeString("", "");
                    break;
                case 23:
                    label = AdHelpers.decodeString("", "");
                    break;
                default:
                    label = "";
                    break;
            }
            if (!TextUtils.isEmpty(label)) {
                TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), label);
            }
            boolean hasExtra = !TextUtils.isEmpty(activity.password);
            switch (item.ordinal()) {
                case 2:
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.currentFile != null) {
                        Dialog dialog = activity.exportDialog;
                        if (dialog == null || !dialog.isShowing()) {
                            activity.exportDialog = new PdfToImageDialog(activity, new CallbackAdapter(activity));
                            activity.exportDialog.show();
                            TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        }
                    }
                    break;
                case 11: {
                    FileItem file = activity.currentFile;
                    activity.actionStarted = true;
                    TrackingHelper.trackSession(activity, AdHelpers.decodeString("", ""));
                    activity.runAction(new ProtectedFileCallback(activity, true, hasExtra, file));
                    break;
                }
                case 12:
                    activity.openTool(AdHelpers.decodeString("", ""));
                    break;
                case 15: {
                    FileItem file = activity.currentFile;
                    String from = AdHelpers.decodeString("", "");
                    TrackingHelper.trackSession(activity, AdHelpers.decodeString("", ""));
                    activity.runAction(new MergeActionCallback(activity, hasExtra, file, from));
                    break;
                }
                case 16: {
                    FileItem file = activity.currentFile;
                    String from = AdHelpers.decodeString("", "");
                    TrackingHelper.trackSession(activity, AdHelpers.decodeString("", ""));
                    activity.runAction(new SplitActionCallback(activity, hasExtra, file, from));
                    break;
                }
                case 20:
                    activity.openTool(AdHelpers.decodeString("", ""));
                    break;
                case 21:
                    activity.openTool(AdHelpers.decodeString("", ""));
                    break;
                case 22:
                    activity.openTool(AdHelpers.decodeString("", ""));
                    break;
                case 23:
                    activity.startTool(AdHelpers.decodeString("", ""));
                    break;
                default:
                    break;
            }
        }
        moreTools.dismiss();
    }

    @Override
    public Object then(Task task) {
        AppCheckImpl appCheck = (AppCheckImpl) source;
        if (appCheck.hasValidToken()) {
            return Tasks.forResult(TokenResult.fromToken(appCheck.cachedToken));
        }
        FirebaseException error = new FirebaseException("No AppCheckProvider installed.");
        return Tasks.forResult(new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error));
    }

    @Override
    public void invoke(Object p) {
        ((Player.Listener) p).onCues((List) source);
    }
}
