package app.geometry;

public final class SampleFactory {
  public static SampleValues create(int start, int count, int weight) {
    SampleValues v = new SampleValues();
    v.width = start;
    v.height = count;
    v.depth = weight;
    return v;
  }

  public static final class SampleValues {
    public int width;
    public int height;
    public int depth;
  }
}
