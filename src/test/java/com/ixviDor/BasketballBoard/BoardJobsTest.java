/*
 * Robolectric tests that use BasketballActivity as a user would, through BoardDriver: open()
 * starts the activity and the GL driver, then each test taps and drags at field coordinates,
 * clicks the view's buttons and checks players, ball, arrows, saved files and dialogs. menuField()
 * and button(i) work out field positions of the closed menu field and of each button from the
 * board's mWidth and offsets, and menu(i) opens the menu before tapping a button. Saves go to the
 * app's shared_prefs folder as .ajsn and .png files, which the save, load and delete tests read
 * back.
 */
package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixviDor.TeamEdit.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The board's tasks after opening, done as a user does them: touches on the GL view and clicks. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {

	ActivityController<BasketballActivity> controller;
	BasketballActivity activity;
	/**
	 * After a lifecycle restart a new driver reads the view's board again and repeats surface
	 * setup and a first frame.
	 */
	BoardDriver d;

	@Before
	public void open() {
		// setup() runs create, start and resume, so the GL view exists when the driver looks it
		// up.
		controller = Robolectric.buildActivity(BasketballActivity.class).setup();
		activity = controller.get();
		d = new BoardDriver(activity);
	}

	/** Centre of the menu field (closed menu) or of button i (open menu), in field units. */
	double[] menuField() {
		// l is a sixth of the field width; the closed menu field sits a quarter width right of the
		// left offset, and the tap lands a quarter of l inside its corner.
		double l = d.board.mWidth / 6.0, x = d.board.mWidth / 4.0 + d.board.mOffsetX, y = d.board.mOffsetY;
		return new double[] { x + l / 4, y + l / 4 };
	}

	double[] button(int i) {
		double l = d.board.mWidth / 6.0;
		// Buttons stand side by side, l wide each, from the left offset; button i's centre is (i +
		// 0.5) l across and l / 2 up, e.g. 3.5 l for button 3.
		return new double[] { d.board.mOffsetX + (i + 0.5) * l, d.board.mOffsetY + l / 2 };
	}

	void menu(int i) {
		double[] field = menuField();
		d.tap(field[0], field[1]);
		// Stops a test whose menu tap missed, before it taps a button that is not there.
		assertTrue("menu open", d.board.mDrawButtons);
		double[] b = button(i);
		d.tap(b[0], b[1]);
	}

	@Test
	public void dragPlayerAndBall() {
		Player player = d.board.mTeamUnten.PlayerList.get(0);
		// Starts on the first down-team player at (0.9, 21); its place position follows to the
		// drop point (10, 30).
		d.drag(0.9, 21.0, 5, 25, 10, 30);
		assertEquals(10, player.mPlacePosX, 0.01);
		assertEquals(30, player.mPlacePosY, 0.01);
		// (22.5, 42) is the ball's starting spot, also checked after saving.
		d.drag(22.5, 42, 30, 50);
		assertEquals(30, d.board.mBall.mPlacePosX, 0.01);
		assertEquals(50, d.board.mBall.mPlacePosY, 0.01);
	}

	@Test
	public void menuButtonsLeadToTheirModes() {
		// Button 3 enters arrow mode with the move bar, 1 leaves it, 2 shows btPos, 0 opens the
		// settings, 5 the load grid and 4 saves.
		menu(3);
		assertEquals(View.VISIBLE, d.view.sbMove.getVisibility());
		menu(1);
		assertEquals(View.GONE, d.view.sbMove.getVisibility());
		menu(2);
		assertEquals(View.VISIBLE, d.view.btPos.getVisibility());
		menu(0);
		// Each call takes the next started intent off the queue, so each check sees only what its
		// own button started.
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		menu(5);
		assertEquals(LoadPgnGridActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		menu(4);
		assertTrue(new File(activity.getApplicationInfo().dataDir + "/shared_prefs/animation.ajsn").exists());
	}

	/** Draws an arrow from the first down-team player to the right, in arrow mode. */
	Arrow drawArrow() {
		menu(3);
		// Down on the first down-team player, then straight right to (12, 21) through moves at 4
		// and 8.
		d.drag(0.9, 21.0, 4, 21, 8, 21, 12, 21);
		return d.board.mDrawingMarkers.ArrowList.get(d.board.mDrawingMarkers.ArrowList.size() - 1);
	}

	@Test
	public void drawArrowWithPointsAndHead() {
		Arrow arrow = drawArrow();
		// start, three moves, end, two head corners, end again
		assertEquals(8, arrow.Point2DList.size());
		assertEquals(0.9, arrow.Point2DList.get(0).getX(), 0.01);
		assertEquals(8, arrow.Point2DList.get(2).getX(), 0.01);
		assertEquals(12, arrow.Point2DList.get(4).getX(), 0.01);
		// The head corners lie mArrowSize back from the tip, half of it above and below y = 21.
		assertEquals(12 - arrow.mArrowSize, arrow.Point2DList.get(5).getX(), 0.01);
		assertEquals(21 - arrow.mArrowSize / 2, arrow.Point2DList.get(5).getY(), 0.01);
		assertEquals(21 + arrow.mArrowSize / 2, arrow.Point2DList.get(6).getY(), 0.01);
		assertEquals(12, arrow.Point2DList.get(7).getX(), 0.01);
		// a slow drag, about a pixel an event, still adds the points of its curve
		menu(3);
		double[] slow = new double[82];
		for (int i = 0; i < 41; i++) {
			// 41 points 0.1 apart in x while y climbs along a parabola from 40 to 44, about a
			// pixel per event.
			slow[2 * i] = 5 + 0.1 * i;
			slow[2 * i + 1] = 40 + 0.1 * i * i / 40;
		}
		d.drag(slow);
		Arrow curve = d.board.mDrawingMarkers.ArrowList.get(d.board.mDrawingMarkers.ArrowList.size() - 1);
		assertTrue(curve.Point2DList.size() > 10);
	}

	@Test
	public void deleteArrow() {
		drawArrow();
		menu(2);
		// (8, 21) lies on the arrow, so tapping it in mode 2 removes it.
		d.tap(8, 21);
		assertTrue(d.board.mDrawingMarkers.ArrowList.isEmpty());
	}

	@Test
	public void animateAlongArrowThenCommit() {
		Player player = d.board.mTeamUnten.PlayerList.get(0);
		drawArrow();
		// With the bar at its end the player's move position reaches the tip, while the place
		// position keeps the start until btPos commits it.
		d.view.sbMove.setProgress(d.view.sbMove.getMax());
		d.frame();
		assertEquals(12, player.mMovePosX, 0.01);
		assertEquals(0.9, player.mPlacePosX, 0.01);
		d.view.btPos.performClick();
		d.frame();
		assertEquals(12, player.mPlacePosX, 0.01);
		assertTrue(d.board.mDrawingMarkers.ArrowList.isEmpty());
	}

	@Test
	public void playButtonRunsTheAnimation() throws Exception {
		Player player = d.board.mTeamUnten.PlayerList.get(0);
		drawArrow();
		d.view.btPlay.performClick();
		// Polls up to 100 times, at most about 5 seconds, idling the main looper so posted work
		// runs, until progress reaches max - 1.
		for (int i = 0; i < 100 && d.view.sbMove.getProgress() < d.view.sbMove.getMax() - 1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		d.frame();
		assertEquals(12, player.mMovePosX, 0.01);
	}

	String prefs() {
		return activity.getApplicationInfo().dataDir + "/shared_prefs/";
	}

	@Test
	public void saveBoardAndItsPicture() {
		drawArrow();
		menu(4);
		assertTrue(new File(prefs() + "animation.png").exists());
		// Reading the save back shows the ball, five top players, the arrow and the buttons
		// stored.
		StorageFile saved = new StorageFile().LoadStorage(prefs() + "animation.ajsn");
		assertEquals(22.5, saved.mBall.mPlacePosX, 0.01);
		assertEquals(5, saved.mTeamOben.PlayerList.size());
		assertEquals(1, saved.mDrawingMarkers.ArrowList.size());
		assertNotNull(saved.mGlButtons);
		// A second save keeps the first and takes the next name, ending in _1.
		menu(4);
		assertTrue(new File(prefs() + "animation_1.ajsn").exists());
		assertTrue(new File(prefs() + "animation_1.png").exists());
	}

	@Test
	public void loadSavedBoard() {
		drawArrow();
		menu(4);
		// Moving and committing the ball after the save lets the load below be told apart from the
		// current board.
		d.drag(22.5, 42, 30, 50);
		d.view.btPos.performClick();
		d.frame();
		assertTrue(d.board.mDrawingMarkers.ArrowList.isEmpty());
		// btPos leaves the menu open
		double[] b = button(5);
		d.tap(b[0], b[1]);
		Intent load = shadowOf(activity).getNextStartedActivity();
		LoadPgnGridActivity grid = Robolectric.buildActivity(LoadPgnGridActivity.class, load).setup().get();
		// ibLoadJsn loads the chosen save and closes the grid.
		grid.findViewById(R.id.ibLoadJsn).performClick();
		assertTrue(grid.isFinishing());

		// Returning to the board through a full pause-to-resume cycle brings back the saved ball,
		// arrow and players.
		controller.pause().stop().restart().start().resume();
		d = new BoardDriver(activity);
		assertEquals(22.5, d.board.mBall.mPlacePosX, 0.01);
		assertEquals(42, d.board.mBall.mPlacePosY, 0.01);
		assertEquals(1, d.board.mDrawingMarkers.ArrowList.size());
		assertEquals(5, d.board.mTeamUnten.PlayerList.size());
		// a later resume (back from the settings) keeps the loaded arrow
		controller.pause().stop().restart().start().resume();
		d = new BoardDriver(activity);
		assertEquals(1, d.board.mDrawingMarkers.ArrowList.size());
	}

	@Test
	public void deleteSavedBoard() {
		menu(4);
		menu(4);
		LoadPgnGridActivity grid = Robolectric.buildActivity(LoadPgnGridActivity.class).setup().get();
		// Two saves give two files in the grid.
		assertEquals(2, grid.files.length);
		for (int left = 1; left >= 0; left--) {
			// Each delete asks first; the positive button removes one file, and idling the looper
			// lets the grid refresh its list.
			grid.findViewById(R.id.ibDeleteJsn).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(left, grid.files.length);
		}
		// No .ajsn file is left in shared_prefs.
		assertEquals(0, new File(prefs()).list((dir, name) -> name.endsWith(".ajsn")).length);
		// with nothing left, delete does nothing
		grid.findViewById(R.id.ibDeleteJsn).performClick();
		// With no files the delete click neither fails nor closes the grid.
		assertFalse(grid.isFinishing());
	}

	@Test
	public void fieldPreferenceTurnsViewAndScrollSwipes() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Clicks the preference at index 2 to open its list dialog, then picks entry 4, which
		// stores "Scroll" under "Field".
		settings.getPreferenceScreen().onItemClick(settings.getListView(), null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Scroll", PreferenceManager.getDefaultSharedPreferences(activity).getString("Field", ""));

		controller.pause().stop().restart().start().resume();
		d = new BoardDriver(activity);
		// After the restart the board reads that setting as orientation mode 4.
		assertEquals(4, d.board.mOrientationMode);
		// a swipe to the left from an empty spot
		d.drag(22.5, 30, 22.5, 20, 22.5, 10);
		// Each long swipe steps the mode: from 4 it goes to 0, then to 1.
		assertEquals(0, d.board.mOrientationMode);
		d.drag(22.5, 30, 22.5, 10);
		assertEquals(1, d.board.mOrientationMode);
		// a short move is no swipe
		d.drag(22.5, 30, 22.5, 29);
		assertEquals(1, d.board.mOrientationMode);
	}

	@Test
	public void backAsksBeforeExit() {
		// Back opens a question; the negative button keeps the activity running and the positive
		// one finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit Basketball Board ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
