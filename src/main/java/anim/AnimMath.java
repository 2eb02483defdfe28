package anim;

/** The animators' arithmetic (WeightAnimatorListener). */
public final class AnimMath {
    private AnimMath() {
    }

    /** The value at an animation's fraction: start plus that fraction of the change. */
    public static float interpolate(float fraction, float delta, float start) {
        return start + fraction * delta;
    }
}
