package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import standin.GL10StandIn;

/** The rules the board's tasks rest on. */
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
		// every segment counts, the one into the end point too
		assertEquals(13, arrow.mLength, 1e-9);
		// the first stored point at or beyond the share of the length
		Point2D half = arrow.GetPoint(1, 2);
		assertEquals(3, half.getX(), 0);
		assertEquals(10, half.getY(), 0);
		assertEquals(4, arrow.GetPoint(1, 4).getY(), 0);
		assertEquals(12, arrow.GetPoint(2, 2).getY(), 0);
		// no end position: the (0,0) fallback
		Point2D none = arrow.GetPoint(0, 0);
		assertEquals(0, none.getX(), 0);
		assertEquals(0, none.getY(), 0);

		// leftward, its last two segments on both sides of the angle's wrap at pi: the head's
		// corners lie behind the tip, to its right
		Arrow left = new Arrow(10, 1, new DUColor(0xFF000000), 1);
		left.SetArrowPnt(5, 0);
		left.SetArrowPnt(0, 1);
		left.SetArrowEndpt(-1, 1);
		assertEquals(0, left.Point2DList.get(4).getX(), 1e-9);
		assertEquals(0, left.Point2DList.get(5).getX(), 1e-9);
	}

	/** The GL10 stand-in, noting each texture name bound right after glGenTextures: the new id, or -1 for another. */
	static GL10 recording(List<Integer> uploads) {
		GL10 gl = GL10StandIn.create();
		int[] generated = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			Object result = method.invoke(gl, args);
			if (method.getName().equals("glGenTextures")) {
				generated[0] = ((int[]) args[1])[(Integer) args[2]];
			} else if (method.getName().equals("glBindTexture") && generated[0] != 0) {
				uploads.add(args[1].equals(generated[0]) ? generated[0] : -1);
				generated[0] = 0;
			}
			return result;
		});
	}

	@Test
	public void texturesUploadedUnderTheirNewIdsAgainInANewContext() {
		Ball ball = new Ball(0, 0, new DUColor(0xFFFF8000));
		BoardView board = new BoardView(context, new BasketballField(context), ball, new DrawingMarkers(), true);
		board.mTeamOben = new Team(5, new DUColor(0xFFFF0000));
		board.mTeamUnten = new Team(5, new DUColor(0xFF0000FF));
		List<Integer> first = new ArrayList<Integer>();
		List<Integer> second = new ArrayList<Integer>();
		for (List<Integer> uploads : Arrays.asList(first, second)) {
			GL10 rec = recording(uploads);
			board.onSurfaceCreated(rec, null);
			board.onSurfaceChanged(rec, 480, 800);
			board.onDrawFrame(rec);
		}
		assertFalse(first.contains(-1));
		assertEquals(first.size(), second.size());
		// the ball's texture is made again in the new context
		assertTrue(second.contains(board.mBallTexture));
	}

	@Test
	public void undoDropsLaterStepsAndStartsAgainAfterClear() {
		UndoClasses a = new UndoClasses(null, null, null, null), b = new UndoClasses(null, null, null, null);
		UndoClasses c = new UndoClasses(null, null, null, null), d = new UndoClasses(null, null, null, null);
		Undo undo = new Undo(a);
		undo.AddUndo(b);
		undo.AddUndo(c);
		assertSame(b, undo.StepDown());
		undo.AddUndo(d);
		assertEquals(Arrays.asList(a, b, d), undo.UndoList);
		assertNull(undo.StepUp());
		undo.ClearUndo();
		undo.AddUndo(c);
		assertEquals(Arrays.asList(c), undo.UndoList);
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
