/*
 * Robolectric tests for the team editor TeamListActivity, the player editor PlayerActivity and
 * Team's formation and placing maths. The editor tests save a three-player team to a .jsn file and
 * open it through the TeamName extra. They press buttons, list rows, the back key and dialog
 * buttons, then reload the file with LoadTeamAsJsn to check what was written. Player edits are
 * played as a round trip: the intent the editor started is answered with receiveResult and result
 * code 1, the code PlayerActivity itself sets on save.
 */
package com.ixviDor.TeamEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.albetix.DUColor;
import com.ixviDor.ImageFolder.ImageFolderActivity;
import com.ixviDor.BasketballBoard.TeamFilesTest;
import com.ixviDor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The team editor, the player editor, and the team rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TeamEditTest {

	/**
	 * Every team file of these tests is written here, and each editor test first rewrites
	 * three.jsn through threePlayers.
	 */
	final File storage = Environment.getExternalStorageDirectory();

	/**
	 * Names the rows Ann, Bob and Cid with shirt numbers i + 4, so 4, 5 and 6, and saves them to
	 * three.jsn, the path that is returned.
	 */
	File threePlayers() {
		Team team = new Team(3, new DUColor(0.5f, 0.5f, 0f, 1f));
		String[] names = { "Ann", "Bob", "Cid" };
		for (int i = 0; i < 3; i++) {
			team.PlayerList.get(i).setName(names[i]);
			team.PlayerList.get(i).setShirtNumber(i + 4);
		}
		File file = new File(storage, "three.jsn");
		team.JsnFileName = file.getPath();
		team.SaveTeam();
		return file;
	}

	TeamListActivity editor(File file) {
		Intent intent = new Intent().putExtra("TeamName", file.getPath()).putExtra("ShowColor", true);
		return Robolectric.buildActivity(TeamListActivity.class, intent).setup().get();
	}

	void click(TeamListActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void editorRowsMoveAddDeleteAndSave() {
		File file = threePlayers();
		TeamListActivity activity = editor(file);
		ListView list = (ListView) activity.findViewById(R.id.listTeam);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Ann", activity.listTeam.get(0).getName());

		// nothing selected
		click(activity, R.id.ibOben);
		assertEquals("Please select an Item", ShadowToast.getTextOfLatestToast());

		// Starting from Ann, Bob, Cid, two presses of ibOben give Ann, Cid, Bob and then Cid, Ann,
		// Bob, so the selection follows the moved row; ibDown then gives Ann, Cid, Bob.
		shadowOf(list).performItemClick(2);
		click(activity, R.id.ibOben);
		click(activity, R.id.ibOben);
		assertEquals("Cid", activity.listTeam.get(0).getName());
		click(activity, R.id.ibDown);
		assertEquals("Cid", activity.listTeam.get(1).getName());
		// The added row lands at the end with number 4.
		click(activity, R.id.ibAdd);
		assertEquals("4", activity.listTeam.get(3).getNumber());
		// This delete removes the added row, not Cid, as the reloaded team shows, so adding leaves
		// the new row selected.
		click(activity, R.id.ibDelete);
		assertEquals(3, activity.listTeam.size());
		shadowOf(list).performItemClick(0);
		click(activity, R.id.ibDelete);

		click(activity, R.id.ibSave);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TeamFilesTest.idle();
		// The file is reloaded into a fresh Team only after the dialog's positive button and
		// TeamFilesTest.idle.
		Team saved = new Team(0, null).LoadTeamAsJsn(activity, file.getPath(), null);
		assertEquals(2, saved.PlayerList.size());
		assertEquals("Cid", saved.PlayerList.get(0).getName());
		// Cid keeps shirt number 6 from threePlayers, so moving rows does not renumber them.
		assertEquals(6, saved.PlayerList.get(0).getShirtNumber());
		assertEquals("Bob", saved.PlayerList.get(1).getName());
		// Bob was given no picture, yet he loads with a bitmap.
		assertNotNull(saved.PlayerList.get(1).getBitmap());
		assertEquals(1, shadowOf(activity).getResultCode());

		// a folder that does not exist: the failed save is reported
		((EditText) activity.findViewById(R.id.etTeam)).setText(new File(storage, "none/three.jsn").getPath());
		// No dialog is answered here, and the toast names the full path that could not be written.
		click(activity, R.id.ibSave);
		assertEquals("File " + storage + "/none/three.jsn not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editPlayerResultLandsInSelectedRow() throws Exception {
		TeamListActivity activity = editor(threePlayers());
		ListView list = (ListView) activity.findViewById(R.id.listTeam);
		click(activity, R.id.ibEdit);
		assertEquals("Please select an Item", ShadowToast.getTextOfLatestToast());

		shadowOf(list).performItemClick(1);
		click(activity, R.id.ibEdit);
		Intent player = TeamFilesTest.started(activity);
		assertEquals("Bob", player.getStringExtra("PlayerName"));
		// The answer copies every extra of the request and then overrides name and number, so
		// whatever else the editor sent for the row comes back unchanged.
		Intent result = new Intent().putExtras(player.getExtras()).putExtra("PlayerName", "Bea").putExtra("PlayerNumber", "9");
		shadowOf(activity).receiveResult(player, 1, result);
		assertEquals("Bea", activity.listTeam.get(1).getName());
		assertEquals("9", activity.listTeam.get(1).getNumber());

		// a long press opens the pressed row, also while another one is selected
		shadowOf(list).performItemClick(1);
		// The listener is called directly with position 2 while row 1 is selected; the started
		// editor holds Cid, so the pressed position wins over the selection.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		player = TeamFilesTest.started(activity);
		assertEquals("Cid", player.getStringExtra("PlayerName"));
		// the number cleared: saved as 0
		shadowOf(activity).receiveResult(player, 1, new Intent().putExtras(player.getExtras()).putExtra("PlayerNumber", ""));
		click(activity, R.id.ibSave);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TeamFilesTest.idle();
		Team saved = new Team(0, null).LoadTeamAsJsn(activity, storage + "/three.jsn", null);
		// Bea's number travelled as the string 9 and is saved as the int 9.
		assertEquals(9, saved.PlayerList.get(1).getShirtNumber());
		assertEquals(0, saved.PlayerList.get(2).getShirtNumber());
	}

	@Test
	public void colourDialogSetsTeamColour() {
		TeamListActivity activity = editor(threePlayers());
		click(activity, R.id.btColor);
		TeamFilesTest.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		// half way down the hue bar: 180 degrees, from yellowish to cyan
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f, 0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TeamFilesTest.idle();
		// Worked: the team colour (0.5, 0.5, 0) has hue 60, saturation 1 and value 0.5. Keeping
		// those and moving the hue to 180 gives (0, 0.5, 0.5), so red is near 0 and blue near 0.5,
		// within 0.02 for the bar's pixel steps.
		assertEquals(0f, activity.mTeam.mColor.getR(), 0.02);
		assertEquals(0.5f, activity.mTeam.mColor.getB(), 0.02);
	}

	@Test
	public void backAfterEditAsksToSave() {
		File file = threePlayers();
		TeamListActivity activity = editor(file);
		click(activity, R.id.ibAdd);
		// A number that is not an integer is saved as 0, as checked for the fourth player.
		activity.listTeam.get(3).setNumber("x");
		((EditText) activity.findViewById(R.id.etTeam)).setText(new File(storage, "four.jsn").getPath());
		// The back key is fed straight to onKeyDown; with unsaved edits it asks to save instead of
		// leaving.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Save File ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TeamFilesTest.idle();
		Team saved = new Team(0, null).LoadTeamAsJsn(activity, storage + "/four.jsn", null);
		assertEquals(4, saved.PlayerList.size());
		assertEquals(0, saved.PlayerList.get(3).getShirtNumber());
	}

	@Test
	public void playerEditorSaveRevertAndPicture() throws Exception {
		Intent intent = new Intent().putExtra("PlayerName", "Ann").putExtra("PlayerNumber", "4")
				.putExtra("PlayerPosition", "Guard").putExtra("PlayerBitmapName", storage.getPath());
		ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		PlayerActivity activity = controller.get();
		assertEquals("Guard", ((EditText) activity.findViewById(R.id.etPosition)).getText().toString());

		activity.findViewById(R.id.ivPlayer).performClick();
		Intent folder = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageFolderActivity.class.getName(), folder.getComponent().getClassName());
		// AllBitmap false limits the chooser to the clipped pictures, the ones named PicCut.
		assertEquals(false, folder.getBooleanExtra("AllBitmap", true));
		File picture = new File(storage, "PicCut.png");
		FileOutputStream out = new FileOutputStream(picture);
		// A real 30 by 20 PNG, so the width read after the result shows that the chosen file was
		// decoded.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(activity).receiveResult(folder, 1, new Intent().putExtra("SelectFileName", picture.getPath()));
		assertEquals(30, activity.mPlayerBitmap.getWidth());
		// turned: the chosen picture stays
		activity = controller.recreate().get();
		assertEquals(30, activity.mPlayerBitmap.getWidth());

		((EditText) activity.findViewById(R.id.etName)).setText("Anna");
		activity.findViewById(R.id.ibSavePlayer).performClick();
		assertEquals(1, shadowOf(activity).getResultCode());
		Intent saved = shadowOf(activity).getResultIntent();
		assertEquals("Anna", saved.getStringExtra("PlayerName"));
		// The picture path in the result is the chosen file, replacing the folder given as
		// PlayerBitmapName at the start.
		assertEquals(picture.getPath(), saved.getStringExtra("PlayerBitmapName"));
		assertTrue(activity.isFinishing());

		PlayerActivity revert = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		((EditText) revert.findViewById(R.id.etName)).setText("Anna");
		// Revert answers with result code 0 and the name the editor was opened with, not the typed
		// one.
		revert.findViewById(R.id.ibRevert).performClick();
		assertEquals(0, shadowOf(revert).getResultCode());
		assertEquals("Ann", shadowOf(revert).getResultIntent().getStringExtra("PlayerName"));
	}

	@Test
	public void formationsAndPlacing() {
		Team five = new Team(5, new DUColor(0xFFFF0000));
		five.Set_5();
		assertEquals(1.4, five.PlayerList.get(0).mPlacePosX, 1e-9);
		assertEquals(68.6, five.PlayerList.get(4).mPlacePosX, 1e-9);
		assertEquals(25, five.PlayerList.get(4).mPlacePosY, 1e-9);
		// a formation for another team size leaves the places alone
		five.Set_4_4_2();
		assertEquals(1.4, five.PlayerList.get(0).mPlacePosX, 1e-9);

		// up: mirrored on the 70 x 100 reference field, then scaled; down: only scaled
		Team up = five.clone();
		up.TeamPlaceUp(200, 140);
		// Worked: x 1.4 mirrors to 70 - 1.4 = 68.6 and scales by 140 / 70 = 2 to 137.2. y 25
		// mirrors to 75 and scales by 200 / 100 = 2 to 150. So the first argument scales the 100
		// side and the second scales the 70 side.
		assertEquals((70 - 1.4) * 2, up.PlayerList.get(0).mPlacePosX, 1e-9);
		assertEquals(150, up.PlayerList.get(0).mPlacePosY, 1e-9);
		five.TeamPlaceDown(200, 140);
		// 1.4 times 2 is 2.8, and 25 times 2 is 50.
		assertEquals(2.8, five.PlayerList.get(0).mPlacePosX, 1e-9);
		assertEquals(50, five.PlayerList.get(0).mPlacePosY, 1e-9);
	}
}
