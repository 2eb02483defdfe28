/*
 * Drives the on-screen editing of one selected rectangle through a single shared instance.
 * updateHandles runs first with the touch point: it builds eight hit boxes around the bounding
 * rect and sets the resize and moving flags. resizeRect then rebuilds the shared rect from the
 * original rect and the drag offsets, as the flags direct. It keeps the result inside zero and the
 * given right and bottom limits and no smaller than minSize. applyTransform turns the change from
 * the original to the resized rect into a scale or translation on a matrix, posts it as a task on
 * the page editor and clears the flags, while computeHandlePoints supplies the frame lines to
 * draw.
 */
package app.pdf.tasks;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.filter.FilterSelectListener;

import lib.editor.pdfeditor.Annotation;

public final class BlockTransformer {


    /**
     * Returns the one instance from Holder, so every caller shares the same flags, rect and hit
     * boxes.
     */
    public static BlockTransformer getInstance() {
        return BlockTransformer.Holder.INSTANCE;
    }

    /**
     * Returns the live rect that resizeRect writes, not a copy; it is empty after reset.
     */
    public final RectF getRect() {
        return this.rect;
    }

    public final boolean isResizeBottom() {
        return this.resizeBottom;
    }

    public final boolean isResizeTopRight() {
        return this.resizeTopRight;
    }

    public final boolean isResizeBottomRight() {
        return this.resizeBottomRight;
    }

    public final boolean isResizeTopLeft() {
        return this.resizeTopLeft;
    }

    public final boolean isResizeRight() {
        return this.resizeRight;
    }

    public final boolean isResizeBottomLeft() {
        return this.resizeBottomLeft;
    }

    public final boolean isResizeLeft() {
        return this.resizeLeft;
    }

    public final boolean isResizeTop() {
        return this.resizeTop;
    }

    /**
     * True whenever the last updateHandles touch fell inside the bounding rect or inside any hit
     * box, so it is also true during a resize.
     */
    public final boolean isMoving() {
        return this.moving;
    }


