package db.entity;

/** The kinds of step of a signature stroke, as stored in a SignPathPoint's color. */
public enum AdPaidReporter {
    MOVE(0), LINE(1), QUAD(2);

    public final int value;

    AdPaidReporter(int value) {
        this.value = value;
    }
}
