package com.ixviDor.BasketballBoard;

import com.albetix.DUColor;
import com.albetix.Point2D;
import com.albetix.DrawUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Polyline arrow: the start point, any points added with SetArrowPnt, the end point, then the two
 * head corners and the end point again, all drawn as consecutive line segments.
 */
public class Arrow extends DrawUtil {

    // arrow Settings
    public ArrayList<Point2D> Point2DList = new ArrayList<Point2D>();           // Arrow Points

    Point2D mPoint2D;

    double mStartptX = 0.0;                                                     // Value X Start
    double mStartptY = 0.0;                                                     // Value Y Start
    double mEndptX   = 0.0;                                                     // Value X End
    double mEndptY   = 0.0;                                                     // Value Y End

    double mPrevX    = 0.0;                                                     // Prev Compare
    double mPrevY    = 0.0;                                                     // Prev Compare

    double mArrowSize = 1.0;                                                    // Draw Arrow pKt Size
    double mLength = 0;                                                         // Arrow Length

    // Value Color
    DUColor mArrowColor;



    public Arrow( double startptX, double startptY, DUColor ArrowColor, double ArrowSize){
        mStartptX = startptX;           // Value X Start
        mStartptY = startptY;           // Value Y Start
        mArrowColor = ArrowColor;       // Value Color
        mArrowSize = ArrowSize;         // Draw Arrow pKt Size
        // The list always begins with the start point, and both length loops measure from
        // mStartptX/mStartptY.
        Point2DList.clear();
        Point2D startPoint2D = new Point2D(startptX, startptY);
        Point2DList.add(startPoint2D);
    }

    /* Arrow pKt set / Add */
    public void SetArrowEndpt( double EndptX, double EndptY ){
        mEndptX = EndptX;           // Value X End
        mEndptY = EndptY;           // Value Y End
        Point2D endPoint2D = new Point2D(EndptX, EndptY);
        Point2DList.add(endPoint2D);

        // A negative size falls back to 1.0; zero is kept and puts both head corners on the end
        // point.
        if (mArrowSize < 0){
            mArrowSize = 1.0;
        }

        double ang;			                                    // angle of end of arrow
        int i;
        int anzPnt = Point2DList.size();
        // Sums segment lengths from the start through the new end; GetPoint spreads its
        // positions over this total.
        mLength = 0;
        mPrevX = mStartptX;
        mPrevY = mStartptY;
        for (i = 1; i < anzPnt; i++) {
            //length of i-th segment
            mLength += Math.hypot(Point2DList.get(i).getX() - mPrevX, Point2DList.get(i).getY() - mPrevY);
            mPrevX = Point2DList.get(i).getX();
            mPrevY = Point2DList.get(i).getY();
        }

        Point2D actPoint = Point2DList.get(anzPnt - 2);
        Point2D prevPoint;

        // With more than three points the head direction is the mean direction of the two segments
        // ending at the second-to-last point (summed as unit vectors, so angles on both sides of
        // the wrap at pi average to pi); otherwise it follows the last segment into the end point.
        if (anzPnt > 3) {
            actPoint = Point2DList.get(anzPnt - 2);
            prevPoint = Point2DList.get(anzPnt - 3);
            double gesX = 0.0, gesY = 0.0;
            for (i = 0; i < 2; i++) {
                prevPoint = Point2DList.get(anzPnt - 3 - i);
                double segAng = Math.atan2(actPoint.getY() - prevPoint.getY(), actPoint.getX() - prevPoint.getX());
                gesX += Math.cos(segAng);
                gesY += Math.sin(segAng);
                actPoint = prevPoint;
            }
            ang = Math.atan2(gesY, gesX);
        } else {
            ang = Math.atan2(EndptY - actPoint.getY(), EndptX - actPoint.getX());
        }
        // Each head corner sits mArrowSize back along the direction and half of it to the side.
        // With ang 0 and size 1 the corners are end minus (1, 0.5) and end minus (1, -0.5).
        double dx = Math.cos(ang) * mArrowSize - Math.sin(ang) * 0.5 * mArrowSize;
        double dy = Math.sin(ang) * mArrowSize + Math.cos(ang) * 0.5 * mArrowSize;
        Point2D arrowPnt1 = new Point2D(mEndptX - dx, mEndptY - dy);
        Point2DList.add(arrowPnt1);
        dx = Math.cos(ang) * mArrowSize - -Math.sin(ang) * 0.5 * mArrowSize;
        dy = Math.sin(ang) * mArrowSize + -Math.cos(ang) * 0.5 * mArrowSize;
        Point2D arrowPnt2 = new Point2D(mEndptX - dx, mEndptY - dy);
        Point2DList.add(arrowPnt2);

        // Repeating the end point closes the head, so points added after this call come after the
        // head.
        Point2DList.add(endPoint2D);
    }

    /* Arrow pKt set / Add */
    public void SetArrowPnt( double PntX, double PntY ){
        Point2D point2D = new Point2D(PntX, PntY);
        Point2DList.add(point2D);
    }

    /* Return X, Y for Aktual Pos in Line */
    public Point2D GetPoint(int actPos, int endPos){

        // Target distance along the line: mLength 10, endPos 4, actPos 1 gives 2.5. endPos 0 gives
        // a non-finite target, so the (0,0) fallback is returned.
        double searchLen = mLength / endPos;
        searchLen *= actPos;

        int anzPnt = Point2DList.size();

        double actLength = 0.0;
        Point2D point2d = new Point2D(0.0, 0.0);

            // mPrevX/mPrevY are reused as scratch here, overwriting the values left by
            // SetArrowEndpt.
            mPrevX = mStartptX;
            mPrevY = mStartptY;
        for (int i = 1; i < anzPnt - 1; i++) {
            //length of i-th segment
            actLength += Math.hypot(Point2DList.get(i).getX() - mPrevX, Point2DList.get(i).getY() - mPrevY);
            // Returns the first stored point at or beyond the target distance, not an interpolated
            // position.
            if (actLength >= searchLen){
                Point2D point  = new Point2D(Point2DList.get(i).getX(), Point2DList.get(i).getY());
                return point;
            }
            mPrevX = Point2DList.get(i).getX();
            mPrevY = Point2DList.get(i).getY();
        }

        return point2d;
    }

    @Override
    public Arrow clone() {
        // Only the fields set here and the point list are copied; mLength starts at 0 in the copy.
        Arrow cArrow = new Arrow(mStartptX, mStartptY, mArrowColor, mArrowSize);
        cArrow.mEndptX = mEndptX;
        cArrow.mEndptY = mEndptY;
        // The constructor already holds the start point.
        for (int i = 1; i < Point2DList.size(); i++) {
            cArrow.Point2DList.add(Point2DList.get(i).clone());
        }
        return cArrow;
    }

    /* draw arrow */
    public void draw(GL10 gl){
        int anzPnt = Point2DList.size();
        if(anzPnt > 1){
            // A separate point is moved along, so setX/setY never change the stored points.
            Point2D prevPoint2D = new Point2D(Point2DList.get(0).getX(), Point2DList.get(0).getY());
            for (int i = 1; i < anzPnt ; i++) {
                mPoint2D = Point2DList.get(i);
                drawLine(gl, mArrowColor, prevPoint2D.getX(), prevPoint2D.getY(), mPoint2D.getX(), mPoint2D.getY());
                prevPoint2D.setX(mPoint2D.getX());
                prevPoint2D.setY(mPoint2D.getY());
            }
        }
    }
}
