/*
 * Click handler shared by three unrelated screens, and the action code decides how source and
 * target are cast. Code 0 shows a success toast from the toast debug page. Code 1 passes a
 * page-manager row click to the adapter's page listener. Any other code logs, closes the panel,
 * opens the selected file in the folder screen, and then updates the scanner's record for that
 * file.
 */
package app.debug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics2.TrackingHelper;
import app.measurement.FolderBinding;
import app.cache.BitmapCache;
import app.util.ListUtils;
import ads.request.StringDecoder;
import app.filewatch.FileScanner;
import app.pagesetting.PageManagerAdapter;
import app.pagemanager.PageSettingInvoker;
import app.pdffiles.FileItem;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import app.pdf.actions.DocumentOpener;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object source;
    public final Object target;

    /**
     * Source and target must match the action code. Code 0 needs a Context and a
     * DebugToastFragment, and code 1 needs a PageManagerAdapter.Holder and its PageManagerAdapter.
     * Other codes need a FolderInternalActivity and a FolderBinding, and a mismatch throws
     * ClassCastException when the click arrives.
     */
    public MultiClickListener(int action, Object source, Object target) {
        this.action = action;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object source = this.source;
        switch (this.action) {
            case 0:
                DebugToastFragment debugToastFragment = (DebugToastFragment) target;
                Context context = (Context) source;
                // The message is read from a string resource id written as a plain number.
                String string = debugToastFragment.getResources().getString(2131952566);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_savepdf_success);
                ToastUtil.showIconToastWithOffset(context, string, drawable, 0);
                return;
            case 1:
                RecyclerView.ViewHolder holder = (PageManagerAdapter.Holder) source;
                // The row's position is looked up in the adapter's items. When no entry comes
                // back, the click ends with no action.
                BitmapCache entry = ListUtils.getOrNull(holder.getAdapterPosition(), ((PageManagerAdapter) target).items);
                if (entry != null) {
                    PageSettingInvoker pageSettingInvoker = ((PageManagerAdapter) target).onPageClickListener;
                    if (pageSettingInvoker != null) {
                        // The position is read again from the holder when the listener is called,
                        // and nothing happens if no page listener is set.
                        pageSettingInvoker.invoke(entry, holder.getAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            default:
                FolderBinding folderBinding = (FolderBinding) target;
                FolderInternalActivity folderInternalActivity = (FolderInternalActivity) source;
                FileItem selected = folderInternalActivity.selectedFile;
                // Nothing happens unless the activity currently has a selected file.
                if (selected != null) {
                    // The logged state records whether the panel was open before closing it.
                    boolean panelVisible = ((LinearLayout) folderBinding.panel).getVisibility() == View.VISIBLE;
                    TrackingHelper.logEventWithState(folderInternalActivity, StringDecoder.decodeString("FnANbg==", "tlj28tKI"), panelVisible);
                    // The panel is closed before the document opens.
                    folderInternalActivity.closePanel();
                    DocumentOpener.open(folderInternalActivity, selected.path, selected, 0, StringDecoder.decodeString("N1J2TQtUGk8UUw==", "Knq9TULw"));
                    AtomicBoolean scanning = FileScanner.initialized;
                    FileScanner instance = FileScanner.InstanceHolder.instance;
                    // The scanner's own record for the path is updated, not the selected item. Its
                    // status becomes 1 and its timestamp becomes the current time in milliseconds,
                    // and it is saved with the application context. If the scanner has no record
                    // for the path, nothing is saved.
                    FileItem stored = instance.findByPath(selected.path);
                    if (stored != null) {
                        stored.status = 1;
                        stored.timestamp = System.currentTimeMillis();
                        instance.saveFileAsync(ReaderApplication.getAppContext(), stored);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
