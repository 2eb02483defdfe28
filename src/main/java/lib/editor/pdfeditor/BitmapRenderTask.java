/*
 * Puts a finished page bitmap on a PDFPageView once the background render reports success, and
 * prepares the view before the render starts. The loading bitmap goes to BitmapTask, which
 * recycles it only if the task is cancelled.
 */
package lib.editor.pdfeditor;

import android.graphics.Bitmap;

import crash.AdPaidReporter;

public final class BitmapRenderTask extends BitmapTask<Void, Boolean>{
    public final PDFPageView pageView;
    public final Bitmap renderedBitmap;
    public BitmapRenderTask(PDFPageView pageView, TaskCallable<Void,Boolean> callable, Bitmap loadingSource, Bitmap rendered){
        super(callable,loadingSource);
        this.pageView = pageView;
        renderedBitmap = rendered;
    }

    @Override
    public final void onPostExecute(Boolean disc) {
        AdPaidReporter.checkThread();
        PDFPageView view = pageView;
        // Nothing is shown if the view has left the window or the render returned null or false.
        // The rendered bitmap is then left untouched.
        if(!view.isAttachedToWindow() || disc == null || !disc){
            return;
        }
        Bitmap rendered = renderedBitmap;
        if(!rendered.isRecycled() && view.imageView != null){
            if(!view.getDebugShowPageLoading()) {
                PageView.hidePageLoading(view);
                view.imageView.setImageBitmap(rendered);
            }
            view.imageView.invalidate();
            // The old bitmap is recycled only when it differs from the new one. Recycling the
            // bitmap now set on the image view would make its next draw fail.
            if(view.previousBitmap != rendered) {
                if (view.previousBitmap != null && !view.previousBitmap.isRecycled()) {
                    view.previousBitmap.recycle();
                }
                view.previousBitmap = rendered;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        PageView.prepareRender(pageView);
    }
}
