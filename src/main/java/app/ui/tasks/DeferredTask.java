package app.ui.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.cache.BitmapCache;
import app.dialog2.PasswordDialog2;
import app.pdf.actions.BaseDocumentActivity;
import app.pdf.tasks.PdfActivity;
import app.pdf.tasks.EditorHolder;
import app.pdfviewer.DialogCallbackBase;

import com.inmobi.media.gi;
import com.inmobi.media.l1_2;

import extractor.MediaFrame;

import java.util.Iterator;
import java.util.List;

import metadata.StreamHeaders;

import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;

import source.ProgressiveLoader;

// Runs one of several small deferred actions, chosen by kind
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Pdf2WordHelper.INSTANCE.getClass();
                Pdf2WordHelper.showErrorDialog((Activity) target, (Exception) payload);
                return;
            case 1: {
                ProgressiveLoader loader = (ProgressiveLoader) target;
                StreamHeaders headers = loader.headers;
                MediaFrame mediaFrame = (MediaFrame) payload;
                loader.frame = headers == null ? mediaFrame : new MediaFrame.Unseekable(-9223372036854775807L);
                loader.durationUs = mediaFrame.getDurationUs();
                loader.isLive = !loader.lengthKnown && mediaFrame.getDurationUs() == -9223372036854775807L;
                loader.dataType = loader.isLive ? 7 : 1;
                if (loader.prepared) {
                    long durationUs = loader.durationUs;
                    boolean seekable = mediaFrame.isSeekable();
                    boolean live = loader.isLive;
                    loader.listener.onDurationChanged(durationUs, seekable, live);
                } else {
                    loader.finishPrepare();
                }
                return;
            }
            case 2:
                l1_2.b((l1_2) target, (gi) payload);
                return;
            case 3: {
                int defaultMode = BaseDocumentActivity.DEFAULT_MODE;
                BaseDocumentActivity baseDocumentActivity = (BaseDocumentActivity) target;
                baseDocumentActivity.showProgressDialog();
                ((DialogCallbackBase) payload).onResume();
                return;
            }
            case 4: {
                PdfActivity pageTextEditor = ((EditorHolder) target).editor;
                RectF rectF = (RectF) payload;
                pageTextEditor.startSelection(rectF, rectF, rectF);
                pageTextEditor.view.invalidate();
                return;
            }
            case 5: {
                // The fade's end runs app.tasks.ActivityActionRunnable kind 17's step (that class is not built).
                PasswordDialog2 passwordDialog = (PasswordDialog2) target;
                Object contextValue = payload;
                View view = passwordDialog.getTipView();
                if (view == null) {
                    passwordDialog.removeTipView();
                    return;
                } else {
                    view.animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(((Context) contextValue).getResources().getInteger(android.R.integer.config_longAnimTime)).withEndAction(passwordDialog::removeTipView).start();
                    return;
                }
            }
            default: {
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                Iterator iterator = ((List) target).iterator();
                while (iterator.hasNext()) {
                    BitmapCache bitmapCache = (BitmapCache) iterator.next();
                    bitmapCache.setCurrentBitmap(null);
                    bitmapCache.setPreviousBitmap(null);
                    ((PDFPageManagerActivity) payload).getAdapter().notifyItemChanged(bitmapCache.getIndex());
                }
                ((PDFPageManagerActivity) payload).refreshing = false;
                return;
            }
        }
    }
}
