// Stand-in for media3's PlaybackParameters (media3 is not served): the speed a media clock runs at.
package media;

public final class SpeedParams {
    public static final SpeedParams DEFAULT = new SpeedParams(1.0f);
    public final float speed;
    /** Microseconds of media per millisecond of real time at this speed. */
    public final long scaledSpeed;

    public SpeedParams(float speed) {
        this.speed = speed;
        this.scaledSpeed = Math.round(speed * 1000.0f);
    }
}
