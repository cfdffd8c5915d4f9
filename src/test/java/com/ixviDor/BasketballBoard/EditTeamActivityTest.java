/*
 * Drives EditTeamActivity through its buttons, each test clicking one, taking the screen it
 * started from the Robolectric shadow and answering it with a result. answer does the click and
 * the reply, chosen builds the File result that FileChooserActivity gives back, and next reads the
 * class name of the following started screen, or null. open makes a teams folder under external
 * storage before each test, so results can name real paths in it. Together the tests check where
 * each button leads, which files are accepted, the delete confirmation and the choice of a free
 * team file name.
 */
package com.ixviDor.BasketballBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ixviDor.ClipBitmap.ClipPicActivity;
import com.ixviDor.ImageFolder.ImageFolderActivity;
import com.ixviDor.TeamEdit.TeamListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ar.com.daidalos.afiledialog.FileChooserActivity;

/** The edit-team screen, started from its own launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class EditTeamActivityTest {

	/**
	 * Every file used by the tests below lies in this folder, which open creates before building
	 * the activity.
	 */
	final File teams = new File(Environment.getExternalStorageDirectory(), "teams");
	EditTeamActivity activity;

	@Before
	public void open() throws Exception {
		teams.mkdirs();
		activity = Robolectric.buildActivity(EditTeamActivity.class).setup().get();
	}

	/** Clicks a button and answers the screen it starts with the given result. */
	Intent answer(int button, int resultCode, Intent data) {
		// The click must start a screen: getNextStartedActivity removes it from the shadow's
		// queue, and receiveResult hands the activity its result as if that screen had just
		// finished.
		activity.findViewById(button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(started, resultCode, data);
		return started;
	}

	static Intent chosen(File file) {
		// The picked file travels under OUTPUT_FILE_OBJECT; File is Serializable, so it fits in
		// the extra.
		return new Intent().putExtra(FileChooserActivity.OUTPUT_FILE_OBJECT, file);
	}

	String next() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing more was started, which lets a test check that a result led
		// nowhere.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void clipPictureAndCancelReopensChooser() {
		File picture = new File(teams, "photo.png");
		// The image chooser is answered with result code 1, not RESULT_OK (which is -1), and the
		// picked path under "SelectFileName".
		Intent chooser = answer(R.id.dialog_ClipPic, 1, new Intent().putExtra("SelectFileName", picture.getPath()));
		assertEquals(ImageFolderActivity.class.getName(), chooser.getComponent().getClassName());
		// AllBitmap set to true asks the image folder screen for every picture.
		assertTrue(chooser.getBooleanExtra("AllBitmap", false));
		Intent clip = shadowOf(activity).getNextStartedActivity();
		assertEquals(ClipPicActivity.class.getName(), clip.getComponent().getClassName());
		assertEquals(picture.getPath(), clip.getStringExtra("FileName"));

		// Cancelling the clip screen makes the activity start the image chooser again, opened at
		// the same picture through "initalPath".
		shadowOf(activity).receiveResult(clip, Activity.RESULT_CANCELED, null);
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageFolderActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(picture.getPath(), again.getStringExtra("initalPath"));
	}

	@Test
	public void createTeamInChosenFolder() throws Exception {
		// With team.jsn already there, the first free name is Team_1.jsn, as nextFreeTeamName also
		// shows.
		new File(teams, "team.jsn").createNewFile();
		Intent chooser = answer(R.id.dialog_create_team, Activity.RESULT_OK, chosen(teams));
		// The create button asks for a folder, not a file.
		assertTrue(chooser.getBooleanExtra(FileChooserActivity.INPUT_FOLDER_MODE, false));
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamListActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(teams + "/Team_1.jsn", editor.getStringExtra("TeamName"));
	}

	@Test
	public void openTeamOnlyJsn() {
		File team = new File(teams, "a.jsn");
		Intent chooser = answer(R.id.dialog_open_team, Activity.RESULT_OK, chosen(team));
		// The regex filter handed to the chooser must accept a plain .jsn name such as a.jsn.
		assertTrue(team.getName().matches(chooser.getStringExtra(FileChooserActivity.INPUT_REGEX_FILTER)));
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(team.getPath(), editor.getStringExtra("TeamName"));
		// matches the filter but is no team file
		answer(R.id.dialog_open_team, Activity.RESULT_OK, chosen(new File(teams, "board.ajsn")));
		// The .ajsn file passed the chooser's filter, yet no editor was started for it.
		assertNull(next());
	}

	@Test
	public void positionTeam() {
		File team = new File(teams, "a.jsn");
		answer(R.id.dialog_pos_team, Activity.RESULT_OK, chosen(team));
		Intent position = shadowOf(activity).getNextStartedActivity();
		assertEquals(PositionActivity.class.getName(), position.getComponent().getClassName());
		assertEquals(team.getPath(), position.getStringExtra("TeamName"));
	}

	@Test
	public void deleteAsksYesDeletesNoReopensChooser() throws Exception {
		File file = new File(teams, "old.jsn");
		file.createNewFile();
		answer(R.id.dialog_delete, Activity.RESULT_OK, chosen(file));
		// Choosing a file to delete first opens a confirmation dialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the main looper lets the work posted by the button click finish before the file
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(file.exists());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(FileChooserActivity.class.getName(), chooser.getComponent().getClassName());
		// "No" keeps the file and reopens the chooser at the file's folder, written with a
		// trailing slash.
		assertEquals(teams + "/", chooser.getStringExtra("input_start_folder"));

		// The second round picks the same file and answers "yes", which deletes it.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, chosen(file));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(file.exists());
	}

	@Test
	public void nextFreeTeamName() throws Exception {
		assertEquals(teams + "/team.jsn", activity.FindNextNewJsnFile(teams.getPath()));
		new File(teams, "team.jsn").createNewFile();
		// team.jsn plus Team_1 to Team_25 exist, so the first name not yet taken is Team_26.jsn.
		for (int i = 1; i <= 25; i++) new File(teams, "Team_" + i + ".jsn").createNewFile();
		// never a name that exists
		assertEquals(teams + "/Team_26.jsn", activity.FindNextNewJsnFile(teams.getPath()));
	}

	@Test
	public void ownLauncherEntry() {
		// Only launcher activities of this package are listed; EditTeamActivity must be among them
		// with the label "Team Edit".
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
		boolean found = false;
		for (android.content.pm.ResolveInfo info : activity.getPackageManager().queryIntentActivities(main, 0)) {
			if (info.activityInfo.name.equals(EditTeamActivity.class.getName())) {
				found = true;
				assertEquals("Team Edit", info.loadLabel(activity.getPackageManager()).toString());
			}
		}
		assertTrue(found);
	}
}
