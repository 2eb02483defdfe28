package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One page background of the settings sheet: its name on its colour, outlined once selected. */
public class BackgroundSelectionView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int fillColor = Color.WHITE;

    public BackgroundSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(this.shape);
        refreshShape();
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        refreshShape();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshShape();
    }

    private void refreshShape() {
        if (this.shape == null) {
            return; // the super constructor sets the state before the shape is made
        }
        this.shape.setColor(this.fillColor);
        this.shape.setStroke(isSelected() ? 4 : 1, isSelected() ? 0xFF3D7BFF : Color.LTGRAY);
    }
}
