package app.format;

public final class CellBorders {

	public boolean visible;
	public boolean locked;

	public short mode;

	public BorderStyle top = new BorderStyle();
	public BorderStyle left = new BorderStyle();
	public BorderStyle right = new BorderStyle();
	public BorderStyle bottom = new BorderStyle();
}
