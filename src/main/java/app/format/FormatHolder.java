package app.format;

/** Holds what a sample read produced: its state code. */
public class FormatHolder {
    public int state;
}
