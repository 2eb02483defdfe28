package fillstyle;

/** How a shape's fill is laid: its kind (1: a gradient, turned with the shape) and its width and height modes (-1 or -2 on both sides: sized to its content). */
public record FillMode(int type, int widthMode, int heightMode) {
}
