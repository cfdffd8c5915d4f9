/*
 * Builds a pics tree on emulated external storage and opens ImageFolderActivity on it with the
 * initalPath and AllBitmap extras. It then clicks rows and the up button, and compares the shown
 * names and the returned pick.
 */
package com.ixviDor.ImageFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.ixviDor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picture chooser. */
@RunWith(RobolectricTestRunner.class)
public class ImageFolderActivityTest {

	final File pics = new File(Environment.getExternalStorageDirectory(), "pics");

	/**
	 * Reads the rows back from the adapter, whose items are the shown names, so the order and the
	 * trailing slash on folders are checked too.
	 */
	static List<String> shown(ImageFolderActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listTeam1);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) list.getAdapter().getItem(i));
		return names;
	}

	@Test
	public void walkFoldersAndPickAPicture() throws Exception {
		new File(pics, "sub").mkdirs();
		for (String name : new String[] { "a.jpg", "b.png", "notes.txt", "sub/PicCut.png", "sub/PicCut_1.png", "sub/other.png" }) {
			new File(pics, name).createNewFile();
		}
		// The start path names a file, and the heading then shows that file's folder, pics.
		Intent all = new Intent().putExtra("initalPath", new File(pics, "b.png").getPath()).putExtra("AllBitmap", true);
		ImageFolderActivity activity = Robolectric.buildActivity(ImageFolderActivity.class, all).setup().get();
		// The folder row comes first and notes.txt is left out.
		assertEquals("[sub/, a.jpg, b.png]", shown(activity).toString());
		assertEquals(pics.getPath(), ((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.listTeam1);
		shadowOf(list).performItemClick(0);
		// other.png comes before PicCut.png, so the order ignores case; plain String order would
		// put the capital P first.
		assertEquals("[other.png, PicCut.png, PicCut_1.png]", shown(activity).toString());
		activity.findViewById(R.id.ibUp).performClick();
		assertEquals("[sub/, a.jpg, b.png]", shown(activity).toString());

		// only the clipped pictures, from external storage when no path is given
		Intent clipped = new Intent().putExtra("initalPath", "").putExtra("AllBitmap", false);
		ImageFolderActivity chooser = Robolectric.buildActivity(ImageFolderActivity.class, clipped).setup().get();
		ListView rows = (ListView) chooser.findViewById(R.id.listTeam1);
		// The row is found by name, since other entries of external storage may come before it.
		shadowOf(rows).performItemClick(shown(chooser).indexOf("pics/"));
		shadowOf(rows).performItemClick(0);
		assertEquals("[PicCut.png, PicCut_1.png]", shown(chooser).toString());
		// Clipped mode hides other.png, so row 1 is PicCut_1.png.
		shadowOf(rows).performItemClick(1);
		assertEquals(1, shadowOf(chooser).getResultCode());
		assertEquals(new File(pics, "sub/PicCut_1.png").getPath(), shadowOf(chooser).getResultIntent().getStringExtra("SelectFileName"));
		assertTrue(chooser.isFinishing());
	}
}
