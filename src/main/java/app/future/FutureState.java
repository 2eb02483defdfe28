package app.future;

/** The future whose listener list DelegatingFunction.compareAndSetLoop swaps through a field updater. */
public class FutureState {
}
