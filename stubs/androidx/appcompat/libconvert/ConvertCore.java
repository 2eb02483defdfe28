// Stand-in for the PDF-to-Word converter SDK (androidx.appcompat.libconvert), which no registry
// serves: the failure reasons it reports, as their codes (b_2's codes go on from -3).
package androidx.appcompat.libconvert;

public final class ConvertCore {
    public enum b_2 {
        LowRAM(-4),
        LowROM(-3);

        private final int code;

        b_2(int code) {
            this.code = code;
        }

        public int a() {
            return code;
        }
    }
}
