package app.color;

/** Gives the colour that a cell's automatic (black) font colour is drawn in. */
public interface ColorProvider {
    int getDefaultColor();
}
