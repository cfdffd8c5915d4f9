/*
 * Plane-geometry helpers on double[] points, with x at [0] and y at [1], keeping no state between
 * calls. circ fits a circle through three points with SubPnt2d, AddPnt2d and length, then orders
 * the arc ends with betwang. fixangs normalizes a start/end pair so the end follows the start.
 */
package com.albetix;

public class MathUtil {



    /**
     * Returns {centerX, centerY, radius, startAngle, endAngle, flag}; e.g. (1,0), (0,1), (-1,0)
     * give center (0,0) and radius 1, and since angle π is not between 0 and π/2, start π/2, end 0
     * and flag 1.
     */
    public double[] circ(double[] pt1, double[] pt2, double[] pt3) {
        double[] centrad = {0, 0, 0, 0, 0, 0};
        double[] pnt2 = SubPnt2d(pt2, pt1);
        double[] pnt3 = SubPnt2d(pt3, pt1);
        double[] retpnt;

        // With pt1 moved to the origin, d is the cross product of the two offsets and is zero for
        // collinear points, which then get radius 0 and their centroid as center.
        double d = pnt2[0] * pnt3[1] - pnt3[0] * pnt2[1];
        if (Math.abs(d) > 0) {
            double v1 = pnt2[0] * pnt2[0] + pnt2[1] * pnt2[1];
            double v2 = pnt3[0] * pnt3[0] + pnt3[1] * pnt3[1];
            double d1 = pnt3[1] * v1 - pnt2[1] * v2;
            double d2 = -v1 * pnt3[0] + pnt2[0] * v2;
            centrad[0] = 0.5 * d1 / d;
            centrad[1] = 0.5 * d2 / d;

            // The center is still relative to pt1, so its length is the distance to pt1, the
            // radius.
            centrad[2] = length(centrad);
        } else {

            centrad[2] = 0;
            centrad[0] = (pnt2[0] + pnt3[0]) / 3;
            centrad[1] = (pnt2[1] + pnt3[1]) / 3;
        }
        retpnt = AddPnt2d(centrad, pt1);
        centrad[0] = retpnt[0];
        centrad[1] = retpnt[1];

        double ang1 = Math.atan2(pt1[1] - centrad[1], pt1[0] - centrad[0]);
        double ang2 = Math.atan2(pt2[1] - centrad[1], pt2[0] - centrad[0]);
        double ang3 = Math.atan2(pt3[1] - centrad[1], pt3[0] - centrad[0]);

        // If pt3 lies on the counterclockwise sweep from pt1 to pt2 the arc runs pt1 to pt2,
        // otherwise pt2 to pt1 with slot 5 set to 1.
        if (betwang(ang3, ang1, ang2)) {
            centrad[3] = ang1;
            centrad[4] = ang2;
        } else {
            centrad[3] = ang2;
            centrad[4] = ang1;
            centrad[5] = 1;
        }

        return centrad;
    }

    public double[] SubPnt2d(double[] pt1, double[] pt2) {
        double[] retPt = {pt1[0] - pt2[0], pt1[1] - pt2[1]};
        return retPt;
    }

    public double[] AddPnt2d(double[] pt1, double[] pt2) {
        double[] retPt = {pt1[0] + pt2[0], pt1[1] + pt2[1]};
        return retPt;
    }

    public double length(double[] value) {
        return Math.sqrt(value[0] * value[0] + value[1] * value[1]);
    }


    /**
     * Puts st in [0, 2π) and en in [0, 2π], then adds turns to en until it passes st by 1e-11, so
     * equal angles become a full circle; st -π/2, en 0 give {3π/2, 2π}.
     */
    public double[] fixangs(double st, double en) {
        double smallAngle = 1e-11;
        double zero = 0;
        while (st < zero) {
            st = st + 2 * Math.PI;
        }
        while (en < zero) {
            en = en + 2 * Math.PI;
        }
        while (st >= 2 * Math.PI) {
            st = st - 2 * Math.PI;
        }
        while (en > 2 * Math.PI) {
            en = en - 2 * Math.PI;
        }
        while (en < st + smallAngle) {
            en = en + 2 * Math.PI;
        }
        double[] ang = {st, en};
        return ang;
    }


    /**
     * True when alfa is on the counterclockwise sweep from theta1 to theta2, ends included, or
     * when the bounds are within 2e-12; alfa 0.1, theta1 6.0, theta2 0.5 unwrap to 6.38 and 6.78,
     * so true.
     */
    public boolean betwang(double alfa, double theta1, double theta2) {
        double zero = 0;
        double abszero = 1e-12;
        while (theta1 > 2 * Math.PI) {
            theta1 = theta1 - 2 * Math.PI;
        }
        while (theta2 > 2 * Math.PI) {
            theta2 = theta2 - 2 * Math.PI;
        }
        while (alfa > 2 * Math.PI) {
            alfa = alfa - 2 * Math.PI;
        }
        while (theta1 < zero) {
            theta1 = theta1 + 2 * Math.PI;
        }
        while (theta2 < zero) {
            theta2 = theta2 + 2 * Math.PI;
        }
        while (alfa < zero) {
            alfa = alfa + 2 * Math.PI;
        }
        if (Math.abs(theta1 - theta2) < 2 * abszero) {
            return true;
        }
        while (theta2 < theta1) {
            theta2 = theta2 + 2 * Math.PI;
        }
        while (alfa < theta1) {
            alfa = alfa + 2 * Math.PI;
        }
        if (alfa >= theta1 && alfa <= theta2) {
            return true;
        } else {
            return false;
        }
    }


}
