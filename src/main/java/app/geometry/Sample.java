package app.geometry;

public final class Sample {
    public final boolean locked;
    public float weight;
    public int count;
    public final int kind;
    public int start;

    public Sample(float weight, int start, int count, int kind, boolean locked) {
        this.start = start;
        this.count = count;
        this.weight = weight;
        this.kind = kind;
        this.locked = locked;
    }
}
