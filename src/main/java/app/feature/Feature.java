package app.feature;

/** A named switch of the app that is on or off. */
public interface Feature {
    String name();

    boolean isEnabled();
}
