package ratestate;

/** Callback bound to one RateState. */
public class RateStateCallback {
    public final RateState state;

    public RateStateCallback(RateState state) {
        this.state = state;
    }
}
