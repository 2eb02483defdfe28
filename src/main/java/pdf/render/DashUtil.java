package pdf.render;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

/** Reads the dash pattern of a paint's path effect, to match it against the line styles a PDF line takes. */
public final class DashUtil {
    /** The office engine's underline dash patterns (TextRun): dotted, dash-dot, dash-dot-dot, short dash, long dash. */
    public static final float[][] PATTERNS = {
            {2f, 2f},
            {6f, 3f, 2f, 3f},
            {6f, 3f, 2f, 3f, 2f, 3f},
            {3f, 2f},
            {6f, 4f},
    };

    private DashUtil() {
    }

    /**
     * Applies the effect to a straight line of the given length and reads back its dashes and
     * gaps (on, off, on, off...); null when no dashes come out.
     */
    static float[] extractIntervals(PathEffect effect, float length) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0f);
        paint.setPathEffect(effect);
        Path line = new Path();
        line.moveTo(0f, 0f);
        line.lineTo(length, 0f);
        Path dashed = new Path();
        // a hairline paint returns false here, but dashed still holds the effect's dashes
        paint.getFillPath(line, dashed);
        if (dashed.isEmpty()) {
            return null;
        }
        PathMeasure measure = new PathMeasure(dashed, false);
        List<Float> intervals = new ArrayList<>();
        float[] pos = new float[2];
        float lastEnd = -1f;
        do {
            float dash = measure.getLength();
            if (dash <= 0f) {
                continue;
            }
            measure.getPosTan(0f, pos, null);
            if (lastEnd >= 0f) {
                intervals.add(pos[0] - lastEnd);
            }
            intervals.add(dash);
            lastEnd = pos[0] + dash;
        } while (measure.nextContour());
        if (intervals.size() < 3) {
            return null;
        }
        // a pattern repeats on, off: end on a gap
        int count = intervals.size() % 2 == 0 ? intervals.size() : intervals.size() - 1;
        float[] out = new float[count];
        for (int i = 0; i < count; i++) {
            out[i] = intervals.get(i);
        }
        return out;
    }

    /** How far the intervals are from the pattern scaled by scale, relative to their total length. */
    static float patternDistance(float[] intervals, float[] pattern, float scale) {
        float total = 0f;
        float diff = 0f;
        for (int i = 0; i < intervals.length; i++) {
            total += intervals[i];
            diff += Math.abs(intervals[i] - pattern[i % pattern.length] * scale);
        }
        return total > 0f ? diff / total : Float.MAX_VALUE;
    }
}
