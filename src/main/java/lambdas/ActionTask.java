/*
 * A single Runnable type that uses its kind field to choose one of eight actions: the explicit
 * kinds 0 through 6 and a default branch. Each action reads target, arg1 and arg2 as the types it
 * expects. A wrong pairing of kind and argument types fails with a ClassCastException only when
 * run executes.
 */
package lambdas;

import app.runner.Defaults;
import app.runner.Host;

import app.pdf.tasks.BlockEntity;
import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;

import app.pdf.preview.DrawSignCallback;
import app.pdf.preview.SignCreatedCallback;

import app.analytics2.AnalyticsTracker;

import app.filewatch.FileScanner;

import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;

import app.function.NoArgFunction;

import ads.request.StringDecoder.AdHelpers;

import db.entity.SignPath;

import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.RefreshRequest;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.view.ViewGroup;

import com.inmobi.media.A3_2;
import com.inmobi.media.Ao;
import com.inmobi.media.la_2;
import com.inmobi.media.na_2;
import com.inmobi.media.xa_2;

public final class ActionTask implements Runnable {
    /**
     * This selects the branch in run; every value outside 0 to 6 runs the default file-removal
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public ActionTask(int kind, Object target, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The target function must return a Boolean. It is called here, on whatever thread
                // runs this task, and only its result is handed on.
                boolean booleanValue = ((Boolean) ((NoArgFunction) target).invoke()).booleanValue();
                // A ConvertTarget of kind 0 is posted to the Handler obtained from the view,
                // carrying the listener from arg2 and the computed flag. The ConvertTarget
                // constructor takes the object argument before the boolean.
                AdImageView adImageView = (AdImageView) arg1;
                ((Handler) adImageView.handler.getValue()).post(new ConvertTarget(0, adImageView, (ImageBindListener) arg2, booleanValue));
                return;
            case 1:
                // The payload's index and data are forwarded, with the Defaults from arg2, to the
                // Host in arg1.
                Host.Payload payload = (Host.Payload) target;
                int i = payload.index;
                Defaults defaults = (Defaults) arg2;
                ((Host) arg1).deliver(i, payload.data, defaults);
                return;
            // Kinds 2 to 4 just forward the three values to static methods of the named classes.
            case 2:
                A3_2.a((A3_2) target, (ViewGroup) arg1, (Ao) arg2);
                return;
            case 3:
                la_2.a((la_2) target, (na_2) arg1, (Activity) arg2);
                return;
            case 4:
                xa_2.b((xa_2) target, (String) arg1, (String) arg2);
                return;
            case 5:
                PdfActivity editor = (PdfActivity) target; // PageTextEditor is PdfActivity's other name
                PDFPageView pDFPageView = editor.view;
                // A null rectangle in arg1 means there are no new bounds. In that case the else
                // branch leaves editing mode and refreshes instead of moving the handles.
                if (((RectF) arg1) != null) {
                    BlockEntity blockEntity = (BlockEntity) arg2;
                    blockEntity.setRect((RectF) arg1);
                    // This computes each handle's half-size. For example, handleSize 10 and an
                    // editor source scale of 1.5 give a factor of 2, so every handle extends 20 on
                    // each side of its corner. With rect.left 100 and rect.top 50, the top-left
                    // handle becomes (80, 30, 120, 70).
                    float editorSourceScale = 3.0f / pDFPageView.getEditorSourceScale();
                    editor.topLeftHandle.set(blockEntity.rect.left - (editor.handleSize * editorSourceScale), blockEntity.rect.top - (editor.handleSize * editorSourceScale), (editor.handleSize * editorSourceScale) + blockEntity.rect.left, (editor.handleSize * editorSourceScale) + blockEntity.rect.top);
                    editor.topRightHandle.set(blockEntity.rect.right - (editor.handleSize * editorSourceScale), blockEntity.rect.top - (editor.handleSize * editorSourceScale), (editor.handleSize * editorSourceScale) + blockEntity.rect.right, (editor.handleSize * editorSourceScale) + blockEntity.rect.top);
                    editor.bottomLeftHandle.set(blockEntity.rect.left - (editor.handleSize * editorSourceScale), blockEntity.rect.bottom - (editor.handleSize * editorSourceScale), (editor.handleSize * editorSourceScale) + blockEntity.rect.left, (editor.handleSize * editorSourceScale) + blockEntity.rect.bottom);
                    editor.bottomRightHandle.set(blockEntity.rect.right - (editor.handleSize * editorSourceScale), blockEntity.rect.bottom - (editor.handleSize * editorSourceScale), (editor.handleSize * editorSourceScale) + blockEntity.rect.right, (editor.handleSize * editorSourceScale) + blockEntity.rect.bottom);
                    // The page view is redrawn so the moved handles appear.
                    pDFPageView.invalidate();
                    return;
                } else {
                    // The mode is cleared first, and then both the page view and the editor are
                    // refreshed.
                    editor.setMode(EditMode.NONE);
                    pDFPageView.applyRefresh(new RefreshRequest(pDFPageView, -1, -1, -1));
                    editor.refresh();
                    return;
                }
            case 6:
                SignCreatedCallback signCreatedCallback = (SignCreatedCallback) target;
                DrawSignCallback drawSignCallback = signCreatedCallback.parent;
                // Once the activity is no longer alive, nothing happens: no event is logged and no
                // screen is opened.
                if (drawSignCallback.activity.isAlive()) {
                    // Logs an analytics event whose three strings are decoded at run time from the
                    // given encoded values and keys.
                    AnalyticsTracker.logEvent(AdHelpers.decode("QmlXbh1wK2ciXxtoIHc=", "5g4BF2VS"), AdHelpers.decode("QmlXbh1wK2ciXwlkZA==", "z30zWBjW"), AdHelpers.decode("SmlUbilkRGF3", "jB93v6vJ"));
                    // Opens the preview for the activity, with arg1 as its string and the result
                    // of clone() on the SignPath from arg2.
                    PDFPreviewActivity.open(drawSignCallback.activity, (String) arg1, ((SignPath) arg2).clone());
                    return;
                }
                return;
            default:
                // The default branch drops a file item from the scanner's lists and path set. It
                // also deletes the item from the repository when the file no longer exists.
                FileScanner fileScanner = (FileScanner) target;
                FileItem fileItem = (FileItem) arg1;
                // A null item leaves the scanner unchanged.
                if (fileItem == null) {
                    fileScanner.getClass();
                    return;
                }
                // The non-short-circuit | makes all three removeMatching calls run, even when an
                // earlier one already matched. With || the later lists would keep stale entries.
                // removed is true if any list changed.
                boolean removed = FileScanner.removeMatching(fileScanner.allFiles, fileItem) | FileScanner.removeMatching(fileScanner.localFiles, fileItem) | FileScanner.removeMatching(fileScanner.specialFiles, fileItem);
                fileScanner.scannedPaths.remove(fileItem.path);
                // Only items whose file is gone are deleted from the repository, which is obtained
                // through the Context in arg2. An existing file keeps its record.
                if (!fileItem.exists()) {
                    PdfRepository.getInstance((Context) arg2).delete(fileItem);
                }
                // Listeners are notified only when a list actually changed; removing the path from
                // scannedPaths alone does not notify them.
                if (removed) {
                    fileScanner.notifyChanged();
                }
                return;
        }
    }
}
