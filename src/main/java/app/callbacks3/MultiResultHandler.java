package app.callbacks3;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import ads.request.StringDecoder;
import app.analytics2.TrackingHelper;
import app.crash.CrashReport;
import app.crash.CrashReporter;
import decrypt.FileEntry;
import app.insets.PermissionExtKt;
import app.model2.PreviewSettings;
import app.pdffiles.FileItem;
import app.data.PdfHelper;
import app.pdfviewer.ViewUtils;
import permissions.PermissionRequester;
import androidx.activity.result.ActivityResultCallback;
import app.split2.ToolsFragment;
import app.support.SystemUtils;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

public final class MultiResultHandler implements DecryptTask.DecryptListener, Continuation, ActivityResultCallback<Map<String, Boolean>> {
    public final Object target;

    public MultiResultHandler(final Object target) {
        this.target = target;
    }

    @Override // pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener
    public final void onDecrypted(ArrayList entries) {
        boolean coldStart = PdfReaderHomeActivity.isColdStart;
        PdfReaderHomeActivity this$0 = (PdfReaderHomeActivity) target;
        if (!entries.isEmpty()) {
            TrackingHelper.logInternal(this$0, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
            SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
            FileItem selected = (FileItem) this$0.viewModel.getSelectedFiles().get(0);
            FileItem copy = PdfHelper.copyWithPath(((FileEntry) entries.get(0)).path, selected);
            String decodeString = StringDecoder.decodeString("", "");
            companion.getClass();
            SplitPdfActivity.Companion.start(this$0, copy, decodeString);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((CrashReporter) target).getClass();
        boolean success;
        if (task.isSuccessful()) {
            CrashReport report = (CrashReport) task.getResult();
            report.getClass();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
            success = true;
        } else {
            task.getException();
            success = false;
        }
        return success;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Map<String, Boolean> obj) {
        Map<String, Boolean> result = (Map) obj;
        ToolsFragment toolsFragment = (ToolsFragment) target;
        Handler handler = toolsFragment.getMainHandler();
        if (handler != null) {
            handler.removeCallbacks(toolsFragment.getDelayedTask());
        }
        // An empty or missing result counts as granted
        boolean allGranted = true;
        if (result != null && !result.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!entry.getValue().booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        FragmentActivity activity = toolsFragment.getActivity();
        if (ViewUtils.isActivityAlive(activity)) {
            if (!allGranted && !PermissionExtKt.hasAllMediaPermissions(activity)) {
                if (PermissionRequester.shouldShowRationale(StringDecoder.decodeString("", ""), activity)) {
                    toolsFragment.showTipDialog(false);
                    return;
                } else {
                    toolsFragment.showTipDialog(true);
                    return;
                }
            }
            if (SystemUtils.isAndroid13OrLater()) {
                if (PermissionExtKt.hasNotificationPermission(activity)) {
                    toolsFragment.recordPendingAction();
                } else if (PermissionExtKt.hasExtraMediaPermission(activity)) {
                    Context context = toolsFragment.getContext();
                    String value = StringDecoder.decodeString("", "");
                    String tag = TrackingHelper.PREFS_NAME;
                    TrackingHelper.logIfValid(context, StringDecoder.decodeString("", ""), value);
                    int count = PreviewSettings.getInstance(activity).pageCount;
                    if (count < 2) {
                        PreviewSettings.getInstance(activity).pageCount = count + 1;
                        PreviewSettings.getInstance(activity).saveSettings(activity);
                    }
                }
            }
            toolsFragment.openImgToPdfChooser();
        }
    }
}
