package dev.zaldadex.rate.listeners;

/** What the rate dialog reports to its caller. */
public interface RateListener {
    void cancelDialog();

    void dismissDialog();

    void feedback(int stars);

    void rateUs(int stars);

    void sendEvent(String category, String action, String label);

    void sendException(Throwable t);
}
