/*
 * Draws a text label in white, centred, bold text on a translucent dark background with fully
 * rounded ends. The background is painted before the text in onDraw, so the text stays on top.
 */
package com.google.android.spw.viewer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import pdf.reader.pdfviewer.pdfeditor.R;

public class PageIndex extends AppCompatTextView {
    public final Paint paint;

    public PageIndex(Context context) {
        this(context, null);
    }

    public PageIndex(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndex(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextAppearance(R.style.FontBold);
        setIncludeFontPadding(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        if (getContext() != null) {
            // The fill colour comes from a colour resource and is left at the Paint default when
            // there is no context.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.color_b3_000000));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The corner radius is half the height using integer division, for example a 41 px tall
        // view gets a radius of 20, which gives a pill shape.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, paint);
        super.onDraw(canvas);
    }
}
