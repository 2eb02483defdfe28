package app.render;

/** An item that is rendered; DelegatingFunction maps its values to it. */
public class RenderItem {
}
