/*
 * Fetches a page's link info in the background. On completion it stores the result on the page
 * view and refreshes its overlays.
 */
package lib.editor.pdfeditor;

public final class LinkInfoLoader extends PdfLoadTask<Void,Void, LinkInfo[] > {
    public final PDFPageView pageView;
    public LinkInfoLoader(PDFPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public final LinkInfo[] doInBackground(Void... v) {
        return pageView.getLinkInfo();
    }

    @Override
    public final void onPostExecute(LinkInfo[] arr) {
        // A null result keeps whatever links the view held before.
        if(arr != null){
            pageView.linkInfos = arr;
            pageView.refreshOverlays();
        }
    }
}
