package s7;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.google.android.spw.java.awt.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

import L6.GraphicsState;
import L6.ShapeCache;
import t7.AdChoicesParser;
import t7.ImageBindListener;
import u7.EmfRecord;

/**
 * Plays the records of an EMF picture on a Canvas: the window/viewport mapping and the world transform, the GDI
 * object table (pens, brushes, fonts), paths, lines, shapes, arcs, chords and pies, text and DIB pictures. Records it does not draw
 * (palettes, regions, ROP and ICM modes, comments) are read and passed over.
 */
public class SwfRenderer {
    public static final Logger LOG = Logger.getLogger("emf");
    /** Twips to 0.01 mm. */
    public static final double SCALE = 1d / 1440 * 254;

    public Canvas canvas;
    public Matrix transform;
    public ShapeCache shape;
    public ShapeCache currentShape;
    public Vector tags;
    /** Window origin, viewport origin, window extent, viewport extent (null until a record sets them). */
    public Point dictionary;
    public Point colorTransform;
    public Point blendMode;
    public Point pendingLabel;
    /** Whether the map mode keeps x and y scales equal (MM_ISOTROPIC). */
    public boolean renderingEnabled;
    public AdChoicesParser[] fillStyles;
    public ImageBindListener pathState;
    /** Brush (fill) and pen (stroke) paints; null paint state is kept as the NULL flags below. */
    public Paint fillPaint;
    public Paint strokePaint;
    /** Text alignment flags (SetTextAlign). */
    public int stateFlags;
    /** Text colour. */
    public Color background;
    /** Polygon fill rule: 0 even-odd, 1 winding. */
    public int clipDepth;
    /** Background mode (1 transparent, 2 opaque). */
    public int strokeCap;
    public boolean scaleStrokes;
    public int miterLimit;
    /** ROP2 mode and stretch mode, kept as set. */
    public int cacheSize;
    public int frameDelay;
    public GraphicsState graphicsState;
    public Stack stateStack;
    public int depth;
    public int shapeDepth;

    private int mapMode = 1;
    private boolean noBrush;
    private boolean noPen;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Starts a play on the canvas: its present matrix is the picture's device space. */
    public void render(Canvas cv) {
        canvas = cv;
        transform = cv.getMatrix();
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        applyTransform();
    }

    public void clip(ShapeCache s) {
        if (s != null) {
            canvas.clipPath(s.path);
        }
    }

    private void applyTransform() {
        Matrix m = new Matrix(transform);
        Point wOrg = dictionary, vOrg = colorTransform, wExt = blendMode, vExt = pendingLabel;
        if (vOrg != null) {
            m.preTranslate(vOrg.x, vOrg.y);
        }
        if ((mapMode == 7 || mapMode == 8) && wExt != null && vExt != null && wExt.x != 0 && wExt.y != 0) {
            float sx = (float) vExt.x / wExt.x, sy = (float) vExt.y / wExt.y;
            if (renderingEnabled) {
                float s = Math.min(Math.abs(sx), Math.abs(sy));
                sx = Math.signum(sx) * s;
                sy = Math.signum(sy) * s;
            }
            m.preScale(sx, sy);
        }
        if (wOrg != null) {
            m.preTranslate(-wOrg.x, -wOrg.y);
        }
        m.preConcat(graphicsState.matrix);
        canvas.setMatrix(m);
    }

