/*
 * Splits a polygon given as alternating x and y values into Triangle objects, either with poly2tri
 * after CleanVertexList drops near-duplicate points, or by ear clipping with GetItem wrapping
 * indices and PointInTriangle testing ears. Both paths append to trianglelist, which is never
 * cleared here, so calls on one instance accumulate; ear clipping likewise appends to pointlist
 * and keeps its loop state in fields.
 */
package com.albetix;

import java.util.ArrayList;
import java.util.List;

import org.poly2tri.Poly2Tri;
import org.poly2tri.geometry.polygon.Polygon;
import org.poly2tri.geometry.polygon.PolygonPoint;
import org.poly2tri.triangulation.delaunay.DelaunayTriangle;

public class Triangulate {

    public ArrayList<Triangle> trianglelist = new ArrayList<Triangle>();
    public ArrayList<Point2D> pointlist = new ArrayList<Point2D>();

    /**
     * Ear-clipping state: i is the current vertex, lastear counts steps since the last ear, l the
     * turn cross product, p1, p, p2 the previous, current and next vertices.
     */
    int i;
    int j;
    int lastear;
    float l;
    boolean intriangle;
    Point2D p1,p2,p,pt;

    public ArrayList<Triangle> TriangulatePolygon(ArrayList<Double> vertexlist){
        Triangle triangle;
        int ind=0;
        int index=0;
        double pointX=0;
        double pointY;
        ArrayList<Double> list=CleanVertexList(vertexlist);
        // A trailing x with no y is ignored, since a point is made only when its y arrives.
        PolygonPoint[] points = new PolygonPoint[list.size()/2];
        for (int ii=0;ii<list.size();ii++){
            if (ind==0)    {pointX=list.get(ii); ind=1;}
            else     {pointY=list.get(ii); ind=0;
                PolygonPoint ppt=new PolygonPoint(pointX,pointY);
                points[index]=ppt;
                index=index+1;
            }
        }

        try {
            Polygon polygon = new Polygon(points);
            Poly2Tri.triangulate(polygon);
            List<DelaunayTriangle> triangles = polygon.getTriangles();
            for (int ii = 0; ii < triangles.size(); ii++) {
                DelaunayTriangle tr = triangles.get(ii);
                triangle = new Triangle(new Point2D((float) tr.points[0].getX(), (float) tr.points[0].getY()),
                        new Point2D((float) tr.points[1].getX(), (float) tr.points[1].getY()),
                        new Point2D((float) tr.points[2].getX(), (float) tr.points[2].getY()));
                trianglelist.add(triangle);
            }
        }

        catch (Exception e){
            // Any failure inside poly2tri yields null instead of a partial list.
            return null;
        }

        return trianglelist;
    }

    // Drops points that nearly coincide with the previous one (the first is compared with the last).
    public  ArrayList<Double> CleanVertexList(ArrayList<Double> vertexlist){
        ArrayList<Double> pointlist=new ArrayList<Double>();
        double pointX=0;
        double pointY;
        int ind=0;
        if (vertexlist.size()>1){
            double lastptx=vertexlist.get(vertexlist.size()-2);
            double lastpty=vertexlist.get(vertexlist.size()-1);
            for (int ii=0;ii<vertexlist.size();ii++){
                if (ind==0)  {pointX=vertexlist.get(ii); ind=1;}
                else {
                    pointY=vertexlist.get(ii);ind=0;
                    // Each point is compared with the previous input point, even a dropped one, so
                    // (0,0), (0.005,0), (0.012,0) keep only (0,0); fewer than two entries give an
                    // empty list.
                    if ((!(Math.abs(pointX-lastptx)<0.01))||(!(Math.abs(pointY-lastpty)<0.01))){
                        pointlist.add(pointX);
                        pointlist.add(pointY);
                    }
                    lastptx=pointX;
                    lastpty=pointY;
                }
            }
            return pointlist;
        }
        else return pointlist;
    }

