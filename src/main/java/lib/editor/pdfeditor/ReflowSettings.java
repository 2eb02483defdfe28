package lib.editor.pdfeditor;

/** The reflow text sizes (scaleXValues, times the base size) and line spacings (scaleYValues) to choose from. */
public final class ReflowSettings {
    public static final class Holder {
        public static final ReflowSettings INSTANCE = new ReflowSettings();
    }

    public static final float[] scaleYValues = {1.0f, 1.2f, 1.5f};

    public final float[] scaleXValues = {0.8f, 1.0f, 1.25f, 1.5f};
}
