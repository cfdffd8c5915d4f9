/*
 * Holds three Point2D corners by reference; the constructor and setters store the given objects,
 * not copies, so later changes to them show through.
 */
package com.albetix;

public class Triangle {

    public Triangle(Point2D pt1,Point2D pt2,Point2D pt3){
        this.pt1 = pt1;
        this.pt2 = pt2;
        this.pt3 = pt3;
    }

    private Point2D pt1,pt2,pt3;

    public Point2D getPt1() {
        return pt1;
    }

    public void setPt1(Point2D pt1) {
        this.pt1 = pt1;
    }

    public Point2D getPt2() {
        return pt2;
    }

    public void setPt2(Point2D pt2) {
        this.pt2 = pt2;
    }

    public Point2D getPt3() {
        return pt3;
    }

    public void setPt3(Point2D pt3) {
        this.pt3 = pt3;
    }
}
