/*
 * Keeps the board's arrows in a public list and offers adding, removing, clearing, two proximity
 * searches, cloning and drawing. FindNearestArrow tests every point of every arrow.
 * FindNearestPlayerArrow and DistancePlayerToArrow look only at the first point, and only for
 * arrows with more than one point.
 */
package com.ixviDor.BasketballBoard;

import com.albetix.Point2D;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class DrawingMarkers  {

	
	public ArrayList<Arrow> ArrowList = new ArrayList<Arrow>();
	/**
	 * A scratch reference used by draw().
	 */
	private Arrow mArrow;
	
	public DrawingMarkers()
	{		
	}
	
	public void AddArrow( Arrow mArrow ){
		ArrowList.add(mArrow);
	}
	
	public void DelArrow( Arrow mArrow ){
		// ArrayList.remove(Object) removes the first element that equals the argument. If there is
		// none, the list is unchanged.
		ArrowList.remove(mArrow);
	}
	
	public void ClearArrows(){
		ArrowList.clear();
	}
	
	public Arrow FindNearestArrow(double x, double y) {
    	Arrow nearestArrow = null;
    	// Only points closer than 6 units count. The 1000 starting value places no further limit.
    	// Returns null when no point qualifies, and on ties the earlier arrow wins. Example:
    	// points 2 and 4 units away select the arrow owning the point 2 units away.
    	double searchRad = 6;
    	double minAbst = 1000;
    	
		int anzArrow = this.ArrowList.size();
		for (int i = 0; i < anzArrow; i++) {
			Point2D mPoint2D = new Point2D(0,0);
			Arrow mArrow = ArrowList.get(i);
			
			int anzPnt = mArrow.Point2DList.size();
			for(int ii = 0; ii < anzPnt; ii++ ){
				mPoint2D = mArrow.Point2DList.get(ii);			
				double abst = Math.hypot(mPoint2D.getX() - x, mPoint2D.getY() - y);
				
				if( abst < searchRad && abst < minAbst ){
					minAbst = abst;
					nearestArrow = mArrow;
				}				
			}				
		}    	
    	
    	return nearestArrow;	    	
    }

	public Arrow FindNearestPlayerArrow(double x, double y) {
    	Arrow nearestArrow = null;
    	// The search radius of 5 is below minAbst = 20, so the radius alone decides whether an
    	// arrow qualifies.
    	double searchRad = 5;
    	double minAbst = 20;
    	
		int anzArrow = this.ArrowList.size();
		for (int i = 0; i < anzArrow; i++) {
			Point2D mPoint2D = new Point2D(0,0);
			Arrow mArrow = ArrowList.get(i);
			
			int anzPnt = mArrow.Point2DList.size();
			if( anzPnt > 1){
				mPoint2D = mArrow.Point2DList.get(0);	
				
				double abst = Math.hypot(mPoint2D.getX() - x, mPoint2D.getY() - y);
				
				if( abst < searchRad && abst < minAbst ){
					minAbst = abst;
					nearestArrow = mArrow;
				}
			}			
		}    	
    	
    	return nearestArrow;	    	
    }
	
	public double DistancePlayerToArrow( Arrow mArrow, double x, double y){
		// Returns 10000 for arrows with fewer than two points, so a single-point arrow comes out
		// far from every position.
		double abst = 10000;
		if( mArrow.Point2DList.size() > 1 ){
			Point2D mPoint2D = mArrow.Point2DList.get(0);			 
			abst = Math.hypot(mPoint2D.getX() - x, mPoint2D.getY() - y);
		}
		
		return abst;
	}
		
	/**
	 * Builds a new list holding each arrow's own clone(). Adding to or removing from the copy's
	 * list leaves this one unchanged.
	 */
	public DrawingMarkers clone(){
		
		DrawingMarkers cDrawingMarkers = new DrawingMarkers();
		
		for( int i = 0; i < this.ArrowList.size(); i++ ){
			cDrawingMarkers.ArrowList.add(this.ArrowList.get(i).clone());
		}
				
		return cDrawingMarkers;
	}
	
	
	public void draw(GL10 gl) {
		
		// Zeichne alle Pfeile 
			
		int anzArrow = this.ArrowList.size();
		for (int i = 0; i < anzArrow; i++) {
			mArrow = ArrowList.get(i);
			mArrow.draw(gl);
		}						
		
	}
	

}
