package app.attrs2;

public final class StyleableIds {
    public static final int[] attrIdsA = {2130969371, 2130969940};
    public static final int[] attrIdsB = {16842931, 2130969387, 2130969388, 2130969389, 2130969438, 2130969451, 2130969452};
}
