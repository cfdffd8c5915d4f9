/*
 * Hosts an OpenGL ES 1.x view that draws the image named by the "FileName" extra and lets the user
 * crop it with a movable, resizable clip rectangle. Each touch-down is classified in this order:
 * handles around the rectangle, the rectangle's inside, the camera area, then the picture. Later
 * move events pan the picture, drag the rectangle or resize it by writing fields of the shared
 * PicRender and then requesting a redraw. Lifting a finger in camera mode resizes the renderer's
 * bitmap to the rectangle size and stores it. Pinch gestures scale the view at any time.
 */
package com.ixviDor.ClipBitmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.ixviDor.R;

public class ClipPicActivity extends Activity {

	/**
	 * These constants double as the values of TouchMode.
	 */
	private static final int MENU_ZOOM = 1;
	private static final int MENU_PIC_MOVE = 2;
	private static final int MENU_EDGE_MOVE = 3;
	private static final int MENU_CLIP_MOVE = 4;
	private static final int MENU_CAMERA = 5;
	private static final int MENU_SCALE = 6;
	
	private MyGLSurfaceView mGLSurfaceView;
	/**
	 * Current gesture meaning, picked on each touch-down and read by ACTION_MOVE and ACTION_UP.
	 */
	private int TouchMode = MENU_CLIP_MOVE;
	private SparseArray<PointF> mActivePointers;
	public double ScaleLen1, ScaleLen2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a "FileName" string extra; the value becomes the
		// renderer's imageInSD.
		final String FileName = extras.getString("FileName");

