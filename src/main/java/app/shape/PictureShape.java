package app.shape;

/** A picture shape, as a picture's drawing is handed the shape it belongs to. */
public interface PictureShape extends Shape {
}