    /**
     * Rebuilds rect from rectF for the active flag. dx and dy are offsets from rectF itself, not
     * from the previous result, because each call starts over from rectF. A maxRight or maxBottom
     * of zero or less turns that limit off; where set, each acts both as the right or bottom bound
     * and as the largest width or height. A null rectF resets all state instead.
     */
    public final void resizeRect(float dx, float dy, RectF rectF, float minSize, float maxRight, float maxBottom) {
        if (rectF == null) {
            this.reset();
            return;
        }

        RectF newRect = this.rect;

        // These four flags keep the aspect ratio. The sign flips make a drag that enlarges the box
        // give positive offsets, whichever anchor the flag uses below.
        if (this.resizeTopLeft || resizeLeft || this.resizeBottomLeft || resizeBottomRight) {

            if (this.resizeTopLeft) {
                dx = -dx;
                dy = -dy;
            } else if (resizeLeft) {
                dy = -dy;
            } else if (this.resizeBottomLeft) {
            } else if (resizeBottomRight) {
                dx = -dx;
            }

            // Keep the original aspect ratio while resizing from a corner
            float aspectRatio = rectF.width() / rectF.height();
            this.aspectRatio = aspectRatio;
            // minWidth and minHeight hold the target size here, not lower limits; the anchored
            // placement further down reads them.
            this.minWidth = rectF.width() + dx;
            this.minHeight = rectF.height() + dy;

            float minWidth = this.minWidth;
            float minHeight = this.minHeight;

            // Whichever side grew more in proportion wins, and the other side is raised to match.
            // Example: a 100 by 50 box (ratio 2) with offsets 20 and 5 gives 120 by 55; 120/55 is
            // above 2, so the height becomes 60 and the target is 120 by 60.
            if (minWidth / minHeight > aspectRatio) {
                this.minHeight = minWidth / aspectRatio;
            } else {
                this.minWidth = minHeight * aspectRatio;
            }

            // Size clamps keep the ratio: a width below minSize or above maxRight is set to that
            // limit and the height is derived again. The height check runs after it, so it can
            // undo the width clamp when both cannot be met.
            if (this.minWidth < minSize) {
                this.minWidth = minSize;
                this.minHeight = minSize / aspectRatio;
            } else if (maxRight > 0.0f && this.minWidth > maxRight) {
                this.minWidth = maxRight;
                this.minHeight = maxRight / aspectRatio;
            }

            if (this.minHeight < minSize) {
                this.minHeight = minSize;
                this.minWidth = minSize * aspectRatio;
            } else if (maxBottom > 0.0f && this.minHeight > maxBottom) {
                this.minHeight = maxBottom;
                this.minWidth = maxBottom * aspectRatio;
            }
        }

        // Edge drags change one side only and do not keep the ratio. The opposite side stays where
        // rectF has it, and the width or height is held between minSize and the active limit by
        // moving the side that moves.
        if (this.resizeTopRight) {
            newRect.set(rectF.left + dx, rectF.top, rectF.right, rectF.bottom);

            if (newRect.width() < minSize) {
                newRect.left = newRect.right - minSize;
            } else if (maxRight > 0.0f && newRect.width() > maxRight) {
                newRect.left = newRect.right - maxRight;
            }

        } else if (this.resizeRight) {
            newRect.set(rectF.left, rectF.top, rectF.right + dx, rectF.bottom);

            if (newRect.width() < minSize) {
                newRect.right = newRect.left + minSize;
            } else if (maxRight > 0.0f && newRect.width() > maxRight) {
                newRect.right = newRect.left + maxRight;
            }

        } else if (resizeTop) {
            newRect.set(rectF.left, rectF.top + dy, rectF.right, rectF.bottom);

            if (newRect.height() < minSize) {
                newRect.top = newRect.bottom - minSize;
            } else if (maxBottom > 0.0f && newRect.height() > maxBottom) {
                newRect.top = newRect.bottom - maxBottom;
            }

        } else if (resizeBottom) {
            newRect.set(rectF.left, rectF.top, rectF.right, rectF.bottom + dy);

            if (newRect.height() < minSize) {
                newRect.bottom = newRect.top + minSize;
            } else if (maxBottom > 0.0f && newRect.height() > maxBottom) {
                newRect.bottom = newRect.top + maxBottom;
            }

        } else {
            // Ratio-keeping cases place the target size against an anchor from rectF: the
            // bottom-right corner for resizeTopLeft, the left edge and bottom for resizeLeft, the
            // top-left corner for resizeBottomLeft and the top-right corner for resizeBottomRight.
            if (this.resizeTopLeft) {
                newRect.set(rectF.right - this.minWidth, rectF.bottom - this.minHeight, rectF.right, rectF.bottom);
            } else if (resizeLeft) {
                newRect.set(rectF.left, rectF.bottom - this.minHeight, rectF.left + this.minWidth, rectF.bottom);
            } else if (this.resizeBottomLeft) {
                newRect.set(rectF.left, rectF.top, rectF.left + this.minWidth, rectF.top + this.minHeight);
            } else if (resizeBottomRight) {
                newRect.set(rectF.right - this.minWidth, rectF.top, rectF.right, rectF.top + this.minHeight);
            } else {
                // With no flag set this is a move: the whole rect shifts by dx and dy and is
                // pushed back inside zero and the limits with its size unchanged.
                newRect.set(rectF.left + dx, rectF.top + dy, rectF.right + dx, rectF.bottom + dy);

                if (newRect.left < 0.0f) {
                    newRect.left = 0.0f;
                    newRect.right = rectF.width();
                }
                if (newRect.top < 0.0f) {
                    newRect.top = 0.0f;
                    newRect.bottom = rectF.height();
                }
                if (maxRight > 0.0f && newRect.right > maxRight) {
                    newRect.right = maxRight;
                    newRect.left = maxRight - rectF.width();
                }
                if (maxBottom > 0.0f && newRect.bottom > maxBottom) {
                    newRect.bottom = maxBottom;
                    newRect.top = maxBottom - rectF.height();
                }
            }
        }

        if (newRect != null) {
            boolean maxWidthActive = maxRight > 0.0f;
            boolean maxHeightActive = maxBottom > 0.0f;

            // For the ratio-keeping cases, a second pass fits the box back inside the bounds while
            // keeping aspectRatio. Each branch keeps its anchor fixed and checks only the two
            // sides that can move past a bound.
            if ((this.resizeTopLeft || resizeLeft || this.resizeBottomLeft || resizeBottomRight) && this.aspectRatio > 0.0f) {
                float activeMinWidth;
                float activeMinHeight;
                // Example with aspectRatio 2, maxRight 150 and a rect at left 50, top 0, 120 by
                // 60: the right edge at 170 is past 150, so the width is cut to the 100 still free
                // and the height becomes 50. If the bottom also crossed maxBottom and top plus
                // that height still did, the height would be cut to the room left instead and the
                // width derived from it.
                if (this.resizeBottomLeft) {
                    activeMinWidth = maxWidthActive ? Math.min(maxRight - newRect.left, newRect.width()) : newRect.width();
                    activeMinHeight = maxHeightActive ? Math.min(maxBottom - newRect.top, newRect.height()) : newRect.height();
                    float currentWidth = newRect.width();
                    float currentHeight = newRect.height();
                    if (maxWidthActive && newRect.right > maxRight) {
                        currentWidth = activeMinWidth;
                    }
                    if (maxHeightActive && newRect.bottom > maxBottom) {
                        currentHeight = activeMinHeight;
                    }

                    float aspect = this.aspectRatio;
                    float widthFromHeight = currentWidth / aspect;
                    float heightFromWidth = currentHeight * aspect;

                    float finalWidth, finalHeight;
                    if (maxWidthActive && newRect.right > maxRight) {
                        if (maxHeightActive && newRect.top + widthFromHeight > maxBottom) {
                            finalWidth = heightFromWidth;
                            finalHeight = currentHeight;
                        } else {
                            finalWidth = Math.min(currentWidth, activeMinWidth);
                            finalHeight = widthFromHeight;
                        }
                    } else if (maxHeightActive && newRect.bottom > maxBottom) {
                        if (maxWidthActive && newRect.left + heightFromWidth > maxRight) {
                            finalWidth = currentWidth;
                            finalHeight = widthFromHeight;
                        } else {
                            finalWidth = heightFromWidth;
                            finalHeight = Math.min(currentHeight, activeMinHeight);
                        }
                    } else {
                        finalWidth = currentWidth;
                        finalHeight = currentHeight;
                    }

                    // Raising a side to minSize derives the other side again. This runs after the
                    // fit, so minSize wins over the bounds here, and the edge clamps below pull
                    // any overshoot back.
                    if (finalWidth < minSize) {
                        finalWidth = minSize;
                        finalHeight = minSize / this.aspectRatio;
                    }
                    if (finalHeight < minSize) {
                        finalHeight = minSize;
                        finalWidth = minSize * this.aspectRatio;
                    }

                    // Only the sides away from the anchor move, here the right and bottom, so the
                    // top-left corner stays fixed.
                    newRect.right = newRect.left + finalWidth;
                    newRect.bottom = newRect.top + finalHeight;

                } else if (this.resizeTopLeft) {
                    // Same fit anchored at the bottom-right corner. Here the left and top can
                    // cross zero, so the free room is measured from zero to the right and bottom
                    // edges.
                    activeMinWidth = maxWidthActive ? Math.min(newRect.right, newRect.width()) : newRect.width();
                    activeMinHeight = maxHeightActive ? Math.min(newRect.bottom, newRect.height()) : newRect.height();
                    float currentWidth = newRect.width();
                    float currentHeight = newRect.height();
                    if (newRect.left < 0.0f) {
                        currentWidth = activeMinWidth;
                    }
                    if (newRect.top < 0.0f) {
                        currentHeight = activeMinHeight;
                    }

                    float aspect = this.aspectRatio;
                    float widthFromHeight = currentWidth / aspect;
                    float heightFromWidth = currentHeight * aspect;

                    float finalWidth, finalHeight;
                    if (newRect.left < 0.0f) {
                        if (newRect.bottom - widthFromHeight < 0.0f) {
                            finalWidth = heightFromWidth;
                            finalHeight = currentHeight;
                        } else {
                            finalWidth = Math.min(currentWidth, activeMinWidth);
                            finalHeight = widthFromHeight;
                        }
                    } else if (newRect.top < 0.0f) {
                        if (newRect.right - heightFromWidth < 0.0f) {
                            finalWidth = currentWidth;
                            finalHeight = widthFromHeight;
                        } else {
                            finalWidth = heightFromWidth;
                            finalHeight = Math.min(currentHeight, activeMinHeight);
                        }
                    } else {
                        finalWidth = currentWidth;
                        finalHeight = currentHeight;
                    }

                    if (finalWidth < minSize) {
                        finalWidth = minSize;
                        finalHeight = minSize / this.aspectRatio;
                    }
                    if (finalHeight < minSize) {
                        finalHeight = minSize;
                        finalWidth = minSize * this.aspectRatio;
                    }

                    newRect.left = newRect.right - finalWidth;
                    newRect.top = newRect.bottom - finalHeight;

                } else if (resizeLeft) {
                    // Anchored at the left edge and bottom: the right side is checked against
                    // maxRight and the top against zero.
                    activeMinWidth = maxWidthActive ? Math.min(maxRight - newRect.left, newRect.width()) : newRect.width();
                    activeMinHeight = maxHeightActive ? Math.min(newRect.bottom, newRect.height()) : newRect.height();
                    float currentWidth = newRect.width();
                    float currentHeight = newRect.height();
                    if (maxWidthActive && newRect.right > maxRight) {
                        currentWidth = activeMinWidth;
                    }
                    if (newRect.top < 0.0f) {
                        currentHeight = activeMinHeight;
                    }

                    float aspect = this.aspectRatio;
                    float widthFromHeight = currentWidth / aspect;
                    float heightFromWidth = currentHeight * aspect;

                    float finalWidth, finalHeight;
                    if (maxWidthActive && newRect.right > maxRight) {
                        if (newRect.bottom - widthFromHeight < 0.0f) {
                            finalWidth = heightFromWidth;
                            finalHeight = currentHeight;
                        } else {
                            finalWidth = Math.min(currentWidth, activeMinWidth);
                            finalHeight = widthFromHeight;
                        }
                    } else if (newRect.top < 0.0f) {
                        if (maxWidthActive && newRect.left + heightFromWidth > maxRight) {
                            finalWidth = currentWidth;
                            finalHeight = widthFromHeight;
                        } else {
                            finalWidth = heightFromWidth;
                            finalHeight = Math.min(currentHeight, activeMinHeight);
                        }
                    } else {
                        finalWidth = currentWidth;
                        finalHeight = currentHeight;
                    }

                    if (finalWidth < minSize) {
                        finalWidth = minSize;
                        finalHeight = minSize / this.aspectRatio;
                    }
                    if (finalHeight < minSize) {
                        finalHeight = minSize;
                        finalWidth = minSize * this.aspectRatio;
                    }

                    newRect.right = newRect.left + finalWidth;
                    newRect.top = newRect.bottom - finalHeight;

                } else if (resizeBottomRight) {
                    // Anchored at the top-right corner: the left side is checked against zero and
                    // the bottom against maxBottom.
                    activeMinWidth = maxWidthActive ? Math.min(newRect.right, newRect.width()) : newRect.width();
                    activeMinHeight = maxHeightActive ? Math.min(maxBottom - newRect.top, newRect.height()) : newRect.height();
                    float currentWidth = newRect.width();
                    float currentHeight = newRect.height();
                    if (newRect.left < 0.0f) {
                        currentWidth = activeMinWidth;
                    }
                    if (maxHeightActive && newRect.bottom > maxBottom) {
                        currentHeight = activeMinHeight;
                    }

                    float aspect = this.aspectRatio;
                    float widthFromHeight = currentWidth / aspect;
                    float heightFromWidth = currentHeight * aspect;

                    float finalWidth, finalHeight;
                    if (newRect.left < 0.0f) {
                        if (maxHeightActive && newRect.top + widthFromHeight > maxBottom) {
                            finalWidth = heightFromWidth;
                            finalHeight = currentHeight;
                        } else {
                            finalWidth = Math.min(currentWidth, activeMinWidth);
                            finalHeight = widthFromHeight;
                        }
                    } else if (maxHeightActive && newRect.bottom > maxBottom) {
                        if (newRect.right - heightFromWidth < 0.0f) {
                            finalWidth = currentWidth;
                            finalHeight = widthFromHeight;
                        } else {
                            finalWidth = heightFromWidth;
                            finalHeight = Math.min(currentHeight, activeMinHeight);
                        }
                    } else {
                        finalWidth = currentWidth;
                        finalHeight = currentHeight;
                    }

                    if (finalWidth < minSize) {
                        finalWidth = minSize;
                        finalHeight = minSize / this.aspectRatio;
                    }
                    if (finalHeight < minSize) {
                        finalHeight = minSize;
                        finalWidth = minSize * this.aspectRatio;
                    }

                    newRect.left = newRect.right - finalWidth;
                    newRect.bottom = newRect.top + finalHeight;
                }
            }

            // Edge clamps by flag group: a side past zero or past its limit is set onto that
            // bound, then the opposite side is pushed out to restore minSize and pulled back
            // inside. Bounds take precedence here, so these clamps can change the aspect ratio.
            if ((this.resizeTopRight || this.resizeTopLeft || resizeBottomRight) && newRect.left < 0.0f) {
                newRect.left = 0.0f;
                if (newRect.width() < minSize) {
                    newRect.right = newRect.left + minSize;
                }
                if (maxWidthActive && newRect.right > maxRight) {
                    newRect.right = maxRight;
                }
            }

            if ((resizeRight || resizeLeft || this.resizeBottomLeft) && maxWidthActive && newRect.right > maxRight) {
                newRect.right = maxRight;
                if (newRect.width() < minSize) {
                    newRect.left = newRect.right - minSize;
                }
                if (newRect.left < 0.0f) {
                    newRect.left = 0.0f;
                }
            }

            if ((resizeTop || resizeTopLeft || resizeLeft) && newRect.top < 0.0f) {
                newRect.top = 0.0f;
                if (newRect.height() < minSize) {
                    newRect.bottom = newRect.top + minSize;
                }
                if (maxHeightActive && newRect.bottom > maxBottom) {
                    newRect.bottom = maxBottom;
                }
            }

            if ((resizeBottom || resizeBottomRight || this.resizeBottomLeft) && maxHeightActive && newRect.bottom > maxBottom) {
                newRect.bottom = maxBottom;
                if (newRect.height() < minSize) {
                    newRect.top = newRect.bottom - minSize;
                }
                if (newRect.top < 0.0f) {
                    newRect.top = 0.0f;
                }
            }

            if (!this.resizeTopRight && !resizeRight && !resizeTop && !resizeBottom && !this.resizeTopLeft && !resizeLeft && !this.resizeBottomLeft && !resizeBottomRight) {
                // Moving: shift the whole rect back inside the bounds
                if (newRect.left < 0.0f) {
                    newRect.right -= newRect.left;
                    newRect.left = 0.0f;
                }
                if (newRect.top < 0.0f) {
                    newRect.bottom -= newRect.top;
                    newRect.top = 0.0f;
                }
                // Right and bottom are checked after left and top, so a rect larger than the
                // bounds ends flush with the right and bottom limits and starts below zero.
                if (maxWidthActive && newRect.right > maxRight) {
                    newRect.left -= newRect.right - maxRight;
                    newRect.right = maxRight;
                }
                if (maxHeightActive && newRect.bottom > maxBottom) {
                    newRect.top -= newRect.bottom - maxBottom;
                    newRect.bottom = maxBottom;
                }
            }

            // Final guard: a side still shorter than minSize is widened about its center, then
            // shifted inside the bounds, and the limit side is checked last, so it wins. Example:
            // width 20, center 60 and minSize 48 give 36 to 84.
            if (minSize > 0.0f) {
                if (newRect.width() < minSize) {
                    float centerX = newRect.centerX();
                    newRect.left = centerX - (minSize / 2.0f);
                    newRect.right = centerX + (minSize / 2.0f);

                    if (newRect.left < 0.0f) {
                        newRect.left = 0.0f;
                        newRect.right = 0.0f + minSize;
                    }
                    if (maxWidthActive && newRect.right > maxRight) {
                        newRect.right = maxRight;
                        newRect.left = maxRight - minSize;
                    }
                }

                if (newRect.height() < minSize) {
                    float centerY = newRect.centerY();
                    newRect.top = centerY - (minSize / 2.0f);
                    newRect.bottom = centerY + (minSize / 2.0f);

                    if (newRect.top < 0.0f) {
                        newRect.top = 0.0f;
                        newRect.bottom = 0.0f + minSize;
                    }
                    if (maxHeightActive && newRect.bottom > maxBottom) {
                        newRect.bottom = maxBottom;
                        newRect.top = maxBottom - minSize;
                    }
                }
            }
        }
    }

