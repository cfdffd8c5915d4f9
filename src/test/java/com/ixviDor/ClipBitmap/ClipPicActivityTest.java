package com.ixviDor.ClipBitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import standin.GL10StandIn;

/** The clip screen: a 400 x 300 picture on a 480 x 800 screen. */
@RunWith(RobolectricTestRunner.class)
public class ClipPicActivityTest {

	final File picture = new File(Environment.getExternalStorageDirectory(), "photo.png");
	final GL10 gl = GL10StandIn.create();
	ClipPicActivity activity;
	ClipPicActivity.MyGLSurfaceView view;
	PicRender render;

	@Before
	public void open() throws Exception {
		open(picture);
	}

	void open(File picture) throws Exception {
		FileOutputStream out = new FileOutputStream(picture);
		// The content is always PNG, even when open is given a name ending in .jpeg.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		activity = Robolectric.buildActivity(ClipPicActivity.class, new Intent().putExtra("FileName", picture.getPath())).setup().get();
		view = (ClipPicActivity.MyGLSurfaceView) shadowOf(activity).getContentView();
		// mRenderer is private to the view, so it is read by reflection.
		Field renderer = ClipPicActivity.MyGLSurfaceView.class.getDeclaredField("mRenderer");
		renderer.setAccessible(true);
		render = (PicRender) renderer.get(view);
		// touch reads mCenterX/Y, mViewScaleX/Y and mViewHeight, so the surface is sized and drawn
		// first.
		render.onSurfaceCreated(gl, null);
		render.onSurfaceChanged(gl, 480, 800);
		render.onDrawFrame(gl);
	}

	/** Touches the view at picture-view coordinates (origin in the middle of the screen). */
	void touch(int action, float wx, float wy) {
		float sx = (wx + render.mCenterX) / render.mViewScaleX;
		// Inverts the screen to world mapping, y measured from the bottom: for world 20 the pixel
		// is (20 + mCenterY) / mViewScaleY above the bottom edge.
		float sy = render.mViewHeight - (wy + render.mCenterY) / render.mViewScaleY;
		MotionEvent event = MotionEvent.obtain(0, 0, action, sx, sy, 0);
		view.onTouchEvent(event);
		event.recycle();
		render.onDrawFrame(gl);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void camera() {
		// Down, move and up at one point make a tap rather than a drag.
		drag(render.posCamX + 10, render.posCamY + 10, render.posCamX + 10, render.posCamY + 10);
	}

	@Test
	public void moveResizeAndCut() throws Exception {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
		// a tenth of the longer side, in the middle
		assertEquals(40, render.largeX, 1e-4);
		assertEquals(0, render.posX, 1e-4);
		drag(0, 0, 30, 20);
		assertEquals(30, render.posX, 0.01);
		assertEquals(20, render.posY, 0.01);
		// the lower left corner: the upper right one stays
		drag(30 - 20 - 5, 20 - 20, 30 - 20 - 15, 20 - 20 - 10);
		assertEquals(50, render.largeX, 0.01);
		assertEquals(50, render.largeY, 0.01);
		assertEquals(25, render.posX, 0.01);
		assertEquals(15, render.posY, 0.01);

		camera();
		// Cuts go to a folder named after the picture, and the 50 wide box gives a 50 pixel wide
		// image.
		File cut = new File(picture.getParent(), "photo/PicCut.png");
		assertTrue(cut.exists());
		assertEquals(50, BitmapFactory.decodeFile(cut.getPath()).getWidth());
		camera();
		// The second cut finds PicCut.png taken and is written as PicCut_1.png.
		assertTrue(new File(picture.getParent(), "photo/PicCut_1.png").exists());

		// another extension: the folder is still named after the picture
		open(new File(picture.getParent(), "court.jpeg"));
		camera();
		assertTrue(new File(picture.getParent(), "court/PicCut.png").exists());
	}

	@Test
	public void panPinchAndClipOutside() {
		// This drag starts outside the clip box, so it pans the view instead of moving the box.
		drag(100, 100, 120, 110);
		assertEquals(-180, render.mPan_X, 0.01);
		assertEquals(-140, render.mPan_Y, 0.01);

		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		// Finger 0 goes down first, then finger 1 at index 1; the spread grows 30 pixels a step,
		// from 300 to 450.
		pinch(ids, MotionEvent.ACTION_DOWN, 1, 100, 400);
		pinch(ids, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 400);
		for (int step = 1; step <= 5; step++) {
			pinch(ids, MotionEvent.ACTION_MOVE, 2, 100 - step * 15, 400 + step * 15);
		}
		assertTrue("zoomed in", render.mScale > 1.2f);

		// With the scale back at 1 and the box moved to x = 300, a tap on the camera writes no
		// file and only shows the toast.
		render.mScale = 1;
		render.posX = 300;
		camera();
		assertEquals("Clip is out side", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(picture.getParent(), "photo/PicCut.png").exists());
	}

	/** Two fingers at (x1, 400) and (x2, 400) on the screen. */
	void pinch(MotionEvent.PointerProperties[] ids, int action, int count, float x1, float x2) {
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = x1;
		at[0].y = 400;
		at[1].x = x2;
		at[1].y = 400;
		// Two pointers with their ids and coordinates; meta state, button state and flags are 0,
		// precision 1.
		MotionEvent event = MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void hitTestsAndNames() throws Exception {
		// strictly inside the box of two corners, given either way round
		assertTrue(view.betweenPnts(1, 1, 0, 0, 2, 2));
		// The two corners may be given in either order.
		assertTrue(view.betweenPnts(1, 1, 2, 2, 0, 0));
		// A point on the box's edge (x = 2) is not inside.
		assertFalse(view.betweenPnts(2, 1, 0, 0, 2, 2));
		// a corner handle beats the inside; screen pixels go through ScreenToWrldX/Y
		float sx = (20 + render.mCenterX) / render.mViewScaleX;
		float sy = render.mViewHeight - (20 + render.mCenterY) / render.mViewScaleY;
		assertEquals(20, render.ScreenToWrldX(sx), 1e-3);
		assertEquals(20, render.ScreenToWrldY(sy), 1e-3);
		// Exactly on the upper right corner (20, 20) no handle is found; one pixel right and down
		// finds handle 3, one pixel left and down lies inside the cut.
		assertFalse(view.SearchPointOnEdge(sx, sy));
		assertTrue(view.isPointInsideCut(sx - 1, sy + 1));
		assertTrue(view.SearchPointOnEdge(sx + 1, sy + 1));
		assertEquals(3, view.edge);

		String base = new File(picture.getParent(), "PicCut").getPath();
		assertEquals(base + ".png", render.FindNextPicName(base, ".png"));
		new File(base + ".png").createNewFile();
		new File(base + "_1.png").createNewFile();
		// PicCut.png and PicCut_1.png exist, so the next free name is PicCut_2.png.
		assertEquals(base + "_2.png", render.FindNextPicName(base, ".png"));
	}
}
