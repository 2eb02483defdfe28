/*
 * Renders the strokes of a SignaturePad's latest batch into a PNG, saves it under the app
 * directory, and reports the result to the pad's DrawSignView listener on the main executor. run
 * first scans the pad's actions from newest back to the first BatchEnd to find the ink bounds. It
 * then draws those same strokes onto a full-size bitmap and crops it to the bounds, grown to a
 * minimum side. Next it writes the PNG if free space allows and builds a SignPath whose points are
 * shifted into crop coordinates with a 50 px margin. When persist is set, that SignPath is also
 * inserted into the database. The task reads and writes shared pad state: cacheEnabled is switched
 * off during drawing, storageUtils is created lazily, and signPath is replaced on each successful
 * save.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.myview.signature;

import app.storage.PublicMediaStorage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pdf.reader.gesture.ConvertTarget;

import db.entity.AdImageView;
import db.entity.AdPaidReporter;
import db.entity.SignPath;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

import app.support.StorageUtils;

/**
 * Meant to run off the main thread; every listener callback and button change is posted to
 * AppExecutors' main executor.
 */
public final class SignatureSaveTask implements Runnable {
    public final SignaturePad pad;
    /**
     * When true, the file goes to the directory getAppDirectory returns for true, and the SignPath
     * is inserted into the database.
     */
    public final boolean persist;

    public SignatureSaveTask(SignaturePad pad, boolean persist) {
        this.pad = pad;
        this.persist = persist;
    }

    /**
     * Ends in at most one listener outcome: onSignatureSaved(null, null) for an empty pad,
     * onSignatureSaved(path, signPath) on success, or a dimmed and disabled save button when space
     * runs short or an exception is thrown. An empty crop returns with no callback.
     */
    @Override
    public final void run() {
        // Bounds start at the opposite extremes so the first stroke always replaces them. If no
        // stroke is found, maxRight stays below minLeft and the method returns below without
        // any callback.
        int minLeft = Integer.MAX_VALUE;
        int minTop = Integer.MAX_VALUE;
        int maxRight = Integer.MIN_VALUE;
        int maxBottom = Integer.MIN_VALUE;
        int width;
        int height;
        try {
            // Walking backwards and stopping at the first BatchEnd limits the scan to strokes
            // added after the most recent batch marker.
            for (int i = pad.actions.size() - 1; i >= 0; i--) {
                SignaturePad.SignatureAction action = (SignaturePad.SignatureAction) pad.actions.get(i);
                if (action instanceof SignaturePad.StrokeAction) {
                    SignaturePad.StrokeAction stroke = (SignaturePad.StrokeAction) action;
                    if (stroke.path != null) {
                        RectF rect = new RectF();
                        stroke.path.computeBounds(rect, true);
                        // computeBounds measures the path's centre line only, so each side grows
                        // by half the stroke width plus strokePadding to include the painted ink.
                        // The int casts below truncate toward zero.
                        rect.set(rect.left - (pad.paint.getStrokeWidth() / 2.0F) - pad.strokePadding, rect.top - (pad.paint.getStrokeWidth() / 2.0F) - pad.strokePadding, rect.right + (pad.paint.getStrokeWidth() / 2.0F) + pad.strokePadding, rect.bottom + (pad.paint.getStrokeWidth() / 2.0F) + pad.strokePadding);

                        if (rect.left < minLeft) {
                            minLeft = (int) rect.left;
                        }
                        if (rect.top < minTop) {
                            minTop = (int) rect.top;
                        }
                        if (rect.right > maxRight) {
                            maxRight = (int) rect.right;
                        }
                        if (rect.bottom > maxBottom) {
                            maxBottom = (int) rect.bottom;
                        }
                    }
                }
                if (action instanceof SignaturePad.BatchEnd) {
                    break;
                }
            }

            // Checked after the scan, so a list with actions but no strokes in the latest batch is
            // not caught here; it leaves the extreme bounds and is caught by the check below.
            if (pad.actions.isEmpty()) {
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    public final void run() {
                        if (pad.listener != null) {
                            ((DrawSignView) pad.listener).onSignatureSaved(null, null);
                        }
                    }
                });
                return;
            }

            // The view size is the canvas size, so bounds are clamped to it before cropping.
            width = pad.getWidth();
            height = pad.getHeight();


