package app.ads.video;

/** A candidate that app.tasks.SwitchComparator orders by its score, highest first. */
public final class RecoveryContext {
    public float score;
}
