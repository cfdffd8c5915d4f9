/*
 * Covers the settings screen, the team list and the position screen, with team files written by
 * teamFile through Team.SaveTeam. idle drains the main looper so posted work runs, and started
 * polls for an intent that may be started from another thread. One test chooses a team in settings
 * and checks that the board loads it after a restart, mirrored and scaled from the reference field
 * to the court. Others add, edit, delete and position teams from the list, drag a player and read
 * the file back, check free name choice and the scan of storage for .jsn files.
 */
package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.albetix.DUColor;
import com.ixviDor.TeamEdit.Team;
import com.ixviDor.TeamEdit.TeamListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ar.com.daidalos.afiledialog.FileChooserActivity;

/** Settings, the team list and the position screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TeamFilesTest {

	/**
	 * All team files in these tests are written somewhere under external storage.
	 */
	final File storage = Environment.getExternalStorageDirectory();

	/** Writes a team of players at the given reference places (x, y pairs) to dir/name. */
	static File teamFile(File dir, String name, double... places) {
		dir.mkdirs();
		// Two values make one player; integer division drops an odd last value, so five values
		// give two players.
		Team team = new Team(places.length / 2, new DUColor(0xFF00FF00));
		for (int i = 0; i < places.length / 2; i++) {
			team.PlayerList.get(i).setPlacePosX(places[2 * i]);
			team.PlayerList.get(i).setPlacePosY(places[2 * i + 1]);
		}
		File file = new File(dir, name);
		// SaveTeam takes no path, so the file name is set on the team before it is called.
		team.JsnFileName = file.getPath();
		team.SaveTeam();
		return file;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent that the activity started last, waiting for the ones started on a thread. */
	public static Intent started(Activity activity) throws InterruptedException {
		Intent started = null;
		// At most 100 tries 20 ms apart, about two seconds, after which null comes back.
		for (int i = 0; i < 100 && started == null; i++) {
			started = shadowOf(activity).getNextStartedActivity();
			if (started == null) Thread.sleep(20);
		}
		return started;
	}

	@Test
	public void settingsChooseTeamThatTheBoardLoads() throws Exception {
		File lakers = teamFile(new File(storage, "teams"), "Lakers.jsn", 14, 25, 35, 50);
		ActivityController<BasketballActivity> board = Robolectric.buildActivity(BasketballActivity.class).setup();
		// The board starts a screen when it opens; its intent is reused so that SettingsActivity
		// gets the same extras.
		Intent open = shadowOf(board.get()).getNextStartedActivity();

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
		// Clicking row 0 of the preference list opens the list dialog that is answered below.
		settings.getPreferenceScreen().onItemClick(settings.getListView(), null, 0, 0);
		idle();
		ListPreference teamUp = (ListPreference) settings.findPreference("TeamUp");
		// The first entry is the built-in DefaultTeam, then come the .jsn files found in storage.
		assertEquals("DefaultTeam", teamUp.getEntries()[0]);
		assertEquals(lakers.getPath(), teamUp.getEntries()[1]);
		// Row 1 is the Lakers file, so its path becomes the TeamUp value and the summary.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
		idle();
		assertEquals(lakers.getPath(), PreferenceManager.getDefaultSharedPreferences(settings).getString("TeamUp", ""));
		assertEquals(lakers.getPath(), teamUp.getSummary());
		// Choosing a team sends settings on to the team screen.
		assertEquals(TeamActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// The board goes through pause to resume so it reads the new TeamUp choice again.
		board.pause().stop().restart().start().resume();
		BoardDriver d = new BoardDriver(board.get());
		Team up = d.board.mTeamOben;
		assertEquals(2, up.PlayerList.size());
		// mirrored on the 70 x 100 reference field, then scaled to the 45 x 84 court
		assertEquals((70 - 14) * 45 / 70.0, up.PlayerList.get(0).mPlacePosX, 1e-9);
		assertEquals((100 - 25) * 84 / 100.0, up.PlayerList.get(0).mPlacePosY, 1e-9);
	}

	@Test
	public void teamListAddEditDeletePosition() throws Exception {
		File teams = new File(storage, "teams");
		File a = teamFile(teams, "a.jsn", 1, 1);
		// The file in the subfolder "more" is listed too, so the count is 2.
		teamFile(new File(teams, "more"), "b.jsn", 1, 1);
		TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvTeams);
		assertEquals(2, list.getAdapter().getCount());

		// add: folder chooser in folder mode, then the team editor on the next free name
		activity.findViewById(R.id.ibAddTeam).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertTrue(chooser.getBooleanExtra(FileChooserActivity.INPUT_FOLDER_MODE, false));
		// The start folder is set so that the chooser's select button returns the teams folder.
		chooser.putExtra("input_start_folder", teams.getPath());
		FileChooserActivity folders = Robolectric.buildActivity(FileChooserActivity.class, chooser).setup().get();
		// Child 2 of the chooser's content view is its "Select Directory" button.
		android.widget.Button select = (android.widget.Button) ((android.view.ViewGroup) shadowOf(folders).getContentView()).getChildAt(2);
		assertEquals("Select Directory", select.getText().toString());
		select.performClick();
		// The chooser's own result code and intent are handed back to the team screen.
		shadowOf(activity).receiveResult(chooser, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamListActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(teams + "/team.jsn", editor.getStringExtra("TeamName"));

		// the list is read again on return
		teamFile(teams, "team.jsn", 1, 1);
		shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
		assertEquals(3, list.getAdapter().getCount());

		int row = -1;
		// The row of a.jsn is looked up by name, so nothing rests on the order of the list.
		for (int i = 0; i < 3; i++) if (((TeamsList) list.getAdapter().getItem(i)).getName().equals(a.getPath())) row = i;
		shadowOf(list).performItemClick(row);
		activity.findViewById(R.id.ibEditTeam).performClick();
		// The edit and position buttons may start their screen from another thread, so started
		// polls for it.
		Intent edit = started(activity);
		assertEquals(TeamListActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(a.getPath(), edit.getStringExtra("TeamName"));

		shadowOf(list).performItemClick(row);
		activity.findViewById(R.id.ibPosition).performClick();
		Intent position = started(activity);
		assertEquals(PositionActivity.class.getName(), position.getComponent().getClassName());

		shadowOf(list).performItemClick(row);
		activity.findViewById(R.id.ibDeleteTeam).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure ?", shadowOf(dialog).getMessage().toString());
		// Confirming removes the file from disk and the list shrinks from 3 to 2 rows.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(a.exists());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void positionScreenDragsWritesBackAndOpensSettings() throws Exception {
		// The first player stands at (35, 50), the second at (10, 10).
		File file = teamFile(new File(storage, "teams"), "pos.jsn", 35, 50, 10, 10);
		Intent intent = new Intent().putExtra("TeamName", file.getPath());
		ActivityController<PositionActivity> controller = Robolectric.buildActivity(PositionActivity.class, intent).setup();
		BoardDriver d = new BoardDriver(controller.get());
		assertEquals(2, d.board.mTeamOben.PlayerList.size());
		// The first player is dragged from (35, 50) by way of (40, 55) to (45, 60).
		d.drag(35, 50, 40, 55, 45, 60);
		shadowOf(controller.get()).clickMenuItem(android.view.Menu.FIRST);
		assertEquals(SettingsActivity.class.getName(), started(controller.get()).getComponent().getClassName());
		// The file is read only after pause and stop, so the dragged place must be written by
		// then.
		controller.pause().stop();
		Team saved = new Team(0, null).LoadTeamAsJsn(controller.get(), file.getPath(), null);
		assertEquals(45, saved.PlayerList.get(0).mPlacePosX, 0.01);
		assertEquals(60, saved.PlayerList.get(0).mPlacePosY, 0.01);
		// The second player was not dragged and keeps x = 10.
		assertEquals(10, saved.PlayerList.get(1).mPlacePosX, 0.01);
	}

	@Test
	public void nextFreeTeamName() throws Exception {
		TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
		File dir = new File(storage, "names");
		dir.mkdirs();
		assertEquals(dir + "/team.jsn", activity.FindNextNewJsnFile(dir.getPath()));
		new File(dir, "team.jsn").createNewFile();
		new File(dir, "Team_1.jsn").createNewFile();
		// team.jsn and Team_1.jsn are taken, so Team_2.jsn is next.
		assertEquals(dir + "/Team_2.jsn", activity.FindNextNewJsnFile(dir.getPath()));
		for (int i = 2; i <= 24; i++) new File(dir, "Team_" + i + ".jsn").createNewFile();
		new File(dir, "Team_25.jsn").createNewFile();
		// the 25th name is the last one, given without a check
		assertEquals(dir + "/Team_25.jsn", activity.FindNextNewJsnFile(dir.getPath()));
	}

	@Test
	public void jsnScanGoesIntoFoldersAndSkipsOtherFiles() throws Exception {
		File top = teamFile(storage, "top.jsn", 1, 1);
		File deep = teamFile(new File(storage, "x/y"), "deep.jsn", 1, 1);
		new File(storage, "x/notes.txt").createNewFile();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListPreference teamDown = (ListPreference) settings.findPreference("TeamDown");
		// Fills TeamDown with DefaultTeam plus every .jsn file found, 3 entries here; notes.txt is
		// skipped.
		settings.setListPreferenceData(teamDown);
		assertEquals(3, teamDown.getEntries().length);
		assertTrue(java.util.Arrays.asList(teamDown.getEntryValues()).containsAll(java.util.Arrays.asList("DefaultTeam", top.getPath(), deep.getPath())));

		TeamActivity teams = Robolectric.buildActivity(TeamActivity.class).setup().get();
		// The team list finds the same two files, the one at the top and the one two folders down.
		assertEquals(2, teams.listsTeam.size());
		assertEquals(2, teams.anzFile);
		// nothing selected: no team to edit or to position
		teams.findViewById(R.id.ibEditTeam).performClick();
		assertEquals("Please select a Team", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// With no row picked, the focus index stays at -1.
		assertEquals(-1, teams.getFocus());
	}
}
