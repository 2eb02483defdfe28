package pdf.render;

import app.pdf.ops.FloatArrayMatrixOp;
import app.pdf.ops.PixelsDrawOp;
import app.pdf.ops.RectMatrixOp;
import app.pdf.ops.ScaledRectOp;
import app.pdf.ops.TextGlyphOp;
import app.pdf.ops.TextRunOp;
import app.pdf.ops.TransformedRectOp;
import app.pdf.ops.ValuesSizeMatrixOp;


import ads.request.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;

import app.font2.FontManager;

import app.theme2.PdfObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import lib.editor.pdfeditor.ZjPDFCore;

public final class PdfDrawRecorder {
    public final PdfContext context;
    public final float originX;
    public final float originY;
    public final Object lock;
    public final ArrayList<DrawOp> ops = new ArrayList<>();
    public final java.util.LinkedList<Integer> savedStates = new java.util.LinkedList<>();
    public final java.util.ArrayList<android.graphics.RectF> rects = new java.util.ArrayList<>();
    public final ArrayList<String> texts = new ArrayList<>();
    
    public static final String subsetMarker;
    public static final String defaultFontName;
    // font file name -> resolved font family, shared by all recorders
    public static final ConcurrentHashMap<String, String> fontNameCache;
    
    static {
        StringDecoder.decodeString("", "");
        subsetMarker = StringDecoder.decodeString("", "");
        defaultFontName = StringDecoder.decodeString("", "");
        new HashSet<>(Arrays.asList(new String[]{StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")}));
        new HashSet<>(Arrays.asList(new String[]{StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")}));
        new HashSet<>(Arrays.asList(new String[]{StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")}));
        fontNameCache = new ConcurrentHashMap<>();
    }
    
    public PdfDrawRecorder(PdfContext ctx, float originX, float originY, int pageIndex) {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        this.lock = new Object(); // was a kind-2 app.pdfviewer.ShapeFactory (a mixed class of ad-SDK internals, left out), only ever held
        this.context = ctx; 
        this.originX = originX;
        this.originY = originY;
    }
    
    public final void addPath(PdfObject path, Matrix ctm) {
        try {
            this.ops.add(new FloatArrayMatrixOp(path, ctm));
        } catch (Exception e) {
           StringDecoder.decodeString("", "");
           e.getMessage();
        }
        StringDecoder.decodeString("", "");
        this.lock.getClass();
    }
    
    public final void addRect(Matrix ctm, float x0, float y0, float x1, float y1) {
        try {
            this.ops.add(new RectMatrixOp(ctm, x0, y0, x1, y1));
        } catch (Exception e) {
            StringDecoder.decodeString("", "");
            e.getMessage();
        }
        StringDecoder.decodeString("", "");
        this.lock.getClass();
    }
    
    public final void addBitmap(Bitmap bmp, RectF destRect, Paint paint, Matrix ctm) {
        try {
            int alpha = 255;
            if (paint != null) {
                alpha = paint.getAlpha();
            }
            this.ops.add(new PixelsDrawOp(this.context, bmp, destRect, alpha, ctm));
        } catch (Exception e) {
           StringDecoder.decodeString("", "");
           e.getMessage();
        }
        StringDecoder.decodeString("", "");
        this.lock.getClass();
    }
    
    public final void addLine(float startX, float startY, float endX, float endY, Paint paint,
                              Matrix ctm) {
        float lineWidth = paint.getStrokeWidth();
        int color = paint.getColor();
        
        int dashType = -1;
        PathEffect pathEffect = paint.getPathEffect();
        if (pathEffect != null) {
            float[] intervals = DashUtil.extractIntervals(pathEffect, 64f);
            if (intervals == null) {
                intervals = DashUtil.extractIntervals(pathEffect, 1024f);
            }
            if (intervals != null) {
                // match against the known patterns unscaled first, then scaled to the same total length
                int bestPattern = 0;
                float bestScore = Float.MAX_VALUE;
                for (int i = 0; i < 5; i++) {
                    float score = DashUtil.patternDistance(intervals, DashUtil.PATTERNS[i], 1.0f);
                    if (score < bestScore) {
                        bestScore = score;
                        bestPattern = i;
                    }
                }
                if (bestScore <= 0.15f) {
                    dashType = bestPattern;
                } else {
                    dashType = 1;
                    bestScore = Float.MAX_VALUE;
                    for (int i = 0; i < 5; i++) {
                        float[] pattern = DashUtil.PATTERNS[i];
                        float totalIntervals = 0f;
                        float totalPattern = 0f;
                        for (int j = 0; j < intervals.length; j++) {
                            totalIntervals += intervals[j];
                            totalPattern += pattern[j % pattern.length];
                        }
                        float scale = totalPattern > 0 ? totalIntervals / totalPattern : 0f;
                        if (scale <= 0)
                            continue;
                        float score = DashUtil.patternDistance(intervals, pattern, scale);
                        if (score < bestScore) {
                            bestScore = score;
                            dashType = i;
                        }
                    }
                }
            }
        }
        
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        Integer.toHexString(color);
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        Objects.toString(ctm);
        
        this.ops.add(new TransformedRectOp(startX, startY, endX, endY, lineWidth, color, dashType,
                ctm));
    }
    
    public final void addPathWithStyle(PdfObject path, Paint paint, Matrix ctm) {
        try {
            float lineWidth = paint.getStrokeWidth();
            Paint.Style style = paint.getStyle();
            int styleType;
            if (style == Paint.Style.STROKE) {
                styleType = 1;
            } else if (style == Paint.Style.FILL) {
                styleType = 2;
            } else {
                styleType = 3;
            }
            int color = paint.getColor();
            this.ops.add(new ValuesSizeMatrixOp(path, styleType, lineWidth, color, ctm));
        } catch (Exception e) {
           StringDecoder.decodeString("", "");
           e.getMessage();
        }
    }
    
    public final void addRectWithStyle(float left, float top, float right, float bottom,
                                       Paint paint, Matrix ctm) {
        try {
            float lineWidth = paint.getStrokeWidth();
            Paint.Style style = paint.getStyle();
            int styleType;
            if (style == Paint.Style.STROKE) {
                styleType = 1;
            } else if (style == Paint.Style.FILL) {
                styleType = 2;
            } else {
                styleType = 3;
            }
            int color = paint.getColor();
            this.ops.add(
                    new ScaledRectOp(left, top, right, bottom, lineWidth, styleType, color, ctm));
        } catch (Exception e) {
           StringDecoder.decodeString("", "");
           e.getMessage();
        }
       StringDecoder.decodeString("", "");
        this.lock.getClass();
    }
    
    public final void addText(String text, float x, float y, Paint paint, Matrix ctm, String ptext,
                              String fontPath, boolean isBold, boolean isItalic) {
        try {
            addTextRun(text, x, y, paint, ctm, ptext, fontPath, isBold, isItalic);
        } catch (Exception e) {
           StringDecoder.decodeString("", "");
           e.getMessage();
        }
    }
    
    public final void addTextRun(String text, float x, float y, Paint paint, Matrix ctm, String ptext,
                            String fontPath, boolean isBold, boolean isItalic) {
        float fontSize = paint.getTextSize();
        Typeface typeface = paint.getTypeface();
        String forcedFamily = defaultFontName;
        if (ptext != null) {
            if (typeface != Typeface.SANS_SERIF) {
                if (typeface == Typeface.SERIF) {
                   StringDecoder.decodeString("", "");
                } else if (typeface == Typeface.MONOSPACE) {
                   StringDecoder.decodeString("", "");
                }
            }
            
            int color = paint.getColor();
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            Integer.toHexString(color);
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            Objects.toString(ctm);
            
            this.ops.add(
                    new TextRunOp(text, x, y, fontSize, color, ptext, fontPath, false, isBold,
                            isItalic, ctm, 0, null));
        } else {
            String fontFileName = FontManager.getInstance().paintFontNames.get(paint);
            boolean isSubsetFontFile =
                    fontFileName != null && fontFileName.contains(subsetMarker);
            if (isSubsetFontFile) {
                forcedFamily = ConcurrentFontNameCache(fontFileName);
            } else if (typeface == Typeface.SERIF) {
                forcedFamily = StringDecoder.decodeString("", "");
            } else if (typeface == Typeface.MONOSPACE) {
                forcedFamily = StringDecoder.decodeString("", "");
            }
            String safeSubsetFontFile =
                    isSubsetFontFile ? fontFileName : null;
            boolean fakeBold = paint.isFakeBoldText();
            boolean fakeItalic = paint.getTextSkewX() < 0;
            int color = paint.getColor();
            float textWidth = paint.measureText(text);
            String textLocale;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList locales = paint.getTextLocales();
                    if (locales != null && !locales.isEmpty()) {
                        textLocale = locales.toLanguageTags();
                    } else {
                        textLocale = paint.getTextLocale() != null ? paint.getTextLocale().toLanguageTag() : null;
                    }
                } else {
                    textLocale = paint.getTextLocale() != null ? paint.getTextLocale().toLanguageTag() : null;
                }
            } catch (Exception e) {
               StringDecoder.decodeString("", "");
               e.getMessage();
                textLocale = null;
            }
            this.ops.add(
                    new TextRunOp(text, x, y, fontSize, color, forcedFamily, safeSubsetFontFile,
                            true, fakeBold, fakeItalic, ctm, textWidth, textLocale));
        }
    }
    
    private String ConcurrentFontNameCache(String fontFileName) {
        String cachedName = fontNameCache.get(fontFileName);
        if (cachedName != null)
            return cachedName;
        String realName = null;
        try {
            if (this.context != null && this.context.core != null && fontFileName != null) {
                ZjPDFCore.FontFileInfo fontInfo =
                        this.context.core.getFontFileInfo(fontFileName);
                if (fontInfo != null && fontInfo.fontName != null && !fontInfo.fontName.isEmpty()) {
                    realName = fontInfo.fontName;
                   StringDecoder.decodeString("", "");
                   StringDecoder.decodeString("", "");
                }
            }
        } catch (Throwable ignored) {
           StringDecoder.decodeString("", "");
        }
        
        String result = realName != null ? realName : defaultFontName;
        fontNameCache.put(fontFileName, result);
        return result;
    }
    
    public final void addTextWithPath(String text, PdfObject associateText, Paint paint) {
        float fontSize = paint.getTextSize();
        int color = paint.getColor();
        String fontFamily = defaultFontName;
        Typeface typeface = paint.getTypeface();
        if (typeface != Typeface.SANS_SERIF) {
            if (typeface == Typeface.SERIF) {
                fontFamily = StringDecoder.decodeString("", "");
            } else if (typeface == Typeface.MONOSPACE) {
                fontFamily = StringDecoder.decodeString("", "");
            }
        }
        boolean isBold = typeface != null && typeface.isBold();
        boolean isItalic = typeface != null && typeface.isItalic();
        
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        Integer.toHexString(color);
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        this.ops.add(new TextGlyphOp(text, associateText, fontSize, color, fontFamily, isBold, isItalic));
    }
}