    // Line endpoints for the frame drawn around the rect, gapped at the handles
    public final float[] computeHandlePoints(RectF rectF, float scale, float handleSize) {
        // Fills the shared 32-float array with eight segments as x1, y1, x2, y2, clockwise from
        // the top-left, two per side split at the side's midpoint. Every coordinate is rectF times
        // handleSize, and each segment end is pulled in by scale, leaving gaps at the corners and
        // midpoints. Example: left 0, right 100, handleSize 2 and scale 10 give top segments from
        // x 10 to 90 and from 110 to 190.
        float[] fArr = this.handlePoints;
        // The same array is returned on every call, so a null rect hands back the previous frame,
        // and a caller that keeps a result must copy it before the next call.
        if (rectF == null) {
            return fArr;
        }

        fArr[0] = (rectF.left * handleSize) + scale;
        fArr[1] = rectF.top * handleSize;
        fArr[2] = (rectF.centerX() * handleSize) - scale;
        fArr[3] = rectF.top * handleSize;
        fArr[4] = (rectF.centerX() * handleSize) + scale;
        fArr[5] = rectF.top * handleSize;
        fArr[6] = (rectF.right * handleSize) - scale;
        fArr[7] = rectF.top * handleSize;
        fArr[8] = rectF.right * handleSize;
        fArr[9] = (rectF.top * handleSize) + scale;
        fArr[10] = rectF.right * handleSize;
        fArr[11] = (rectF.centerY() * handleSize) - scale;
        fArr[12] = rectF.right * handleSize;
        fArr[13] = (rectF.centerY() * handleSize) + scale;
        fArr[14] = rectF.right * handleSize;
        fArr[15] = (rectF.bottom * handleSize) - scale;
        fArr[16] = (rectF.right * handleSize) - scale;
        fArr[17] = rectF.bottom * handleSize;
        fArr[18] = (rectF.centerX() * handleSize) + scale;
        fArr[19] = rectF.bottom * handleSize;
        fArr[20] = (rectF.centerX() * handleSize) - scale;
        fArr[21] = rectF.bottom * handleSize;
        fArr[22] = (rectF.left * handleSize) + scale;
        fArr[23] = rectF.bottom * handleSize;
        fArr[24] = rectF.left * handleSize;
        fArr[25] = (rectF.bottom * handleSize) - scale;
        fArr[26] = rectF.left * handleSize;
        fArr[27] = (rectF.centerY() * handleSize) + scale;
        fArr[28] = rectF.left * handleSize;
        fArr[29] = (rectF.centerY() * handleSize) - scale;
        fArr[30] = rectF.left * handleSize;
        fArr[31] = (rectF.top * handleSize) + scale;

        return fArr;
    }

