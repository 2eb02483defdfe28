/*
 * Routes file-menu actions on the combined file-and-folder search screen for one item. Open,
 * rename, move, delete and shortcut changes are sent as handler messages, with the item in obj, so
 * the activity handles them on its looper. The share callback pins a shortcut, and the print
 * callback starts FolderInternalActivity. The favorite and lock callbacks branch on isPro: one
 * path loads the document with a password callback first, the other acts straight away.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import app.pdfviewer.DialogCallbackBase;

import ads.request.StringDecoder.AdHelpers;

import app.dialog2.FileMoreMenu;
import app.pdffiles.FileItem;
import pdfopen.PdfOpenManager;
import shortcut.PinShortcutHelper;

import pdf.text.layout.PdfReaderSupport;

import android.os.Message;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;

/**
 * 文件操作回调处理器
 */
public final class SearchFolderActionHandler implements FileMoreMenu.FileActionListener {
    public final PdfAndFolderSearchActivity activity;

    public SearchFolderActionHandler(PdfAndFolderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(FileItem item) {
        // The message comes from the handler's pool and is already targeted at it. what selects
        // the action and obj carries the item.
        Message message = activity.handler.obtainMessage();
        message.what = 9;
        message.obj = item;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onShare(FileItem item) {
        // The shortcut helper is built on first use and stored on the activity for reuse by later
        // calls.
        if (activity.shortcutHelper == null) {
            activity.shortcutHelper = new PinShortcutHelper(activity);
        }
        activity.shortcutHelper.pin(item.path, PdfAndFolderSearchActivity.getFileName(item.path));
    }

    @Override
    public void onRename(FileItem item) {
        Message message = activity.handler.obtainMessage();
        message.what = 3;
        message.obj = item;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onMove(FileItem item) {
        Message message = activity.handler.obtainMessage();
        message.what = 10;
        message.obj = item;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFavoriteChanged(final FileItem item, boolean isPro) {
        // With isPro, loadDocumentAsync supplies a password through the callback, and
        // PdfOpenManager opens the path with it. Otherwise the path is opened at once with a null
        // password.
        if (isPro) {
            activity.loadDocumentAsync(item, AdHelpers.decodeString("IHIGbnQ=", "IfPoTBH4"), new DialogCallbackBase(10) {
                @Override
                public void onPasswordEntered(String password, boolean cancelled) {
                    super.onPasswordEntered(password, cancelled);
                    PdfOpenManager.getInstance().execute(activity, activity.openSession, item.path, password, new PdfReaderSupport(activity));
                }
            });
        } else {
            PdfOpenManager.getInstance().execute(activity, activity.openSession, item.path, null, new PdfReaderSupport(activity));
        }
    }

    @Override
    public void onDelete(FileItem item) {
        Message message = activity.handler.obtainMessage();
        message.what = 4;
        message.obj = item;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onPrint(FileItem item) {
        FolderInternalActivity.Companion.start(2, activity, item.path, AdHelpers.decodeString("V2lcZQ==", "PzLtS6Cp"));
    }

    @Override
    public void onShortcutChanged(FileItem item, boolean isPro) {
        Message message = activity.handler.obtainMessage();
        message.what = 8;
        message.obj = item;
        // The boolean is encoded in arg1 as 1 for true and 0 for false, since Message fields are
        // ints.
        message.arg1 = isPro ? 1 : 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onLockChanged(final FileItem item, boolean isPro) {
        // Mirrors the favorite flow, but starts WPSConvertPreviewActivity with the entered
        // password. Without isPro, it uses the item's stored password.
        if (isPro) {
            activity.loadDocumentAsync(item, AdHelpers.decodeString("RDJw", "ZD367Q1W"), new DialogCallbackBase(10) {
                @Override
                public void onPasswordEntered(String password, boolean cancelled) {
                    super.onPasswordEntered(password, cancelled);
                    WPSConvertPreviewActivity.start(activity, item, password, true);
                }
            });
        } else {
            WPSConvertPreviewActivity.start(activity, item, item.getPassword(), true);
        }
    }
}
