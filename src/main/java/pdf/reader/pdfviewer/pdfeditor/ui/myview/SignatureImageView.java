package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

import db.entity.AdPaidReporter;
import db.entity.SignPath;
import signmodel.SignBounds;
import undo.SignActionInfo;

/**
 * A signature placed over the page, before it is written into it: its strokes (currentPath, as
 * SignatureSaveTask stored them, colour in left and stroke size in top) drawn again in its current
 * style.
 */
public class SignatureImageView extends AppCompatImageView {
    public SignPath currentPath;
    public SignBounds signPath;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignatureImageView(Context context, SignPath path, SignBounds bounds) {
        super(context);
        this.currentPath = path;
        this.signPath = bounds;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getCurrentPathSignColor() {
        return this.currentPath.left;
    }

    public int getCurrentPathSignSize() {
        return this.currentPath.top;
    }

    /** The signature's state as an undo step keeps it. */
    public SignActionInfo getSignPathActionInfo() {
        SignActionInfo info = new SignActionInfo();
        info.path = this.currentPath.clone();
        info.bounds = this.signPath;
        return info;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.currentPath.right > 0 && this.currentPath.bottom > 0) {
            canvas.save();
            canvas.scale((float) getWidth() / this.currentPath.right, (float) getHeight() / this.currentPath.bottom);
            drawStrokes(canvas);
            canvas.restore();
        }
    }

    /** The signature at its stored size (right x bottom), in its current colour and stroke size. */
    public Bitmap renderBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, this.currentPath.right), Math.max(1, this.currentPath.bottom), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    private void drawStrokes(Canvas canvas) {
        Path path = new Path();
        for (Object o : this.currentPath.points) {
            SignPath.SignPathPoint p = (SignPath.SignPathPoint) o;
            if (p.color == AdPaidReporter.MOVE.value) {
                path.moveTo(p.offsetX, p.offsetY);
            } else if (p.color == AdPaidReporter.QUAD.value) {
                path.quadTo(p.offsetX, p.offsetY, p.scaleX, p.scaleY);
            } else {
                path.lineTo(p.offsetX, p.offsetY);
            }
        }
        this.paint.setColor(this.currentPath.left);
        this.paint.setStrokeWidth(this.currentPath.top);
        canvas.drawPath(path, this.paint);
    }

    /** Where the signature stands on the screen (PreviewTask places its popup by it). */
    public android.graphics.Rect getExternalRect() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        return new android.graphics.Rect(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight());
    }
}
