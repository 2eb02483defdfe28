/*
 * Receives the outcome of BidFetcher.fetchBid, called on its background thread.
 */
package bidding;

public interface BidCallback {
    void onSuccess(BidResponse bidObject);
    void onError(String errorMessage);
}
