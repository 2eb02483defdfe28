package app.graphics2;

import java.util.Arrays;

public final class ArcLengthCurve extends Curve {
    public final double[] timePoints;    // times
    public final ArcSegment[] arcs;

    public ArcLengthCurve(int[] mode, double[] time, double[][] y) {
        timePoints = time;
        arcs = new ArcSegment[time.length - 1];

        int lastArcMode = 1;
        int arcMode = 1;
        for (int i = 0; i < arcs.length; i++) {
            switch (mode[i]) {
                case 0:
                    arcMode = 3;
                    break;
                case 1:
                    lastArcMode = 1;
                    arcMode = lastArcMode;
                    break;
                case 2:
                    lastArcMode = 2;
                    arcMode = lastArcMode;
                    break;
                case 3:
                    if (lastArcMode == 1) {
                        lastArcMode = 2;
                    } else {
                        lastArcMode = 1;
                    }

                    arcMode = lastArcMode;
                    break;
                case 4:
                    arcMode = 4;
                    break;
                case 5:
                    arcMode = 5;
                    break;
            }

            double t1 = time[i];
            double t2 = time[i + 1];
            double x1 = y[i][0];
            double y1 = y[i][1];
            double x2 = y[i + 1][0];
            double y2 = y[i + 1][1];
            ArcSegment segment = new ArcSegment();
            segment.linear = false;

            double dx = x2 - x1;
            double dy = y2 - y1;
            switch (arcMode) {
                case 1:
                    segment.reversed = true;
                    break;
                case 4:
                    segment.reversed = (dy > 0.0);
                    break;
                case 5:
                    segment.reversed = (dy < 0.0);
                    break;
                default:
                    segment.reversed = false;
            }

            segment.startX = t1;
            segment.endX = t2;
            double duration = t2 - t1;
            segment.invRange = 1.0 / duration;
            if (arcMode == 3) {
                segment.linear = true;
            }

            if (!segment.linear && !(Math.abs(dx) < 0.001) && !(Math.abs(dy) < 0.001)) {
                segment.lookup = new double[101];
                int sign = segment.reversed ? -1 : 1;
                segment.scaledDx = (dx * sign);
                sign = segment.reversed ? 1 : -1;
                segment.scaledDy = (dy * sign);
                segment.originX = (segment.reversed ? x2 : x1);
                segment.originY = (segment.reversed ? y1 : y2);
                double length = 0.0;
                double lastX = 0.0;
                double lastY = 0.0;
                double yRange = (y1 - y2);

                // Cumulative arc length over a quarter ellipse, sampled per degree.
                int slices = ArcSegment.arcLengthTable.length - 1;
                double[] table = ArcSegment.arcLengthTable;
                for (int k = 0; k <= slices; k++) {
                    double angle = Math.toRadians(k * 90.0 / slices);
                    double sin = Math.sin(angle);
                    double cos = Math.cos(angle);
                    double px = sin * dx;
                    double py = cos * yRange;
                    if (k > 0) {
                        length = Math.hypot(px - lastX, py - lastY) + length;
                        table[k] = length;
                    }

                    lastY = py;
                    lastX = px;
                }

                segment.totalLength = length;

                for (int k = 0; k < slices + 1; k++) {
                    table[k] = (table[k] / segment.totalLength);
                }

                for (int k = 0; k < segment.lookup.length; k++) {
                    double fraction = (double) k / (segment.lookup.length - 1);
                    int found = Arrays.binarySearch(table, fraction);
                    if (found >= 0) {
                        segment.lookup[k] = (double) found / slices;
                    } else {
                        if (found == -1) {
                            segment.lookup[k] = 0.0;
                        } else {
                            int insertAt = -found - 1;
                            double start = table[insertAt - 1];
                            double end = table[insertAt];
                            double tblValue = (insertAt - 1);
                            double part = fraction - start;
                            double partLen = end - start;
                            segment.lookup[k] = ((tblValue + part / partLen) / slices);
                        }
                    }
                }

                segment.scale = (segment.totalLength * segment.invRange);
            } else {
                segment.linear = true;
                segment.startPointX = x1;
                segment.startY = y1;
                segment.startPointY = x2;
                segment.endY = y2;
                segment.totalLength = Math.hypot(dy, dx);
                segment.scale = (segment.totalLength * segment.invRange);
                segment.originX = (dx / duration);
                segment.originY = (dy / duration);
            }

            arcs[i] = segment;
        }

    }


