/*
 * Builds a text Paint for a spreadsheet cell from the FontStyle its format points to, or from
 * style 0 when there is none. Bold and italic are faked on the default sans-serif face with
 * fake-bold and skew rather than with separate faces. The size is the point size scaled by
 * pxPerPoint, and the color comes from the sheet, possibly replaced by the provider default and
 * inverted in dark mode.
 */
package app.font2;

import android.graphics.Paint;
import android.graphics.Typeface;

import app.color.ColorProvider;
import app.config.BuildFlags;
import app.format.CellFormat;
import app.graphics.ColorUtils;
import app.graphics.PaintPool;
import app.theme2.RenderConfig;

import com.google.android.spw.ss.model.baseModel.CellModel;
import com.google.android.spw.ss.model.baseModel.SheetModel;

import java.text.BreakIterator;

public final class PaintFactory {
    public static final PaintFactory INSTANCE = new PaintFactory();

    public static final Typeface DEFAULT_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    public final BreakIterator lineBreaker = BreakIterator.getLineInstance();

    /**
     * The paint comes from PaintPool and is reset before styling, then anti-aliasing and the style
     * flags are set again so that no state from a previous use carries over.
     */
    public static Paint createPaint(CellModel cellModel, SheetModel sheetModel, ColorProvider colorProvider) {
        Paint paint = PaintPool.obtain();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);

        PaintPool.reset(paint);
        paint.setAntiAlias(true);

        paint.setFakeBoldText(false);
        paint.setTextSkewX(0.0f);
        paint.setStrikeThruText(false);
        paint.setUnderlineText(false);

        CellFormat cellFormat = cellModel.getCellStyle();
        FontStyle fontStyle = cellFormat == null ? null : sheetModel.getFontStyle(cellFormat.numberFormatId);
        if (fontStyle == null) {
            fontStyle = sheetModel.getFontStyle(0);
        }

        boolean bold = fontStyle.bold;
        boolean italic = fontStyle.italic;
        if (bold && italic) {
            paint.setTextSkewX(-0.2f);
            paint.setFakeBoldText(true);
        } else if (bold) {
            paint.setFakeBoldText(true);
        } else if (italic) {
            paint.setTextSkewX(-0.2f);
        }

        if (fontStyle.strikethrough) {
            paint.setStrikeThruText(true);
        }

        if (fontStyle.underline != 0) {
            paint.setUnderlineText(true);
        }

        paint.setTypeface(DEFAULT_TYPEFACE);

        // Example: 11 pt with pxPerPoint 2 gives a text size of 22.5.
        paint.setTextSize((fontStyle.size * BuildFlags.pxPerPoint) + 0.5f);

        int color = sheetModel.getColor(fontStyle.color, true);
        // A fully black (RGB zero) font color falls back to the provider's default color
        if ((0xffffff & color) == 0 && colorProvider != null) {
            color = colorProvider.getDefaultColor();
        }
        // Dark mode inverts the color and clears any color filter so that the inverted color is
        // drawn unchanged.
        if (RenderConfig.darkMode) {
            color = ColorUtils.invertColor(color);
            paint.setColorFilter(null);
        }
        paint.setColor(color);

        return paint;
    }
}
