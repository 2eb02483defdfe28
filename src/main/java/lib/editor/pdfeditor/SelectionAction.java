/*
 * Selection callbacks that grow one bounding box over the valid characters of a selection and flag
 * a hit when a character contains the touch point. endSelection then stores the finished box in
 * the page view's list.
 */
package lib.editor.pdfeditor;

import android.graphics.RectF;

public final class SelectionAction implements SelectionListener {
    public final PDFPageView pageView;
    public final float pointY;
    public final float pointX;

    public SelectionAction(PDFPageView pageView, float pointX, float pointY){
        this.pageView = pageView;
        this.pointX = pointX;
        this.pointY = pointY;
    }
    @Override
    public final void endSelection() {
        // If the box contains the touch point, the same object is stored; otherwise a copy is
        // stored. clearSelection only nulls selectBox, so it never changes a stored box.
        if (pageView.selectBox != null) {
            if(pageView.selectBox.contains(pointX, pointY)){
                pageView.selectBoxes.add(pageView.selectBox);
            } else {
                pageView.selectBoxes.add(new RectF(pageView.selectBox));
            }
        }
    }

    @Override
    public final void extendSelection(TextChar temp) {
        // Characters that isInvalid() rejects are skipped, so they neither grow the box nor count as a hit.
        if(temp.isInvalid()){
            return;
        }
        if(temp.contains(pointX, pointY)){
            pageView.selectionHit = true;
        }
        // The first valid character starts the box as a copy, and later ones widen it. For
        // example, (0,0,10,20) and (10,0,18,20) give (0,0,18,20).
        if (pageView.selectBox == null) {
            pageView.selectBox = new RectF(temp);
        } else {
            pageView.selectBox.union(temp);
        }
    }

    @Override
    public final void clearSelection() {
        pageView.selectBox = null;
    }
}
