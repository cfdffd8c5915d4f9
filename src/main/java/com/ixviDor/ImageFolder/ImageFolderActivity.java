/*
 * Lists the subfolders and image files of one folder in a ListView, goes into a folder when its
 * row is tapped and up one level with ibUp, and returns a tapped file's absolute path under
 * "SelectFileName" with result code 1. onCreate picks the start folder from the "initalPath"
 * extra, then hands it to showFolder, which sets mFolder, mFiles and the list rows together. Rows
 * are built from mFiles in the same order, so a clicked position indexes mFiles directly.
 */
package com.ixviDor.ImageFolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixviDor.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Bildauswahl: zeigt die Unterordner und Bilder eines Ordners, geht per Klick in einen Ordner und
 * mit ibUp wieder hinauf. Ein gewähltes Bild geht mit Resultat 1 und "SelectFileName" zurück.
 * "initalPath" ist eine Datei oder ein Ordner (leer: externer Speicher); mit "AllBitmap" false
 * werden nur die von ClipPicActivity zugeschnittenen Bilder (PicCut*.png) gezeigt.
 */
public class ImageFolderActivity extends Activity {

	/**
	 * The folder on screen; ibUp climbs from it. onCreate sets it through showFolder before any
	 * click can arrive.
	 */
	private File mFolder;
	/**
	 * Same order as the list rows; after showFolder it is an empty array rather than null.
	 */
	private File[] mFiles;
	/**
	 * When false, only names starting with "PicCut" and ending in ".png" pass the filter, and that
	 * check is case-sensitive.
	 */
	private boolean mAllBitmap;
	private TextView tvPath;
	private ListView lvFiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_folder);

		String initalPath = getIntent().getStringExtra("initalPath");
		mAllBitmap = getIntent().getBooleanExtra("AllBitmap", true);

		// A missing extra becomes an empty path, which is neither file nor folder, so the external
		// storage directory is used; a path to a file shows its parent, e.g. /a/b/x.png opens
		// /a/b.
		File startFolder = new File(initalPath == null ? "" : initalPath);
		if (startFolder.isFile()) {
			startFolder = startFolder.getParentFile();
		}
		if (!startFolder.isDirectory()) {
			startFolder = Environment.getExternalStorageDirectory();
		}

		tvPath = (TextView) findViewById(R.id.TextView01);
		lvFiles = (ListView) findViewById(R.id.listTeam1);
		lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position matches mFiles because the row names were built from it in the same
				// order.
				File file = mFiles[position];
				if (file.isDirectory()) {
					showFolder(file);
				} else {
					// Bild gewählt
					Intent intent = new Intent();
					intent.putExtra("SelectFileName", file.getAbsolutePath());
					// Callers must check for result code 1, which is not RESULT_OK (-1).
					setResult(1, intent);
					finish();
				}
			}
		});

		ImageButton ibUp = (ImageButton) findViewById(R.id.ibUp);
		ibUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ordner nach oben
				if (mFolder.getParentFile() != null) {
					showFolder(mFolder.getParentFile());
				}
			}
		});

		showFolder(startFolder);
	}

	/**
	 * Zeigt erst die Ordner, dann die Bilder, jeweils nach Namen sortiert.
	 */
	void showFolder(File folder) {
		mFolder = folder;
		// listFiles returns null when the folder cannot be listed; the check below turns that into
		// an empty list.
		mFiles = folder.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String name = file.getName();
				// Hidden entries, folders included, never show.
				if (name.startsWith(".")) return false;
				if (file.isDirectory()) return true;
				if (!mAllBitmap) return name.startsWith("PicCut") && name.endsWith(".png");
				// Only the extension test is case-insensitive, so "Photo.JPG" passes.
				name = name.toLowerCase();
				return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif") || name.endsWith(".bmp");
			}
		});
		if (mFiles == null) {
			mFiles = new File[0];
		}
		Arrays.sort(mFiles, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// Folders come first, then names ignoring case within each group, e.g. "b/", "Z/",
				// then "a.png".
				if (f1.isDirectory() != f2.isDirectory()) return f1.isDirectory() ? -1 : 1;
				return f1.getName().compareToIgnoreCase(f2.getName());
			}
		});

		String[] names = new String[mFiles.length];
		for (int i = 0; i < mFiles.length; i++) {
			// The trailing "/" marks folders only in the shown text; mFiles keeps the File itself.
			names[i] = mFiles[i].isDirectory() ? mFiles[i].getName() + "/" : mFiles[i].getName();
		}
		tvPath.setText(folder.getPath());
		lvFiles.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