    /** Plays one record. */
    public void play(EmfRecord record) {
        ByteBuffer d = ByteBuffer.wrap(record.data).order(ByteOrder.LITTLE_ENDIAN);
        ImageBindListener p = pathState;
        switch (record.tagId) {
            case 2: case 3: case 4: case 5: case 6:
                poly(record.tagId, d, 16, false);
                break;
            case 85: case 86: case 87: case 88: case 89:
                poly(record.tagId - 83, d, 16, true);
                break;
            case 7: case 8: case 90: case 91:
                polyPoly(record.tagId == 8 || record.tagId == 91, d, record.tagId > 8);
                break;
            case 9: blendMode = new Point(d.getInt(0), d.getInt(4)); applyTransform(); break;
            case 10: dictionary = new Point(d.getInt(0), d.getInt(4)); applyTransform(); break;
            case 11: pendingLabel = new Point(d.getInt(0), d.getInt(4)); applyTransform(); break;
            case 12: colorTransform = new Point(d.getInt(0), d.getInt(4)); applyTransform(); break;
            case 17:
                mapMode = d.getInt(0);
                renderingEnabled = mapMode == 7;
                applyTransform();
                break;
            case 18: strokeCap = d.getInt(0); break;
            case 19: clipDepth = d.getInt(0) == 2 ? 1 : 0; break;
            case 20: cacheSize = d.getInt(0); break;
            case 21: frameDelay = d.getInt(0); break;
            case 22: stateFlags = d.getInt(0); break;
            case 24: background = color(d.getInt(0)); break;
            case 27:
                p.x = d.getInt(0);
                p.y = d.getInt(4);
                if (p.recording) {
                    p.path.moveTo(p.x, p.y);
                }
                break;
            case 54: {
                float x = d.getInt(0), y = d.getInt(4);
                if (p.recording) {
                    p.path.lineTo(x, y);
                } else if (!noPen) {
                    canvas.drawLine(p.x, p.y, x, y, strokePaint);
                }
                p.x = x;
                p.y = y;
                break;
            }
            case 30:
                canvas.clipRect(d.getInt(0), d.getInt(4), d.getInt(8), d.getInt(12));
                break;
            case 33: save(); break;
            case 34: restore(d.getInt(0)); break;
            case 35:
                graphicsState.matrix.set(xform(d));
                applyTransform();
                break;
            case 36: {
                int mode = d.getInt(24);
                if (mode == 1) {
                    graphicsState.matrix.reset();
                } else if (mode == 2) {
                    graphicsState.matrix.preConcat(xform(d));
                } else if (mode == 3) {
                    graphicsState.matrix.postConcat(xform(d));
                } else {
                    graphicsState.matrix.set(xform(d));
                }
                applyTransform();
                break;
            }
            case 37: select(d.getInt(0)); break;
            case 38: setObject(d.getInt(0), pen(d.getInt(4), d.getInt(8), d.getInt(16))); break;
            case 95: setObject(d.getInt(0), pen(d.getInt(20), d.getInt(24), d.getInt(32))); break;
            case 39: setObject(d.getInt(0), brush(d.getInt(4) == 1, d.getInt(8), null)); break;
            case 94:
                setObject(d.getInt(0), brush(false, 0xff808080, dib(record.data, d.getInt(8) - 8, d.getInt(12),
                        d.getInt(16) - 8, d.getInt(20))));
                break;
            case 82: setObject(d.getInt(0), font(d)); break;
            case 40: {
                int h = d.getInt(0);
                if (h >= 0 && h < fillStyles.length) {
                    fillStyles[h] = null;
                }
                break;
            }
            case 42: case 43: case 44: {
                RectF box = new RectF(d.getInt(0), d.getInt(4), d.getInt(8), d.getInt(12));
                Path path = new Path();
                if (record.tagId == 42) {
                    path.addOval(box, Path.Direction.CW);
                } else if (record.tagId == 43) {
                    path.addRect(box, Path.Direction.CW);
                } else {
                    path.addRoundRect(box, d.getInt(16) / 2f, d.getInt(20) / 2f, Path.Direction.CW);
                }
                shape(path, true, true);
                break;
            }
            case 45: case 46: case 47: case 55: {
                RectF box = new RectF(d.getInt(0), d.getInt(4), d.getInt(8), d.getInt(12));
                float cx = box.centerX(), cy = box.centerY(), rx = box.width() / 2f, ry = box.height() / 2f;
                if (rx == 0 || ry == 0) {
                    break;
                }
                // the radials through the start and end points, as angles on the box's ellipse (y down)
                float from = angle((d.getInt(16) - cx) / rx, (d.getInt(20) - cy) / ry);
                float to = angle((d.getInt(24) - cx) / rx, (d.getInt(28) - cy) / ry);
                // GDI draws counterclockwise on the screen from the start radial to the end radial
                float sweep = -((from - to + 360f) % 360f);
                if (sweep == 0) {
                    sweep = -360f;
                }
                boolean arcTo = record.tagId == 55;
                Path path = arcTo && p.recording ? p.path : new Path();
                if (record.tagId == 47) {
                    path.moveTo(cx, cy);
                } else if (arcTo && !p.recording) {
                    path.moveTo(p.x, p.y);
                }
                path.arcTo(box, from, sweep, record.tagId == 45 || record.tagId == 46);
                if (record.tagId != 45 && !arcTo) {
                    path.close();
                }
                if (arcTo) {
                    double end = Math.toRadians(from + sweep);
                    p.x = cx + rx * (float) Math.cos(end);
                    p.y = cy + ry * (float) Math.sin(end);
                }
                if (path != p.path) {
                    shape(path, record.tagId == 46 || record.tagId == 47, true);
                }
                break;
            }
            case 59:
                p.path = new Path();
                p.path.moveTo(p.x, p.y);
                p.recording = true;
                break;
            case 60: p.recording = false; break;
            case 61:
                if (p.path != null) {
                    p.path.close();
                }
                break;
            case 62: case 63: case 64:
                if (p.path != null) {
                    shape(p.path, record.tagId != 64, record.tagId != 62);
                    p.path = null;
                }
                break;
            case 67:
                if (p.path != null) {
                    canvas.clipPath(p.path);
                    p.path = null;
                }
                break;
            case 68: p.path = null; p.recording = false; break;
            case 83: case 84: text(record.data, d, record.tagId == 84); break;
            case 76:
                if (d.getInt(80) > 0) {
                    picture(dib(record.data, d.getInt(76) - 8, d.getInt(80), d.getInt(84) - 8, d.getInt(88)),
                            d.getInt(16), d.getInt(20), d.getInt(24), d.getInt(28));
                } else if (!noBrush) {
                    canvas.drawRect(d.getInt(16), d.getInt(20), d.getInt(16) + d.getInt(24),
                            d.getInt(20) + d.getInt(28), fillPaint);
                }
                break;
            case 81:
                picture(dib(record.data, d.getInt(40) - 8, d.getInt(44), d.getInt(48) - 8, d.getInt(52)),
                        d.getInt(16), d.getInt(20), d.getInt(64), d.getInt(68));
                break;
            default:
                break;
        }
    }

