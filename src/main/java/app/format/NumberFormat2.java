package app.format;

public final class NumberFormat2 {
    public short id;
    public String code;

    public NumberFormat2() {
        this.id = 0;
        this.code = "General";
    }

    public NumberFormat2(String code, short id) {
        this.id = id;
        this.code = code;
    }
}