    /**
     * Rebuilds the eight hit boxes around boundingRect and sets the flags for the touch point (x,
     * y); a null rect resets all state instead.
     */
    public final void updateHandles(float x, float y, float handleRadius, RectF boundingRect) {
        if (boundingRect == null) {
            this.reset();
            return;
        }


        // Each box reaches touchRange past its corner or midpoint, but on a side shorter than four
        // touchRanges it shrinks to a quarter of that side, so neighbouring boxes along it just
        // meet. Example: handleRadius 10 gives touchRange 30, and a width of 100 is below 120, so
        // the half width is 25.
        float touchRange = 3.0f * handleRadius;

        float halfWidth = (boundingRect.width() < (4.0f * touchRange)) ? (boundingRect.width() / 4.0f) : touchRange;
        float halfHeight = (boundingRect.height() < (4.0f * touchRange)) ? (boundingRect.height() / 4.0f) : touchRange;

        this.handleTopLeft.set(boundingRect.left - halfWidth, boundingRect.top - halfHeight, boundingRect.left + halfWidth, boundingRect.top + halfHeight);
        this.handleTop.set(boundingRect.centerX() - halfWidth, boundingRect.top - halfHeight, boundingRect.centerX() + halfWidth, boundingRect.top + halfHeight);
        this.handleTopRight.set(boundingRect.right - halfWidth, boundingRect.top - halfHeight, boundingRect.right + halfWidth, boundingRect.top + halfHeight);
        this.handleRight.set(boundingRect.right - halfWidth, boundingRect.centerY() - halfHeight, boundingRect.right + halfWidth, boundingRect.centerY() + halfHeight);
        this.handleBottomRight.set(boundingRect.right - halfWidth, boundingRect.bottom - halfHeight, boundingRect.right + halfWidth, boundingRect.bottom + halfHeight);
        this.handleBottom.set(boundingRect.centerX() - halfWidth, boundingRect.bottom - halfHeight, boundingRect.centerX() + halfWidth, boundingRect.bottom + halfHeight);
        this.handleBottomLeft.set(boundingRect.left - halfWidth, boundingRect.bottom - halfHeight, boundingRect.left + halfWidth, boundingRect.bottom + halfHeight);
        this.handleLeft.set(boundingRect.left - halfWidth, boundingRect.centerY() - halfHeight, boundingRect.left + halfWidth, boundingRect.centerY() + halfHeight);

        // Each flag is set from the box paired with it here. resizeRect and applyTransform branch
        // on these flags, so this pairing decides which anchor a touch on each box drives. A point
        // on a shared box border can set two flags.
        this.resizeTopLeft = this.handleTopLeft.contains(x, y);
        this.resizeTop = this.handleTop.contains(x, y);
        this.resizeLeft = this.handleTopRight.contains(x, y);

        this.resizeRight = this.handleRight.contains(x, y);
        this.resizeBottomLeft = this.handleBottomRight.contains(x, y);
        this.resizeBottom = this.handleBottom.contains(x, y);
        this.resizeBottomRight = this.handleBottomLeft.contains(x, y);
        this.resizeTopRight = this.handleLeft.contains(x, y);


        // Because moving also covers every handle hit, it marks any active gesture; resizeRect and
        // applyTransform pick between resize and move from the resize flags alone.
        this.moving = boundingRect.contains(x, y)
                || this.resizeTopLeft
                || this.resizeTop
                || this.resizeLeft
                || this.resizeRight
                || this.resizeBottomLeft
                || this.resizeBottom
                || this.resizeBottomRight
                || this.resizeTopRight;
    }