    private static Color color(int ref) {
        return new Color(ref & 0xff, ref >> 8 & 0xff, ref >> 16 & 0xff, 255);
    }

    /** The on-screen angle (degrees, clockwise from +x, y down) of a point relative to a centre. */
    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    private static Matrix xform(ByteBuffer d) {
        Matrix m = new Matrix();
        m.setValues(new float[] {d.getFloat(0), d.getFloat(8), d.getFloat(16), d.getFloat(4), d.getFloat(12),
                d.getFloat(20), 0, 0, 1});
        return m;
    }

    private void poly(int kind, ByteBuffer d, int at, boolean shorts) {
        int n = d.getInt(at);
        float[] xy = new float[n * 2];
        for (int i = 0; i < n * 2; i++) {
            xy[i] = shorts ? d.getShort(at + 4 + i * 2) : d.getInt(at + 4 + i * 4);
        }
        if (n == 0) {
            return;
        }
        ImageBindListener p = pathState;
        boolean continues = kind == 5 || kind == 6;
        Path path = continues && p.recording ? p.path : new Path();
        int i = 0;
        if (continues) {
            if (!p.recording) {
                path.moveTo(p.x, p.y);
            }
        } else {
            path.moveTo(xy[0], xy[1]);
            i = 1;
        }
        boolean bezier = kind == 2 || kind == 5;
        for (; i < n; i += bezier ? 3 : 1) {
            if (bezier && i + 2 < n) {
                path.cubicTo(xy[2 * i], xy[2 * i + 1], xy[2 * i + 2], xy[2 * i + 3], xy[2 * i + 4], xy[2 * i + 5]);
            } else {
                path.lineTo(xy[2 * i], xy[2 * i + 1]);
            }
        }
        if (kind == 3) {
            path.close();
        }
        if (continues) {
            p.x = xy[2 * n - 2];
            p.y = xy[2 * n - 1];
        }
        if (p.recording) {
            if (path != p.path) {
                p.path.addPath(path);
            }
        } else {
            shape(path, kind == 3, true);
        }
    }

