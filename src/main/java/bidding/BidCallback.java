package bidding;

import app.pdfviewer.ShapeFactory;

/**
 * Both methods are called on the fetch's worker thread, not the main thread.
 */
public interface BidCallback {
    void onSuccess(ShapeFactory bidObject);
    void onError(String errorMessage);
}
