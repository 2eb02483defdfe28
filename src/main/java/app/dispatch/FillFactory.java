package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import app.image.ChartStyle;
import app.shader.BitmapFileShader;
import app.shader.LinearGradientShader;
import app.shader.RadialGradientShader;
import app.shader.ShaderBase;
import com.google.android.spw.fc.ppt.reader.ReaderKit;
import support.utils.ThemeContext;

/** Builds the shaders of DrawingML fills: a tiled picture, a linear or a radial gradient. */
public final class FillFactory {
    private FillFactory() {
    }

    /** A picture tiled as the tile element says (scale in 1/100000). */
    public static BitmapFileShader createBitmapShader(ChartStyle picture, Element tile) {
        float sx = scale(tile, "sx");
        float sy = scale(tile, "sy");
        return new BitmapFileShader(picture, 2, sx, sy);
    }

    private static float scale(Element tile, String name) {
        String value = tile == null ? null : tile.attributeValue(name);
        return value == null ? 1f : Integer.parseInt(value) / 100000f;
    }

    /** The fill mode of a gradient: 7 linear, 4 radial (path circle), 5 rectangle, 6 shape. */
    public static byte getFillMode(Element gradFill) {
        Element path = gradFill.element("path");
        if (path == null) {
            return 7;
        }
        String kind = path.attributeValue("path");
        return (byte) ("rect".equals(kind) ? 5 : "shape".equals(kind) ? 6 : 4);
    }

    /** The gradient of a gradFill: its stops' colours and positions, along its angle or from its centre. */
    public static ShaderBase createGradientShader(ThemeContext theme, Element gradFill) {
        List<Integer> colors = new ArrayList<>();
        List<Float> positions = new ArrayList<>();
        Element list = gradFill.element("gsLst");
        if (list != null) {
            for (Object o : list.elements("gs")) {
                Element stop = (Element) o;
                String pos = stop.attributeValue("pos");
                positions.add(pos == null ? 0f : Integer.parseInt(pos) / 100000f);
                colors.add(ReaderKit.instance().getColor(theme, stop));
            }
        }
        int[] c = new int[colors.size()];
        float[] p = new float[positions.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = colors.get(i);
            p[i] = positions.get(i);
        }
        if (getFillMode(gradFill) != 7) {
            return new RadialGradientShader(0, c, p);
        }
        Element lin = gradFill.element("lin");
        String ang = lin == null ? null : lin.attributeValue("ang");
        return new LinearGradientShader(ang == null ? 0f : Integer.parseInt(ang) / 60000f, c, p);
    }
}
