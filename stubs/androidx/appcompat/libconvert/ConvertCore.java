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

    /** A conversion's options (the stand-in reads none). */
    public static class Options {
    }

    /** Hears a conversion: the reports of b_2's listener. */
    public interface ConvertCallback extends androidx.appcompat.libconvert.b_2.ConvertListener {
    }

    /** The conversion step the SDK runs on its worker (app.callbacks3.PasswordCheckTask kind 1): b_2's conversion, no password. */
    public static void a(ConvertCore core, String inputPath, String outputPath, Options options, ConvertCallback callback) {
        androidx.appcompat.libconvert.b_2.instance.convert(inputPath, outputPath, null, callback);
    }
}
