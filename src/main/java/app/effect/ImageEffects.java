package app.effect;

/** A picture's effects as the document gives them (null: not set). */
public final class ImageEffects {
    public CropInsets crop;
    public Float saturation;
    public Boolean grayscale;
    public Float brightness;
    public Float contrast;
    public Integer alpha;
    /** The colour drawn transparent. */
    public Integer transparentColor;
    /** The two colours of a duotone picture. */
    public Integer duotoneDark;
    public Integer duotoneLight;

    public Float getSaturationLevel() {
        return saturation;
    }

    public Float getBrightnessLevel() {
        return brightness;
    }

    public Float getContrastLevel() {
        return contrast;
    }
}
