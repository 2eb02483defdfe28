package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import annot.StampAnnotation;
import callback.ActionCallback;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.PageView;
import lib.editor.pdfeditor.ReaderView;
import lib.editor.pdfeditor.ZjPDFCore;
import page.PageKey;
import db.entity.SignPath;
import undo.StampAction;
import undo.StampActionType;
import undo.StampHistory;

public final class StampRemovalScroller implements ActionCallback {
    public final PDFPreviewActivity activity;
    public final StampAction event;
    public final StampHistory.Listener listener;
    public final StampAction lastEvent;

    public StampRemovalScroller(PDFPreviewActivity activity, StampAction event,
                                StampHistory.Listener listener, StampAction lastEvent) {
        this.activity = activity;
        this.event = event;
        this.listener = listener;
        this.lastEvent = lastEvent;
    }

    @Override
    public final void onAction() {
        final PDFPreviewActivity activity = this.activity;
        if (activity.readerView == null)
            return;

        activity.clearStampSelection();
        // Drop the stamp of this action from every page's stamp list
        for (Map.Entry<Integer, ArrayList<StampAnnotation>> integerListEntry :
                ZjPDFCore.getPageStampAnnotMap().entrySet()) {
            ArrayList<StampAnnotation> stamps = integerListEntry.getValue();
            if (stamps != null) {
                Iterator<StampAnnotation> iterator = stamps.iterator();
                while (iterator.hasNext()) {
                    StampAnnotation stamp = iterator.next();
                    Integer pageIndex = integerListEntry.getKey();
                    View pageView = activity.readerView.getChildView(pageIndex, false);
                    if (stamp.id == this.event.stamp.id) {
                        iterator.remove();
                        if (pageView instanceof PDFPageView) {
                            PageView stampPageView = (PDFPageView) pageView;
                            long stampId = this.event.stamp.id;
                            synchronized (stampPageView) {
                                Iterator annotIterator = new ArrayList<>(stampPageView.stampAnnots).iterator();
                                while (annotIterator.hasNext()) {
                                    StampAnnotation annot = (StampAnnotation) annotIterator.next();
                                    if (annot.id == stampId) {
                                        annotIterator.remove();
                                        stampPageView.stampAnnots.remove(annot);
                                    }
                                }
                                stampPageView.refreshStamps();
                            }
                            stampPageView.refreshStamps();
                        }
                        break;
                    }
                }
            }
        }

        for (Map.Entry<PageKey, View> cacheEntry : activity.readerView.childViews.entrySet()) {
            View view = cacheEntry.getValue();
            if (view instanceof PDFPageView) {
                ((PDFPageView) view).refreshStamps();
            }
        }

        ReaderView readerView = activity.readerView;
        if (readerView != null) {
            // Display target page
            if (readerView.getDisplayedViewIndex() != this.event.pageIndex) {
                activity.readerView.setDisplayedViewIndex(this.event.pageIndex);
            }

            View pageViewWrapper = activity.readerView.getChildView(this.event.pageIndex, false);

            float scale = 1.0f;
            if (pageViewWrapper instanceof PageView) {
                scale = ((PDFPageView) pageViewWrapper).getScale();
            }
            float finalScale = scale;

            activity.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (!activity.isAlive())
                        return;

                    Scroller scroller = activity.readerView.scroller;
                    if (scroller != null) {
                        scroller.forceFinished(true);
                    }

                    int[] location = new int[2];
                    if (pageViewWrapper != null) {
                        pageViewWrapper.getLocationOnScreen(location);
                    }

                    listener.onActionApplied(lastEvent, event);
                    SignPath path = event.position;
                    StampAnnotation stamp = event.stamp;
                    if (path != null && stamp != null) {
                        StampActionType type = event.type;
                        if (type == StampActionType.ADDED) {
                            activity.stampLeftMap.put(stamp.id, path.left);
                            activity.stampTopMap.put(stamp.id, path.top);
                        } else if (type == StampActionType.DELETED) {
                            activity.stampLeftMap.remove(Long.valueOf(stamp.id));
                            activity.stampTopMap.remove(Long.valueOf(stamp.id));
                        }

                    }
                    if (event.type != StampActionType.DELETED) {
                        activity.showStampMenu(event.pageIndex, location, event.stamp,
                                event.position, finalScale, false);

                        activity.scheduleHideBars();
                    }
                    activity.lastStampAction = new StampAction(event);
                }
            });
        }
    }
}
