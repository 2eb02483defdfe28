package pdf.reflow;

public interface ResultCallback {
    void onResult(int pageCount);
}
