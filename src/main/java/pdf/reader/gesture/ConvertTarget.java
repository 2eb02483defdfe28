package pdf.reader.gesture;

import android.graphics.Path;

import java.util.ArrayList;

import db.entity.AdPaidReporter;
import db.entity.SignPath;

/**
 * A signature stroke: a path that also keeps its steps as SignPath points (color holds the step's
 * kind, offsetX/offsetY its point, scaleX/scaleY a quad step's end point), so a stroke can be
 * stored and drawn again.
 */
public class ConvertTarget extends Path {
    public final ArrayList<SignPath.SignPathPoint> points = new ArrayList<>();

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        add(AdPaidReporter.MOVE, x, y, 0f, 0f);
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        add(AdPaidReporter.LINE, x, y, 0f, 0f);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        add(AdPaidReporter.QUAD, x1, y1, x2, y2);
    }

    private void add(AdPaidReporter kind, float x, float y, float x2, float y2) {
        SignPath.SignPathPoint point = new SignPath.SignPathPoint();
        point.color = kind.value;
        point.offsetX = x;
        point.offsetY = y;
        point.scaleX = x2;
        point.scaleY = y2;
        this.points.add(point);
    }
}
