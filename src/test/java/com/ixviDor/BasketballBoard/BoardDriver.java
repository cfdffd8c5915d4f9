package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import standin.GL10StandIn;

/**
 * Plays the GL thread's part for a board view (surface created, changed to 480x800, a frame after
 * each change) and touches the view at field coordinates, as a user's finger would.
 */
class BoardDriver {

	final GL10 gl = GL10StandIn.create();
	final BoardGlSurfaceView view;
	final BoardView board;

	BoardDriver(Activity activity) {
		view = (BoardGlSurfaceView) activity.findViewById(R.id.GLView);
		board = view.mBoardView;
		board.onSurfaceCreated(gl, null);
		board.onSurfaceChanged(gl, 480, 800);
		board.onDrawFrame(gl);
	}

	void frame() {
		board.onDrawFrame(gl);
	}

	/** The screen pixel that ScreenToWrldX/Y turn into the field point (wx, wy). */
	float[] screen(double wx, double wy) {
		BoardView b = board;
		if (b.mOrientationMode > 0) {
			return new float[] { (float) ((wy - b.mOffsetX) / b.mViewScaleX), (float) (b.mViewHeight - (-wx - b.mOffsetY) / b.mViewScaleY) };
		}
		return new float[] { (float) ((wx - b.mOffsetX) / b.mViewScaleX), (float) (b.mViewHeight - (wy - b.mOffsetY) / b.mViewScaleY) };
	}

	void touch(int action, double wx, double wy) {
		float[] s = screen(wx, wy);
		MotionEvent event = MotionEvent.obtain(0, 0, action, s[0], s[1], 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	void tap(double wx, double wy) {
		touch(MotionEvent.ACTION_DOWN, wx, wy);
		touch(MotionEvent.ACTION_UP, wx, wy);
	}

	/** Down at the first point, moves through the others, up at the last. */
	void drag(double... xy) {
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}
}