		// Create a GLSurfaceView instance and set it
		// as the ContentView for this Activity.
		mGLSurfaceView = new MyGLSurfaceView(this,FileName);
		setContentView(mGLSurfaceView);
		mActivePointers = new SparseArray<PointF>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_clip_pic, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs onResume/onPause forwarded so its render thread follows the activity
		// lifecycle.
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
	}


	
	
	/**
	 * Touch state is kept in the renderer's fields, and the renderer is redrawn only on
	 * requestRender, because the render mode is RENDERMODE_WHEN_DIRTY.
	 */
	class MyGLSurfaceView extends GLSurfaceView {
		private final PicRender mRenderer;
		private ScaleGestureDetector mScaleDetector;
		private float mPreviousX;
		private float mPreviousY;
		/**
		 * -1 means no handle was hit by the last search, 1–4 are the rectangle's corners and 5–8
		 * are its side midpoints; ACTION_UP sets it to 0.
		 */
		public int edge = -1;

		public MyGLSurfaceView(Context context,String fileName) {
			super(context);

			// Create an OpenGL ES 1.x context.
			setEGLContextClientVersion(1);
			
			// Set the Renderer for drawing on the GLSurfaceView
			mRenderer = new PicRender(context);
			
			mRenderer.imageInSD = fileName;
			
			setRenderer(mRenderer);
			mRenderer.mWidth = getWidth();
			mRenderer.mHeight = getHeight();
			mScaleDetector = new ScaleGestureDetector(context,
					new ScaleListener());

			// Render the view only when there is a change in the drawing data
			setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}

		/**
		 * Always sets mDrawFinish, which enables touch handling. Only the zoom, picture-move and
		 * clip-move values change TouchMode; any other value leaves it as it was.
		 */
		public void setViewParameter(int ViewMode)
		{
			mRenderer.mDrawFinish = true;
			switch (ViewMode)
			{
			case MENU_ZOOM:
				TouchMode = MENU_ZOOM;
				break;
			case MENU_PIC_MOVE:
				TouchMode = MENU_PIC_MOVE;
				break;
				
			case MENU_CLIP_MOVE:
				TouchMode = MENU_CLIP_MOVE;
			}
		}
				
	/**
	 * True when (x1, y1) is strictly inside a square of half-width pixSearch centred on (x, y).
	 */
	public boolean isPointOnEdgeSave(float x1, float y1, float x, float y)
	{
		boolean result = false;
 
		if(x1 > x-mRenderer.pixSearch && x1 <x+mRenderer.pixSearch)
			if(y1 > y-mRenderer.pixSearch && y1 <y+mRenderer.pixSearch)
				result = true;
		
		return result;
	}
	
	/**
	 * Uses dot products with the segment direction v = p2 − p1. For a point that projects strictly
	 * between the endpoints, v·(p−p1) > 0 and v·(p−p2) < 0, so their product is negative. A
	 * zero-length segment gives 0 and returns false.
	 */
	public boolean betweenPnts__(float x,float y,float x1,float y1,float x2,float y2)
	{
		boolean result = false;
		double vec1x;
		double vec1y;
		double vec2x;
		double vec2y;
		double len1;
		double len2;
		vec1x = x2 - x1;
		vec1y = y2 - y1;
		
		vec2x = x - x1;
		vec2y = y - y1;
		len1 = vec1x*vec2x + vec1y*vec2y;
		
		vec2x = x - x2;
		vec2y = y - y2;
		len2 = vec1x*vec2x + vec1y*vec2y;
		
		result = len1*len2<0;
		
		return result;
	}
	
	/**
	 * Strict open-box test whose four cases accept the two corners in any order. A point on the
	 * border is rejected, and so is every point when x1 == x2 or y1 == y2.
	 */
	public boolean betweenPnts(float x,float y,float x1,float y1,float x2,float y2)
	{
		boolean result = false;
		
		if (x>x1&&x<x2&&y>y1&&y<y2)
			return true;
		
		if (x>x2&&x<x1&&y>y2&&y<y1)
			return true;

		if (x>x2&&x<x1&&y>y1&&y<y2)
			return true;

		if (x>x1&&x<x2&&y>y2&&y<y1)
			return true;

		
		return result;
	}

	/**
	 * Accepts only the ordering x2 < x < x1 and y2 < y < y1.
	 */
	public boolean isPointOnEdge(float x, float y, float x1, float y1, float x2, float y2)
	{
		boolean result = false;
 
		if (x>x2&&x<x1&&y>y2&&y<y1)
			return true;
		
		return result;
	}
	
	public boolean SearchPointOnEdge(float x, float y)
	{
		float x1 = mRenderer.ScreenToWrldX(x);
		float y1 = mRenderer.ScreenToWrldY(y);
		
		float x_Cut	= mRenderer.posX;
		float y_Cut = mRenderer.posY;
		float largeX = mRenderer.largeX;
		float largeY = mRenderer.largeY;
		
		// Boxes are in world units around the rectangle centred at (posX, posY) with size largeX ×
		// largeY. Each corner uses two boxes that together form an L-shaped strip pixSearch wide,
		// just outside the corner. Corner 1 is (min x, min y), 2 is (max x, min y), 3 is (max x,
		// max y) and 4 is (min x, max y). The midpoint handles 5–8 (bottom, right, top, left) are
		// boxes of width pixSearch/2 outside each side's middle.
		edge = -1;
		
		if(betweenPnts(x1, y1,x_Cut - largeX/2,y_Cut - largeY/2+mRenderer.pixSearch,x_Cut - largeX/2-mRenderer.pixSearch,y_Cut - largeY/2-mRenderer.pixSearch))
			edge = 1;
		else if(betweenPnts(x1, y1,x_Cut - largeX/2+mRenderer.pixSearch,y_Cut - largeY/2,x_Cut - largeX/2-mRenderer.pixSearch,y_Cut - largeY/2-mRenderer.pixSearch))
			edge = 1;
		else if(betweenPnts(x1, y1,x_Cut + largeX/2,y_Cut - largeY/2+mRenderer.pixSearch,largeX/2 + x_Cut+mRenderer.pixSearch,y_Cut - largeY/2-mRenderer.pixSearch))
			edge = 2;
		else if(betweenPnts(x1, y1,largeX/2 + x_Cut-mRenderer.pixSearch,y_Cut - largeY/2,largeX/2 + x_Cut+mRenderer.pixSearch,y_Cut - largeY/2-mRenderer.pixSearch))	
			edge = 2;
		else if(betweenPnts(x1, y1,x_Cut + largeX/2,largeY/2 + y_Cut-mRenderer.pixSearch,largeX/2 + x_Cut+mRenderer.pixSearch,largeY/2 + y_Cut+mRenderer.pixSearch))
			edge = 3;
		else if(betweenPnts(x1, y1,largeX/2 + x_Cut-mRenderer.pixSearch,y_Cut + largeY/2,largeX/2 + x_Cut+mRenderer.pixSearch,largeY/2 + y_Cut+mRenderer.pixSearch))	
			edge = 3;
		else if(betweenPnts(x1, y1,x_Cut - largeX/2,largeY/2 + y_Cut-mRenderer.pixSearch,x_Cut - largeX/2-mRenderer.pixSearch,largeY/2 + y_Cut+mRenderer.pixSearch))
			edge = 4;
		else if (betweenPnts(x1, y1,x_Cut - largeX/2+mRenderer.pixSearch,y_Cut + largeY/2,x_Cut - largeX/2-mRenderer.pixSearch,largeY/2 + y_Cut+mRenderer.pixSearch))	
			edge = 4;
		else if (betweenPnts(x1, y1,x_Cut - mRenderer.pixSearch/2,y_Cut - largeY/2,x_Cut +mRenderer.pixSearch/2,y_Cut - largeY/2-mRenderer.pixSearch/2))	
			edge = 5;
		else if (betweenPnts(x1, y1,x_Cut+largeX/2,y_Cut - mRenderer.pixSearch/2,x_Cut+largeX/2+mRenderer.pixSearch/2,y_Cut +mRenderer.pixSearch/2))
			edge = 6;
		else if (betweenPnts(x1, y1,x_Cut+mRenderer.pixSearch/2,y_Cut+largeY/2,x_Cut-mRenderer.pixSearch/2,y_Cut+largeY/2+mRenderer.pixSearch/2))
			edge = 7;
		else if (betweenPnts(x1, y1,x_Cut-largeX/2,y_Cut+mRenderer.pixSearch/2,x_Cut-largeX/2-mRenderer.pixSearch/2,y_Cut-mRenderer.pixSearch/2))
			edge = 8;

		return edge>0;
	}

	/**
	 * The rectangle is centre-based, so its bounds are pos ± large/2.
	 */
	public boolean isPointInsideCut(float x, float y)
	{
		boolean result = false;
		float x1 = mRenderer.ScreenToWrldX(x);
		float y1 = mRenderer.ScreenToWrldY(y);
		float x_Cut	= mRenderer.posX;
		float y_Cut = mRenderer.posY;
		float largeX = mRenderer.largeX;
		float largeY = mRenderer.largeY;

		if(x1 > x_Cut-largeX/2 && x1 < x_Cut+largeX/2)//middle
			if(y1 > y_Cut-largeY/2 && y1 <y_Cut+largeY/2)
				result = true;

		return result;
	}
	
	/**
	 * Unlike the clip rectangle, the camera area is anchored at its corner (posCamX, posCamY). A
	 * hit also sets ShowFlash as a side effect.
	 */
	public boolean isPointInsideCamera(float x, float y)
	{
		boolean result = false;
		float x1 = mRenderer.ScreenToWrldX(x);
		float y1 = mRenderer.ScreenToWrldY(y);
		float x_Cut	= mRenderer.posCamX;
		float y_Cut = mRenderer.posCamY;
		float largeX = mRenderer.largeCamX;
		float largeY = mRenderer.largeCamY;

		if(x1 > x_Cut && x1 < x_Cut+largeX)//middle
			if(y1 > y_Cut && y1 <y_Cut+largeY)
			{
				result = true;
				mRenderer.ShowFlash = true;
			}

		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		int pointerIndex;
		int pointerId;
		float DelX = 0.f;
		float DelY = 0.f;

		pointerIndex = e.getActionIndex();
		pointerId = e.getPointerId(pointerIndex);

		// The scale detector sees every event, even while mDrawFinish is false, so pinching still
		// works when drag handling is disabled.
		mScaleDetector.onTouchEvent(e);

		// ShowFlash set by an earlier camera hit causes one more redraw before the flag is
		// cleared.
		if(mRenderer.ShowFlash)
		{
			this.requestRender();	
		}
		mRenderer.ShowFlash = false;
		
		if (mRenderer.mDrawFinish) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				PointF f = new PointF();
				f.x = e.getX(pointerIndex);
				f.y = e.getY(pointerIndex);
				mActivePointers.put(pointerId, f);	
				float StartX = e.getX(pointerIndex);
				float StartY = e.getY(pointerIndex);

				// Handles are tested first; they lie outside the rectangle, so they never compete
				// with the inside test. The clip rectangle wins over the camera area where the two
				// overlap.
				if(SearchPointOnEdge(StartX,StartY))
					TouchMode = MENU_EDGE_MOVE;
				else if(isPointInsideCut(StartX,StartY))
					TouchMode = MENU_CLIP_MOVE;
				else if(isPointInsideCamera(StartX,StartY))
				{
					TouchMode = MENU_CAMERA;
					this.requestRender();
				}
				else
					TouchMode = MENU_PIC_MOVE;
				
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if(TouchMode == MENU_CAMERA)
				{
					Bitmap resizedbitmap;

					// The renderer's bitmap is resized to the rectangle's current largeX × largeY
					// and is stored only when the resize returns a bitmap.
					resizedbitmap = mRenderer.getResizedBitmap(mRenderer.bitmapPic,mRenderer.largeX,mRenderer.largeY);
					if(resizedbitmap != null)
						mRenderer.storeImage(resizedbitmap);
					
					this.requestRender();	
					TouchMode = MENU_PIC_MOVE;
				}
				edge = 0;
				break;
			case MotionEvent.ACTION_MOVE:				
				// dx and dy are previous minus current, so DelX ends as x − mPreviousX. For
				// example, moving from x=100 to x=110 gives dx=−10 and DelX=10.
				float dx = mPreviousX - x;
				float dy = mPreviousY - y;
				DelX -= dx;
				DelY -= dy;
				
				// Each move event changes the scale by a fixed 0.1 in the direction of finger
				// motion: horizontal, or vertical when mOrientationMode is 1. Only the lower bound
				// of 0.1 is enforced here.
				if (TouchMode == MENU_ZOOM)
				{
					if(mRenderer.mOrientationMode != 1)
					{				
						if (DelX > 0) {
							mRenderer.mScale += 0.1f;							
						}
						else
							mRenderer.mScale -= 0.1f;
					}
					else
					{
						if (DelY > 0) {
							mRenderer.mScale += 0.1f;							
						}
						else
							mRenderer.mScale -= 0.1f;						
					}
					
					if (mRenderer.mScale < 0.1f)
					{
						mRenderer.mScale = 0.1f;

					}
				}
				else if (TouchMode == MENU_PIC_MOVE) {
					// Screen y grows downward, so y deltas are applied with the opposite sign to
					// x. distx converts pixels to world units.
					mRenderer.mPan_X -= mRenderer.distx * dx;
					mRenderer.mPan_Y += mRenderer.distx * dy;
				}
				else if (TouchMode == MENU_CLIP_MOVE)
				{
					mRenderer.posX -= mRenderer.distx * dx;
					mRenderer.posY += mRenderer.distx * dy;
				}
				else if (TouchMode == MENU_EDGE_MOVE)
				{
					// For corners, shifting the centre by half of what the size changes moves only
					// the dragged corner. Example for edge 1 with D = distx·dx: minX = posX −
					// largeX/2 moves by −D/2 − D/2 = −D, while maxX moves by −D/2 + D/2 = 0.
					if(edge == 1)
					{
						mRenderer.posX -= mRenderer.distx * dx/2;
						mRenderer.posY += mRenderer.distx * dy/2;
						mRenderer.largeX += mRenderer.distx * dx;
						mRenderer.largeY -= mRenderer.distx * dy;
					}
					else if(edge == 2)
					{
						mRenderer.posX -= mRenderer.distx * dx/2;
						mRenderer.posY += mRenderer.distx * dy/2;
						mRenderer.largeX -= mRenderer.distx * dx;
						mRenderer.largeY -= mRenderer.distx * dy;

					}
					else if(edge == 3)
					{
						mRenderer.posX -= mRenderer.distx * dx/2;
						mRenderer.posY += mRenderer.distx * dy/2;
						mRenderer.largeX -= mRenderer.distx * dx;
						mRenderer.largeY += mRenderer.distx * dy;

					}
					else if(edge == 4)
					{
						mRenderer.posX -= mRenderer.distx * dx/2;
						mRenderer.posY += mRenderer.distx * dy/2;
						mRenderer.largeX += mRenderer.distx * dx;
						mRenderer.largeY += mRenderer.distx * dy;

					}
					else if(edge == 5)
					{
						// Midpoint handles change only the size, so the centre stays fixed and
						// opposite sides move symmetrically in both dimensions.
						mRenderer.largeX += mRenderer.distx * dx;
						mRenderer.largeY -= mRenderer.distx * dy;
					}
					else if(edge == 6)
					{
						mRenderer.largeX -= mRenderer.distx * dx;
						mRenderer.largeY -= mRenderer.distx * dy;
					}
					else if(edge == 7)
					{
						mRenderer.largeX -= mRenderer.distx * dx;
						mRenderer.largeY += mRenderer.distx * dy;
					}
					else if(edge == 8)
					{
						mRenderer.largeX += mRenderer.distx * dx;
						mRenderer.largeY += mRenderer.distx * dy;
					}
				}
				this.requestRender();
				break;
			case MotionEvent.ACTION_CANCEL:
				mActivePointers.remove(pointerId);
				break;
			}
			// The previous position is taken from e.getX()/getY(), the first pointer's
			// coordinates, whatever pointer triggered the event.
			mPreviousX = x;
			mPreviousY = y;
		}
		return true;
	}

		private class ScaleListener extends
				ScaleGestureDetector.SimpleOnScaleGestureListener {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The scale is multiplied by the gesture factor and clamped to [0.1, 10].
				// Switching to picture-move makes moves during or after the pinch pan the picture
				// instead of dragging the rectangle.
				mRenderer.mScale *= detector.getScaleFactor();

				// Don't let the object get too small or too large.
				mRenderer.mScale = Math.max(
						0.1f,
						Math.min(mRenderer.mScale, 10.0f));
						TouchMode = MENU_PIC_MOVE;
						MyGLSurfaceView.this.requestRender();
				return true;
			}
		}
	}

}
