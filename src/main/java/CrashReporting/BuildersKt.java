package CrashReporting;

/** The element-index check that IntArrayWrapper calls under this name (the Kotlin list check). */
public final class BuildersKt {
    private BuildersKt() {
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
