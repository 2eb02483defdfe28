package app.format;

public final class CellSize {

	public short size;
	public short limit = 2;
	public boolean enabled = false;
	public short offset = 0;
}
