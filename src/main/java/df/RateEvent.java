package df;

/** Posted on the event bus when the user goes on to rate the app (RateCallbacks.rateUs). */
public final class RateEvent {
}
