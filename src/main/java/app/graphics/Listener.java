package app.graphics;

/** What a highlight is drawn against: the picture shape it lies on (an {@link ImageSprite}). */
public interface Listener {
}