    @Override
    public final double[] getTimePoints() {
        return timePoints;
    }

    @Override
    public final double getPos(double t) {
        if (t < arcs[0].startX) {
            double eps = t - arcs[0].startX;
            if (arcs[0].linear) {
                return arcs[0].interpolateX(arcs[0].startX) + eps * arcs[0].originX;
            }

            arcs[0].updateAngle(arcs[0].startX);
            return arcs[0].pointX() + eps * arcs[0].tangentX();
        }

        if (t > arcs[arcs.length - 1].endX) {
            double p = arcs[arcs.length - 1].endX;
            if (arcs[arcs.length - 1].linear) {
                return arcs[arcs.length - 1].interpolateX(p) + (t - p) * arcs[arcs.length - 1].originX;
            }

            arcs[arcs.length - 1].updateAngle(p);
            return arcs[arcs.length - 1].pointX() + (t - p) * arcs[arcs.length - 1].tangentX();
        }

        for (int i = 0; i < arcs.length; i++) {
            if (t <= arcs[i].endX) {
                if (arcs[i].linear) {
                    return arcs[i].interpolateX(t);
                }

                arcs[i].updateAngle(t);
                return arcs[i].pointX();
            }
        }

        return Double.NaN;
    }

    @Override
    public final void getPos(double t, double[] y) {
        if (t < arcs[0].startX) {
            double eps = t - arcs[0].startX;
            if (arcs[0].linear) {
                double p = arcs[0].startX;
                y[0] = (arcs[0].interpolateX(p) + eps * arcs[0].originX);
                y[1] = (arcs[0].interpolateY(p) + eps * arcs[0].originY);
            } else {
                arcs[0].updateAngle(arcs[0].startX);
                y[0] = (arcs[0].pointX() + eps * arcs[0].tangentX());
                y[1] = (arcs[0].pointY() + eps * arcs[0].tangentY());
            }

            return;
        }

        if (t > arcs[arcs.length - 1].endX) {
            double p = arcs[arcs.length - 1].endX;
            double l = t - p;
            if (arcs[arcs.length - 1].linear) {
                y[0] = (arcs[arcs.length - 1].interpolateX(p) + l * arcs[arcs.length - 1].originX);
                y[1] = (arcs[arcs.length - 1].interpolateY(p) + l * arcs[arcs.length - 1].originY);
            } else {
                arcs[arcs.length - 1].updateAngle(t);
                y[0] = (arcs[arcs.length - 1].pointX() + l * arcs[arcs.length - 1].tangentX());
                y[1] = (arcs[arcs.length - 1].pointY() + l * arcs[arcs.length - 1].tangentY());
            }

            return;
        }

        for (int i = 0; i < arcs.length; i++) {
            if (t <= arcs[i].endX) {
                if (arcs[i].linear) {
                    y[0] = arcs[i].interpolateX(t);
                    y[1] = arcs[i].interpolateY(t);
                    return;
                }

                arcs[i].updateAngle(t);
                y[0] = arcs[i].pointX();
                y[1] = arcs[i].pointY();
                return;
            }
        }

    }

    @Override
    public final double getSlope(double t) {
        double t3 = t;
        if (t < arcs[0].startX) {
            t3 = arcs[0].startX;
        }

        double t2 = t3;
        if (t3 > arcs[arcs.length - 1].endX) {
            t2 = arcs[arcs.length - 1].endX;
        }

        for (int i = 0; i < arcs.length; i++) {
            if (t2 <= arcs[i].endX) {
                if (arcs[i].linear) {
                    return arcs[i].originX;
                }

                arcs[i].updateAngle(t2);
                return arcs[i].tangentX();
            }
        }

        return Double.NaN;
    }

    @Override
    public final void getSlope(double t, double[] y) {
        double t3 = t;
        if (t < arcs[0].startX) {
            t3 = arcs[0].startX;
        } else if (t > arcs[arcs.length - 1].endX) {
            t3 = arcs[arcs.length - 1].endX;
        }

        for (int i = 0; i < arcs.length; i++) {
            if (t3 <= arcs[i].endX) {
                if (arcs[i].linear) {
                    y[0] = arcs[i].originX;
                    y[1] = arcs[i].originY;
                } else {
                    arcs[i].updateAngle(t3);
                    y[0] = arcs[i].tangentX();
                    y[1] = arcs[i].tangentY();
                }

                return;
            }
        }

    }