    /**
     * Seeds the matrix from the annotation, then adds a scale about the fixed edge or corner, or a
     * translation for a move. listener.target must be a PdfActivity. State is reset afterward,
     * so this runs once per gesture.
     */
    public final void applyTransform(RectF originalRect, Annotation annotation, FilterSelectListener listener) {
        // Both rects are needed; without either one the gesture state is cleared and nothing is
        // posted.
        if (originalRect == null || annotation == null) {
            this.reset();
            return;
        }

        annotation.setMatrixValue(this.matrix);

        // Each resize branch scales by new size over original size along the axes its flag
        // changes, pivoting on the side or corner that resizeRect keeps fixed for that flag.
        // Example: a width going from 100 to 150 under resizeRight gives an x scale of 1.5 about
        // the rect's left and top. originalRect must have a nonzero width and height.
        if (this.resizeTopRight) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    1.0f,
                    this.rect.right,
                    this.rect.top
            );
            listener.onTransformed();

        } else if (this.resizeTop) {
            this.matrix.postScale(
                    1.0f,
                    this.rect.height() / originalRect.height(),
                    this.rect.left,
                    this.rect.bottom
            );
            listener.onTransformed();

        } else if (this.resizeRight) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    1.0f,
                    this.rect.left,
                    this.rect.top
            );
            listener.onTransformed();

        } else if (this.resizeBottom) {
            this.matrix.postScale(
                    1.0f,
                    this.rect.height() / originalRect.height(),
                    this.rect.left,
                    this.rect.top
            );
            listener.onTransformed();

        } else if (this.resizeTopLeft) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    this.rect.height() / originalRect.height(),
                    this.rect.right,
                    this.rect.bottom
            );
            listener.onTransformed();

        } else if (this.resizeLeft) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    this.rect.height() / originalRect.height(),
                    this.rect.left,
                    this.rect.bottom
            );
            listener.onTransformed();

        } else if (this.resizeBottomLeft) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    this.rect.height() / originalRect.height(),
                    this.rect.left,
                    this.rect.top
            );
            listener.onTransformed();

        } else if (this.resizeBottomRight) {
            this.matrix.postScale(
                    this.rect.width() / originalRect.width(),
                    this.rect.height() / originalRect.height(),
                    this.rect.right,
                    this.rect.top
            );
            listener.onTransformed();

        } else {
            // A move translates by the offset of the top-left corner and refreshes the page right
            // away instead of calling onTransformed.
            this.matrix.postTranslate(
                    this.rect.left - originalRect.left,
                    this.rect.top - originalRect.top
            );

            PdfActivity pageEditor = (PdfActivity) listener.target;

            if (pageEditor.page != null) {
                pageEditor.page.refresh();
            }
        }

        // Every path, resize or move, posts the same RotateImageTask with the editor's current
        // page index, the shared matrix field and the annotation.
        Matrix finalMatrix = this.matrix;
        PdfActivity pageEditor = (PdfActivity) listener.target;
        int pageIndex = pageEditor.pageIndex;
        pageEditor.postTask(new RotateImageTask(pageEditor, pageIndex, finalMatrix, annotation));

        this.reset();
    }

    /**
     * Clears all flags, the rect and the hit boxes. aspectRatio, minWidth, minHeight and the
     * matrix keep their values, and resizeRect computes the first three again on every path that
     * reads them.
     */
    public final void reset() {

        this.resizeTop = false;
        this.resizeTopRight = false;
        this.resizeRight = false;
        this.resizeBottomRight = false;
        this.resizeBottom = false;
        this.resizeBottomLeft = false;
        this.resizeLeft = false;

        this.resizeTopLeft = false;
        this.moving = false;

        this.rect.setEmpty();

        this.handleTopLeft.setEmpty();
        this.handleTop.setEmpty();
        this.handleTopRight.setEmpty();
        this.handleRight.setEmpty();
        this.handleBottomRight.setEmpty();
        this.handleBottom.setEmpty();
        this.handleBottomLeft.setEmpty();
        this.handleLeft.setEmpty();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, and class loading
     * makes that creation happen once.
     */
    public static final class Holder {
        public static final BlockTransformer INSTANCE = new BlockTransformer();
    }

    public BlockTransformer() {
        // aspectRatio starts at -1, which the fit pass in resizeRect skips because that pass needs
        // a ratio above zero.
        this.aspectRatio = -1.0f;
    }


    /**
     * Output of resizeRect and input of applyTransform; the object is reused and never replaced.
     */
    public final RectF rect = new RectF();

    public boolean resizeTopLeft;
    public boolean resizeTop;
    public boolean resizeTopRight;
    public boolean resizeRight;
    public boolean resizeBottomRight;
    public boolean resizeBottom;
    public boolean resizeBottomLeft;
    public boolean resizeLeft;
    public boolean moving;
    /**
     * Width over height of rectF, taken from the latest ratio-keeping resize.
     */
    public float aspectRatio;
    /**
     * Target width and height of a ratio-keeping resize, not lower limits; set in the first step
     * of resizeRect and used to place the rect.
     */
    public float minWidth;
    public float minHeight;

    /**
     * Hit boxes from updateHandles, centered on the corners and edge midpoints of the bounding
     * rect.
     */
    public final RectF handleTopLeft = new RectF();
    public final RectF handleTop = new RectF();
    public final RectF handleTopRight = new RectF();
    public final RectF handleRight = new RectF();
    public final RectF handleBottomRight = new RectF();
    public final RectF handleBottom = new RectF();
    public final RectF handleBottomLeft = new RectF();
    public final RectF handleLeft = new RectF();


    /**
     * Matrix that applyTransform builds up and hands to the posted task; the same object serves
     * every gesture.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Backing array that computeHandlePoints returns: eight segments of four floats each.
     */
    public final float[] handlePoints = new float[32];
}
