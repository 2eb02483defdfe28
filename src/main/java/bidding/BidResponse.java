package bidding;

/** A bid the bid server answered with: its "data" payload, handed to the placement's ad request. */
public final class BidResponse {
    public final String payload;

    public BidResponse(String payload) {
        this.payload = payload;
    }
}
