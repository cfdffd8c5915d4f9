package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.albetix.DUColor;
import com.albetix.Point2D;
import com.ixviDor.TeamEdit.Player;
import com.ixviDor.TeamEdit.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

import standin.GL10StandIn;

/** The rules the board's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

	final Context context = RuntimeEnvironment.getApplication();
	final GL10 gl = GL10StandIn.create();

	@Test
	public void arrowLengthAndGetPoint() {
		Arrow arrow = new Arrow(0, 0, new DUColor(0xFF000000), 1);
		arrow.SetArrowPnt(3, 4);
		arrow.SetArrowPnt(3, 10);
		arrow.SetArrowEndpt(3, 12);
		// the segment into the end point is not counted
		assertEquals(11, arrow.mLength, 1e-9);
		// the first stored point at or beyond the share of the length
		Point2D half = arrow.GetPoint(1, 2);
		assertEquals(3, half.getX(), 0);
		assertEquals(10, half.getY(), 0);
		assertEquals(4, arrow.GetPoint(1, 4).getY(), 0);
		// no end position: the (0,0) fallback
		Point2D none = arrow.GetPoint(0, 0);
		assertEquals(0, none.getX(), 0);
		assertEquals(0, none.getY(), 0);
	}

	@Test
	public void nearestPlayerWithinEightTopTeamOnTiesBallWhenCloser() {
		Ball ball = new Ball(0, 0, new DUColor(0xFFFF8000));
		BoardView board = new BoardView(context, new BasketballField(context), ball, new DrawingMarkers(), true);
		board.mTeamOben = new Team(1, new DUColor(0xFFFF0000));
		board.mTeamUnten = new Team(1, new DUColor(0xFF0000FF));
		Player up = board.mTeamOben.PlayerList.get(0);
		Player down = board.mTeamUnten.PlayerList.get(0);
		up.setPlacePosX(10);
		down.setPlacePosX(20);
		ball.setPlacePosX(40);

		assertSame(up, board.FindNearestPlayer(13, 0));
		assertSame(down, board.FindNearestPlayer(17, 0));
		assertSame(up, board.FindNearestPlayer(15, 0));
		assertNull(board.FindNearestPlayer(30, 0));
		assertSame(ball, board.FindNearestPlayer(35, 0));
		ball.setPlacePosX(21);
		assertSame(ball, board.FindNearestPlayer(21, 0));
	}

	@Test
	public void nearestArrowAndArrowOfAPlayer() {
		DrawingMarkers markers = new DrawingMarkers();
		Arrow first = new Arrow(0, 0, new DUColor(0xFF000000), 1);
		first.SetArrowEndpt(10, 0);
		Arrow second = new Arrow(20, 0, new DUColor(0xFF000000), 1);
		second.SetArrowEndpt(30, 0);
		Arrow single = new Arrow(4, 0, new DUColor(0xFF000000), 1);
		markers.AddArrow(first);
		markers.AddArrow(second);
		markers.AddArrow(single);

		// any point within 6, the closest wins
		assertSame(first, markers.FindNearestArrow(14, 0));
		assertSame(second, markers.FindNearestArrow(16, 0));
		assertNull(markers.FindNearestArrow(10, 7));
		// only the first point counts, within 5, and only for arrows of two points or more
		assertSame(first, markers.FindNearestPlayerArrow(3, 0));
		assertNull(markers.FindNearestPlayerArrow(10, 0));
		assertEquals(10000, markers.DistancePlayerToArrow(single, 4, 0), 0);
		assertEquals(5, markers.DistancePlayerToArrow(second, 25, 0), 1e-9);
	}

	@Test
	public void buttonHitTest() {
		GlButtons buttons = new GlButtons(gl, context, 120, 200);
		// menu field: the hit row starts a quarter button (20 / 4) before the given point
		buttons.setButtonField(10, 10);
		assertEquals(0, buttons.getButtonIndex(6, 6));
		assertEquals(1, buttons.getButtonIndex(25.5, 6));
		// the 0.2 gap between two buttons and the outside are no hit
		assertEquals(-1, buttons.getButtonIndex(24.9, 6));
		assertEquals(-1, buttons.getButtonIndex(6, 26));
		// in landscape the buttons shrink by width / length to 12
		buttons.draw(gl, 0, 0, 1);
		assertEquals(1, buttons.getButtonIndex(13, 1));
		assertEquals(5, buttons.getButtonIndex(71, 1));
		assertEquals(-1, buttons.getButtonIndex(73, 1));
	}

	@Test
	public void nextFreeAjsnName() throws Exception {
		File dir = new File(context.getCacheDir(), "ajsn");
		dir.mkdirs();
		StorageFile storage = new StorageFile();
		assertEquals(dir + "/animation.ajsn", storage.FindNextNewAjsnFile(dir.getPath(), context, 2));
		new File(dir, "animation.ajsn").createNewFile();
		assertEquals(dir + "/animation_1.ajsn", storage.FindNextNewAjsnFile(dir.getPath(), context, 2));
		new File(dir, "animation_1.ajsn").createNewFile();
		new File(dir, "animation_2.ajsn").createNewFile();
		// past the storage number the last slot is given again
		assertEquals(dir + "/animation_2.ajsn", storage.FindNextNewAjsnFile(dir.getPath(), context, 2));
	}

	@Test
	public void screenToFieldPortraitAndLandscape() {
		BoardView board = new BoardView(context, new BasketballField(context), null, null, true);
		board.onSurfaceCreated(gl, null);
		// field 45 x 84 plus a border of 25: 70 x 109 units
		board.onSurfaceChanged(gl, 480, 800);
		assertEquals(22.5, board.ScreenToWrldX(240, 0), 1e-4);
		assertEquals(-12.5, board.ScreenToWrldX(0, 0), 1e-4);
		assertEquals(-16.3333, board.ScreenToWrldY(0, 800), 1e-3);
		assertEquals(100.3333, board.ScreenToWrldY(0, 0), 1e-3);
		// landscape, view turned by 90 degrees: screen y runs along the field's width
		board.mOrientationMode = 1;
		board.onSurfaceChanged(gl, 800, 480);
		assertEquals(57.5, board.ScreenToWrldX(0, 480), 1e-4);
		assertEquals(-12.5, board.ScreenToWrldX(0, 0), 1e-4);
		assertEquals(-20.1667, board.ScreenToWrldY(0, 0), 1e-3);
		assertEquals(96.5, board.ScreenToWrldY(800, 0), 1e-3);
	}
}