    @Override
    public final void getPos(double t, float[] y) {
        if (t < arcs[0].startX) {
            double eps = t - arcs[0].startX;
            if (arcs[0].linear) {
                double p = arcs[0].startX;
                y[0] = (float)(arcs[0].interpolateX(p) + eps * arcs[0].originX);
                y[1] = (float)(arcs[0].interpolateY(p) + eps * arcs[0].originY);
            } else {
                arcs[0].updateAngle(arcs[0].startX);
                y[0] = (float)(arcs[0].pointX() + eps * arcs[0].tangentX());
                y[1] = (float)(arcs[0].pointY() + eps * arcs[0].tangentY());
            }

            return;
        }

        if (t > arcs[arcs.length - 1].endX) {
            double p = arcs[arcs.length - 1].endX;
            double l = t - p;
            if (arcs[arcs.length - 1].linear) {
                y[0] = (float)(arcs[arcs.length - 1].interpolateX(p) + l * arcs[arcs.length - 1].originX);
                y[1] = (float)(arcs[arcs.length - 1].interpolateY(p) + l * arcs[arcs.length - 1].originY);
            } else {
                arcs[arcs.length - 1].updateAngle(t);
                y[0] = (float)(arcs[arcs.length - 1].pointX() + l * arcs[arcs.length - 1].tangentX());
                y[1] = (float)(arcs[arcs.length - 1].pointY() + l * arcs[arcs.length - 1].tangentY());
            }

            return;
        }

        for (int i = 0; i < arcs.length; i++) {
            if (t <= arcs[i].endX) {
                if (arcs[i].linear) {
                    y[0] = (float)arcs[i].interpolateX(t);
                    y[1] = (float)arcs[i].interpolateY(t);
                    return;
                }

                arcs[i].updateAngle(t);
                y[0] = (float)arcs[i].pointX();
                y[1] = (float)arcs[i].pointY();
                return;
            }
        }
    }

    /**
     * One arc of the curve between two consecutive time points.
     */
    public static final class ArcSegment {
        public boolean linear;
        public double originX;
        public double originY;
        public double scaledDx;
        public double scaledDy;
        public boolean reversed;
        public double totalLength;

        public double endX;
        public double startX;
        public double invRange;

        public double startY;
        public double endY;

        public double[] lookup;
        public double scale;

        public double startPointY;
        public double startPointX;

        public double sinAngle;
        public double cosAngle;

        public static final double[] arcLengthTable = new double[91];

        public ArcSegment() {}

        public final double interpolateX(double t) {
            return GeometryX.linearScale(startPointY, startPointX, (t - startX) * invRange, startPointX);
        }

        public final double interpolateY(double t) {
            return GeometryX.linearScale(endY, startY, (t - startX) * invRange, startY);
        }

        public final void updateAngle(double t) {
            double angle = reversed ? (endX - t) : (t - startX);
            angle *= invRange;
            if (angle <= 0.0) {
                angle = 0.0;
            } else if (angle >= 1.0) {
                angle = 1.0;
            } else {
                angle *= (lookup.length - 1);
                int slot = (int) angle;
                double startLookup = lookup[slot];
                double endLookup = lookup[slot + 1];
                angle = GeometryX.linearScale(endLookup, startLookup, angle - slot, startLookup);
            }

            angle *= Math.PI * 0.5;
            sinAngle = Math.sin(angle);
            cosAngle = Math.cos(angle);
        }

        public final double pointX() {
            return originX + scaledDx * sinAngle;
        }

        public final double pointY() {
            return originY + scaledDy * cosAngle;
        }

        public final double tangentX() {
            double tdx = scaledDx * cosAngle;
            double tdy = -scaledDy * sinAngle;

            double eps = scale / Math.hypot(tdx, tdy);
            if (reversed) {
                tdx = -tdx;
            }

            return tdx * eps;
        }

        public final double tangentY() {
            double tdx = scaledDx * cosAngle;
            double tdy = -scaledDy * sinAngle;

            double eps = scale / Math.hypot(tdx, tdy);
            if (reversed) {
                tdy = -tdy;
            }

            return tdy * eps;
        }
    }
}