    private void polyPoly(boolean closed, ByteBuffer d, boolean shorts) {
        int count = d.getInt(16);
        int at = 24 + 4 * count;
        Path path = new Path();
        for (int k = 0; k < count; k++) {
            int n = d.getInt(24 + 4 * k);
            for (int i = 0; i < n; i++, at += shorts ? 4 : 8) {
                float x = shorts ? d.getShort(at) : d.getInt(at);
                float y = shorts ? d.getShort(at + 2) : d.getInt(at + 4);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (closed) {
                path.close();
            }
        }
        if (pathState.recording) {
            pathState.path.addPath(path);
        } else {
            shape(path, closed, true);
        }
    }

    private void shape(Path path, boolean fill, boolean stroke) {
        if (pathState.recording && path != pathState.path) {
            pathState.path.addPath(path);
            return;
        }
        path.setFillType(clipDepth == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
        if (fill && !noBrush) {
            canvas.drawPath(path, fillPaint);
        }
        if (stroke && !noPen) {
            canvas.drawPath(path, strokePaint);
        }
    }

    private void setObject(int handle, AdChoicesParser object) {
        if (handle >= 0 && handle < fillStyles.length) {
            fillStyles[handle] = object;
        }
    }

    private void select(int handle) {
        if (handle < 0) {
            int stock = handle & 0x7fffffff;
            if (stock <= 5) {
                int[] greys = {0xffffffff, 0xffc0c0c0, 0xff808080, 0xff404040, 0xff000000};
                brush(stock == 5, stock < 5 ? greys[stock] : 0, null).select(this);
            } else if (stock <= 8) {
                pen(stock == 8 ? 5 : 0, 0, stock == 6 ? 0xffffff : 0).select(this);
            }
        } else if (handle < fillStyles.length && fillStyles[handle] != null) {
            fillStyles[handle].select(this);
        }
    }

    private AdChoicesParser pen(int style, int width, int ref) {
        return r -> {
            r.noPen = (style & 0xf) == 5;
            r.strokePaint.setShader(null);
            r.strokePaint.setColor(color(ref).argb);
            r.strokePaint.setStrokeWidth(width);
            int cap = style & 0xf00, join = style & 0xf000;
            r.strokePaint.setStrokeCap(cap == 0x100 ? Paint.Cap.SQUARE : cap == 0x200 ? Paint.Cap.BUTT : Paint.Cap.ROUND);
            r.strokePaint.setStrokeJoin(join == 0x1000 ? Paint.Join.BEVEL : join == 0x2000 ? Paint.Join.MITER : Paint.Join.ROUND);
        };
    }

    private AdChoicesParser brush(boolean none, int ref, Bitmap pattern) {
        return r -> {
            r.noBrush = none;
            r.fillPaint.setColor(pattern != null ? 0xff000000 : (ref & 0xff000000) != 0 ? ref : color(ref).argb);
            r.fillPaint.setShader(pattern == null ? null
                    : new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        };
    }

    private AdChoicesParser font(ByteBuffer d) {
        int height = Math.abs(d.getInt(4));
        boolean bold = d.getInt(20) >= 700, italic = d.get(24) != 0;
        byte[] name = new byte[64];
        d.position(32);
        d.get(name, 0, Math.min(64, d.remaining()));
        String face = new String(name, StandardCharsets.UTF_16LE).trim().replace("\u0000", "");
        Typeface tf = Typeface.create(face, bold ? (italic ? Typeface.BOLD_ITALIC : Typeface.BOLD)
                : italic ? Typeface.ITALIC : Typeface.NORMAL);
        boolean underline = d.get(25) != 0, strike = d.get(26) != 0;
        return r -> {
            r.textPaint.setTypeface(tf);
            r.textPaint.setTextSize(height == 0 ? 12 : height);
            r.textPaint.setUnderlineText(underline);
            r.textPaint.setStrikeThruText(strike);
        };
    }

    private void text(byte[] data, ByteBuffer d, boolean wide) {
        int x = d.getInt(28), y = d.getInt(32), n = d.getInt(36), at = d.getInt(40) - 8;
        if (n <= 0 || at < 0 || at + n * (wide ? 2 : 1) > data.length) {
            return;
        }
        String s = new String(data, at, n * (wide ? 2 : 1), wide ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
        textPaint.setColor(background.argb);
        int h = stateFlags & 6;
        textPaint.setTextAlign(h == 6 ? Paint.Align.CENTER : h == 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseY = (stateFlags & 24) == 24 ? y : (stateFlags & 8) != 0 ? y - fm.descent : y - fm.ascent;
        canvas.drawText(s, x, baseY, textPaint);
    }

    /** A DIB (BITMAPINFO at {@code bmiAt}, bits at {@code bitsAt}, offsets into the record's bytes) as a Bitmap, or null. */
    private static Bitmap dib(byte[] data, int bmiAt, int bmiLen, int bitsAt, int bitsLen) {
        if (bmiLen <= 0 || bmiAt < 0 || bitsAt < 0 || bmiAt + bmiLen > data.length || bitsAt + bitsLen > data.length) {
            return null;
        }
        ByteBuffer bmp = ByteBuffer.allocate(14 + bmiLen + bitsLen).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(14 + bmiLen + bitsLen).putInt(0).putInt(14 + bmiLen);
        bmp.put(data, bmiAt, bmiLen).put(data, bitsAt, bitsLen);
        return BitmapFactory.decodeByteArray(bmp.array(), 0, bmp.capacity());
    }

    private void picture(Bitmap bitmap, int x, int y, int w, int h) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(x, y, x + w, y + h), null);
        }
    }

    private void save() {
        stateStack.push(new Object[] {new Paint(fillPaint), new Paint(strokePaint), new Matrix(graphicsState.matrix),
                dictionary, colorTransform, blendMode, pendingLabel, mapMode, background, stateFlags, clipDepth,
                strokeCap, noBrush, noPen, canvas.save()});
    }

    private void restore(int which) {
        int pops = which < 0 ? -which : stateStack.size() - which + 1;
        Object[] s = null;
        for (int i = 0; i < pops && !stateStack.isEmpty(); i++) {
            s = (Object[]) stateStack.pop();
        }
        if (s == null) {
            return;
        }
        fillPaint.set((Paint) s[0]);
        strokePaint.set((Paint) s[1]);
        graphicsState.matrix.set((Matrix) s[2]);
        dictionary = (Point) s[3];
        colorTransform = (Point) s[4];
        blendMode = (Point) s[5];
        pendingLabel = (Point) s[6];
        mapMode = (Integer) s[7];
        background = (Color) s[8];
        stateFlags = (Integer) s[9];
        clipDepth = (Integer) s[10];
        strokeCap = (Integer) s[11];
        noBrush = (Boolean) s[12];
        noPen = (Boolean) s[13];
        canvas.restoreToCount((Integer) s[14]);
        applyTransform();
    }
}
