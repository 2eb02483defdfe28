package app.geometry;

public final class ShortPair {
    public short first;
    public short second;

    public ShortPair() {
    }

    public final short getFirst() {
        return this.first;
    }

    public final short getSecond() {
        return this.second;
    }

    public final void setFirst(short s) {
        this.first = s;
    }

    public final void setSecond(short s) {
        this.second = s;
    }

    public ShortPair(int i) {
    }
}