    public ArrayList<Triangle> TriangulatePolygonEarCut(ArrayList<Double> vertexlist){
        int ind=0;
        float pointX=0;
        float pointY;
        Point2D point2d;

        for (int ii=0;ii<vertexlist.size();ii++){
            if (ind==0)  {pointX=vertexlist.get(ii).floatValue(); ind=1;}
            else {
                pointY=vertexlist.get(ii).floatValue();ind=0;
                point2d=new Point2D(pointX,pointY);
                pointlist.add(point2d);
            }
        }
        i=0;
        lastear=-1;
        boolean found=true ;
        while (found){
            lastear=lastear+1;
            p1=pointlist.get(GetItem(i-1,pointlist.size()));
            p=pointlist.get(GetItem(i,pointlist.size()));
            p2=pointlist.get(GetItem(i+1,pointlist.size()));
            // Cross product of p1−p and p2−p; in the counterclockwise square
            // (0,0),(1,0),(1,1),(0,1) at p (1,0) it is -1, so negative marks a convex corner
            // there.
            l=(p1.x-p.x)*(p2.y-p.y)-(p1.y-p.y)*(p2.x-p.x);
            if (l<0){
                intriangle=false;
                // Offsets 2 to n−2 from i reach every vertex except p1, p and p2; one strictly
                // inside rules out the ear.
                for (j=2;j<=pointlist.size()-2;j++){
                    pt=pointlist.get(GetItem(i+j,pointlist.size()));
                    if (PointInTriangle(pt,p1,p,p2)) {intriangle=true;break;}
                }
                if (!intriangle){
                    Triangle triangle=new Triangle(new Point2D(p1.x,p1.y),
                                                   new Point2D(p.x,p.y),
                                                   new Point2D(p2.x,p2.y));
                    trianglelist.add(triangle);
                    pointlist.remove(GetItem(i,pointlist.size()));
                    lastear=0;
                    // With the increment below, this leaves i on the vertex that followed the
                    // removed one.
                    i=i-1;
                }
            }
            i=i+1;
            if (i>pointlist.size()-1) {i=0;}
            // Stops at three points or after over two passes with no ear; in the latter case the
            // remaining points get no triangles.
            if ((lastear>pointlist.size()*2)||(pointlist.size()==3)) {found=false;}
        }

        if (pointlist.size()==3){
            p1=pointlist.get(GetItem(0,pointlist.size()));
            p=pointlist.get(GetItem(1,pointlist.size()));
            p2=pointlist.get(GetItem(2,pointlist.size()));
            Triangle triangle=new Triangle(new Point2D(p1.x,p1.y),
                    new Point2D(p.x,p.y),
                    new Point2D(p2.x,p2.y));
            trianglelist.add(triangle);
        }
        return trianglelist;
    }

    /**
     * Wraps an index into 0..amax−1, e.g. GetItem(-1, 5) is 4 and GetItem(7, 5) is 2; amax 0
     * throws ArithmeticException.
     */
    public int GetItem(int ai,int amax){

        int result = ai%amax;
        if ( result<0 ) {result+=amax;}
        return result;
    }

    /**
     * Signed-area barycentric test with strict comparisons, so edge and corner points count as
     * outside and a zero-area triangle gives false; (0.5,0.5) in (0,0),(2,0),(0,2) gives b0 4 and
     * weights 0.5, 0.25, 0.25, so true.
     */
    public boolean PointInTriangle(Point2D ap1, Point2D tp1, Point2D tp2, Point2D tp3){
        float b0 = (tp2.x-tp1.x)*(tp3.y-tp1.y)-(tp3.x-tp1.x)*(tp2.y-tp1.y);
        float b1,b2,b3;
        boolean intriangle=false;

        if (b0!=0){
            b1 = ((tp2.x-ap1.x)*(tp3.y-ap1.y)-(tp3.x-ap1.x)*(tp2.y-ap1.y))/b0;
            b2 = ((tp3.x-ap1.x)*(tp1.y-ap1.y)-(tp1.x-ap1.x)*(tp3.y-ap1.y))/b0;
            b3 = 1-b1-b2;
            intriangle=((b1>0) & (b2>0) & (b3>0));
        }
        return intriangle;
    }

}
