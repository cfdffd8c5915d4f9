/*
 * Launches whichever activity the package's launcher intent names, lets a BoardDriver take its
 * board, and turns that BoardView into text with describe and places. The text is printed and then
 * compared with a fixed expected board. describe reads the private play field by reflection, then
 * the ball's place and each team's player places, each to one decimal. The expected text pins the
 * opening layout: a 45 x 84 field, the ball at its middle and five players per team on the rows y
 * = 63 and y = 21.
 */
package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixviDor.TeamEdit.Player;
import com.ixviDor.TeamEdit.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches the activity that the manifest's launcher intent names, plays the
 * GL thread's part once and prints what the board holds. Opening the board is checked on what it
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardStartTest {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by the name in the intent's component; asSubclass throws
		// ClassCastException if that class is no Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume before the driver reads its
		// board.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		BoardDriver driver = new BoardDriver(activity);

		String board = describe(driver.board);
		System.out.println(board);

		assertEquals("field BasketballField 45.0 x 84.0\n"
				+ "ball (22.5, 42.0)\n"
				+ "team up (44.1, 63.0) (33.3, 63.0) (22.5, 63.0) (11.7, 63.0) (0.9, 63.0)\n"
				+ "team down (0.9, 21.0) (11.7, 21.0) (22.5, 21.0) (33.3, 21.0) (44.1, 21.0)\n", board);
	}

	static String describe(BoardView board) throws Exception {
		// mPlayField is not reachable from here, so it is read by reflection after setAccessible.
		java.lang.reflect.Field field = BoardView.class.getDeclaredField("mPlayField");
		field.setAccessible(true);
		PlayingField playField = (PlayingField) field.get(board);
		StringBuilder out = new StringBuilder();
		// The simple class name shows which PlayingField subclass the board was built with,
		// together with its width and length.
		out.append(String.format("field %s %.1f x %.1f%n", playField.getClass().getSimpleName(), playField.mBreite, playField.mLaenge));
		out.append(String.format("ball (%.1f, %.1f)%n", board.mBall.mPlacePosX, board.mBall.mPlacePosY));
		out.append("team up").append(places(board.mTeamOben)).append('\n');
		out.append("team down").append(places(board.mTeamUnten)).append('\n');
		return out.toString();
	}

	/**
	 * Each player adds a leading space and its place, so a team with no players leaves the line as
	 * just "team up" or "team down".
	 */
	static String places(Team team) {
		StringBuilder out = new StringBuilder();
		for (Player player : team.PlayerList) {
			out.append(String.format(" (%.1f, %.1f)", player.mPlacePosX, player.mPlacePosY));
		}
		return out.toString();
	}
}