            if (minLeft < 0) {
                minLeft = 0;
            }
            if (minTop < 0) {
                minTop = 0;
            }
            if (maxBottom > height) {
                maxBottom = height;
            }
            if (maxRight > width) {
                maxRight = width;
            }


            if (maxRight <= minLeft || maxBottom <= minTop) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        FileOutputStream outputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        Bitmap croppedBitmap = null;

        try {
            Rect rect = new Rect(minLeft, minTop, maxRight, maxBottom);
            // The full view is rendered first and cropped afterwards, so stroke coordinates need
            // no translation while drawing.
            Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvas.setBitmap(bitmap);
            boolean isCacheEnabled = pad.cacheEnabled;

            try {
                // cacheEnabled is restored in the finally block even if drawing throws.
                pad.cacheEnabled = false;
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                if (pad.actions != null && !pad.actions.isEmpty()) {
                    // Uses the same newest-to-BatchEnd walk as the bounds scan, so the drawn
                    // strokes match the measured ones.
                    for (int i = pad.actions.size() - 1; i >= 0; i--) {
                        SignaturePad.SignatureAction action = (SignaturePad.SignatureAction) pad.actions.get(i);
                        if (action instanceof SignaturePad.StrokeAction) {
                            ConvertTarget path = ((SignaturePad.StrokeAction) action).path;
                            if (path != null) {
                                canvas.drawPath(path, pad.paint);
                            }
                        }
                        if (action instanceof SignaturePad.BatchEnd) {
                            break;
                        }
                    }
                }
            } finally {
                pad.cacheEnabled = isCacheEnabled;
            }

            int left = rect.left;
            int top = rect.top;
            int cropWidth = rect.width();
            int cropHeight = rect.height();

            // Minimum crop side. If it resolves to 96 px and the crop is 40 px wide at left 100 in
            // a 1000 px view, extra 56 splits into 28 on each side, giving left 72 and width 96.
            int minSize = pad.getResources().getDimensionPixelSize(R.dimen.dp_32);

            if (cropWidth < minSize) {
                int extra = minSize - cropWidth;
                int horizontalPadding = extra / 2;
                int newLeft = Math.max(0, left - horizontalPadding);
                int newRight = Math.min(width, left + cropWidth + (extra - horizontalPadding));
                if (newRight - newLeft < minSize) {
                    // Near an edge the centred growth falls short. Example: left 10, width 40,
                    // minimum 96 gives newLeft 0 and newRight 78, so newRight becomes 96.
                    if (newLeft == 0) {
                        newRight = Math.min(width, minSize);
                    } else if (newRight == width) {
                        newLeft = Math.max(0, width - minSize);
                    }
                }
                left = newLeft;
                // Also caps the width at what remains to the right of left, for views narrower
                // than the minimum.
                cropWidth = Math.min(width - left, Math.max(minSize, newRight - newLeft));
            }
            if (cropHeight < minSize) {
                int extra = minSize - cropHeight;
                int verticalPadding = extra / 2;
                int newTop = Math.max(0, top - verticalPadding);
                int newBottom = Math.min(height, top + cropHeight + (extra - verticalPadding));
                if (newBottom - newTop < minSize) {
                    if (newTop == 0) {
                        newBottom = Math.min(height, minSize);
                    } else if (newBottom == height) {
                        newTop = Math.max(0, height - minSize);
                    }
                }
                top = newTop;
                cropHeight = Math.min(height - top, Math.max(minSize, newBottom - newTop));
            }
            // Final clamp keeping the crop region inside the source bitmap; Bitmap.createBitmap
            // throws if the region goes past its edges.
            if (left + cropWidth > width) {
                cropWidth = width - left;
            }
            if (top + cropHeight > height) {
                cropHeight = height - top;
            }

            croppedBitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
            // The full-size bitmap is no longer needed once the cropped copy exists.
            bitmap.recycle();


            String appDirPath = PublicMediaStorage.getInstance().getAppDirectory(persist);
            File appDir = new File(appDirPath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            // Check file size
            if (pad.storageUtils == null) {
                pad.storageUtils = new StorageUtils();
            }
            float availableBytes = pad.storageUtils.getAvailableBytes();


            arrayOutputStream = new ByteArrayOutputStream();


            // The PNG is encoded in memory first so its exact byte count can be compared with free
            // space before anything is written to disk.
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, arrayOutputStream);
            // When space is short, the save button is shown dimmed and disabled, and
            // onSignatureSaved is not called.
            if (availableBytes < arrayOutputStream.size()) {
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    public final void run() {
                        if (pad.listener != null) {
                            DrawSignView view = (DrawSignView) pad.listener;
                            view.binding.btnSave.setVisibility(View.VISIBLE);
                            view.binding.btnSave.setAlpha(0.4F);
                            view.binding.btnSave.setEnabled(false);
                        }
                    }
                });
                return;
            }


            // The name combines the current time in milliseconds with a suffix from the decoded
            // string.
            File file = new File(appDir, System.currentTimeMillis() + ads.request.StringDecoder.AdHelpers.decodeString("R3MBZ24=", "ubihHo3W"));
            outputStream = new FileOutputStream(file);
            outputStream.write(arrayOutputStream.toByteArray());
            // Recycled here after the bytes are written; the finally block checks isRecycled so it
            // is not recycled twice.
            croppedBitmap.recycle();

            int color = pad.getPaintColor();
            int stroke = pad.getPaintSize();

            SignPath path = new SignPath();
            pad.signPath = path;
            // The SignPath's top and left fields hold the stroke size and paint colour rather than
            // coordinates.
            path.top = stroke;
            pad.signPath.left = color;

            // Crop size plus a 50 px margin on each side, matching the +50 shift applied to the
            // points below. Example: a 96 x 120 crop gives 196 x 220.
            pad.signPath.right = cropWidth + (50 * 2);
            pad.signPath.bottom = cropHeight + (50 * 2);

            pad.signPath.name = file.getAbsolutePath();

            ArrayList<SignPath.SignPathPoint> allPoints = new ArrayList<>();
            // Walks the same latest batch, so the saved points describe exactly the strokes in the
            // PNG. allPoints lists the newest stroke first.
            for (int i = pad.actions.size() - 1; i >= 0; i--) {
                SignaturePad.SignatureAction action = (SignaturePad.SignatureAction) pad.actions.get(i);
                if (action instanceof SignaturePad.StrokeAction) {
                    ArrayList<SignPath.SignPathPoint> actionPoints = ((SignaturePad.StrokeAction) action).path.points;

                    // Adjust coordinates relative to crop
                    for (SignPath.SignPathPoint pathPoint : actionPoints) {
                        // Modifies the stroke's own point objects, so the points held by the pad's
                        // actions move into crop coordinates as well.
                        pathPoint.offsetX = pathPoint.offsetX - left + 50;
                        pathPoint.offsetY = pathPoint.offsetY - top + 50;

                        // Quad segments carry a second coordinate pair that is shifted too
                        if (pathPoint.color == AdPaidReporter.QUAD.value) {
                            pathPoint.scaleX = pathPoint.scaleX - left + 50;
                            pathPoint.scaleY = pathPoint.scaleY - top + 50;
                        }
                    }

                    allPoints.addAll(actionPoints);
                }
                if (action instanceof SignaturePad.BatchEnd) {
                    break;
                }
            }

            pad.signPath.points = allPoints;

            if (persist) {
                // The AdImageView singleton is created on first use.
                if (AdImageView.instance == null) {
                    AdImageView.instance = new AdImageView();
                }
                AdImageView db = AdImageView.instance;
                SignPath p = pad.signPath;
                db.database.signPathDao().insert(p);
            }


            // Reports success on the main thread with the file path and the SignPath just built.
            AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                public final void run() {
                    if (pad.listener != null) {
                        ((DrawSignView) pad.listener).onSignatureSaved(file.getAbsolutePath(), pad.signPath);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure during render, encode, write or insert ends with the save button dimmed
            // and disabled. The nested catch covers a failure to post that change.
            e.printStackTrace();
            try {
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    public final void run() {
                        if (pad.listener != null) {
                            DrawSignView view = (DrawSignView) pad.listener;
                            view.binding.btnSave.setVisibility(View.VISIBLE);
                            view.binding.btnSave.setAlpha(0.4F);
                            view.binding.btnSave.setEnabled(false);
                        }
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // Runs on every exit after the first try block, including the low-space return, so
            // each stream is closed and the cropped bitmap freed whichever path was taken.
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                    croppedBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
