package app.print;

import android.view.View;

import app.billing.coroutines.FileAccessChecker;
import app.analytics2.TrackingHelper;
import app.dialog2.FileMoreMenu;
import app.dialog2.MoreMenuDialog;
import app.files.FileNameUtils;
import app.pdf.loader.FileMode;
import app.pdffiles.FileItem;
import adjust.preview.DelegatingCallback;
import ads.request.StringDecoder;
import app.support.DebouncedClickListener;
import app.support.DialogUtils;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchResultListener;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SearchActionHandler;

public final class SearchOpenClickListener extends DebouncedClickListener {

    public final SearchResultAdapter adapter;
    public final FileItem       item;

    public SearchOpenClickListener(SearchResultAdapter adapter, FileItem fileItem) {
        super(0);
        this.adapter = adapter;
        this.item = fileItem;
    }

    @Override
    public final void onSafeClick(View v) {
        SearchResultAdapter resultAdapter = this.adapter;
        if (resultAdapter.listener != null) {
            if (FileAccessChecker.canAccess(resultAdapter.context, this.item)) {
                PdfSearchActivity listener = resultAdapter.listener;
                listener.getClass();
                if (FileNameUtils.hasFileMode(item.path)) {
                    FileMode fileMode = FileNameUtils.getFileMode(item.path);
                    FileMoreMenu moreMenu = new FileMoreMenu(listener, item, fileMode, 9, PdfSearchActivity.SOURCE, new SearchActionHandler(listener));
                    listener.fileMoreMenu = moreMenu;
                    moreMenu.listener = new DelegatingCallback(listener, item);
                    if (!moreMenu.isShowing()) {
                        DialogUtils.hideKeyboard(listener, listener.searchInput);
                        listener.prepareForDialog(listener);
                        listener.fileMoreMenu.show();
                        TrackingHelper.logInternal(listener, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), PdfSearchActivity.fileTypeOf(item.path));
                    }
                } else {
                    listener.moreMenuDialog = new MoreMenuDialog(listener, item, PdfSearchActivity.SOURCE, new PdfSearchResultListener(listener), 9);
                    if (!listener.moreMenuDialog.isShowing()) {
                        DialogUtils.hideKeyboard(listener, listener.searchInput);
                        listener.prepareForDialog(listener);
                        listener.moreMenuDialog.show();
                        TrackingHelper.logInternal(listener, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), PdfSearchActivity.fileTypeOf(item.path));
                    }
                }
            }
        }
    }
}
