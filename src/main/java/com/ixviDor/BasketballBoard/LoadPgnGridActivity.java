/*
 * Shows the .png pictures stored in the app's shared_prefs data folder as a gallery, oldest first,
 * with the selected one enlarged in an image switcher, and lets the user delete a picture or pick
 * one to load. The inner ImageAdapter fills the activity's files array. The selection listener,
 * item clicks and both buttons all index that array through actpos. Loading hands the chosen path
 * back by writing it to the default shared preferences under "LoadFileName" and then finishing.
 * Deleting asks for confirmation, removes the picture and its same-named .ajsn file, then rereads
 * the folder and steps the selection back by one.
 */
package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.albetix.BitmapUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

public class LoadPgnGridActivity extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	/**
	 * Set by the ImageAdapter constructor, not by onCreate directly; the delete dialog and the
	 * thumbnail views both use it.
	 */
	private Context mContext;

	SharedPreferences mPref;
	BoardView mBoardView;

	ImageAdapter imageAdapter;
	/**
	 * Written only by ImageAdapter.findPngList and read by the adapter, the listeners and both
	 * buttons; null until the adapter is built.
	 */
	File[] files = null;
	/**
	 * Index into files of the picture the buttons act on.
	 */
	int actpos;
	String pngInSd;
	Gallery g;
	BitmapUtils bitmapUtils = new BitmapUtils();
	private ImageSwitcher mSwitcher;
	String FileName;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPref = PreferenceManager.getDefaultSharedPreferences(this);

		// Clears any earlier pick, so a path is under this key only after the Load button is
		// pressed here.
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("LoadFileName", "");
		editor.commit();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.load_pgn_grid);

		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		mSwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		ImageButton ibDeleteJsn = (ImageButton) findViewById(R.id.ibDeleteJsn);
		ImageButton ibLoadJsn = (ImageButton) findViewById(R.id.ibLoadJsn);

		g = (Gallery) findViewById(R.id.gallery);
		g.setOnItemSelectedListener(this);
		// The adapter has to be built before actpos is set from files.length below, since its
		// constructor is what fills files.
		imageAdapter = new ImageAdapter(this);
		g.setAdapter(imageAdapter);
		
	  	// Files are sorted oldest first, so this selects the newest: with 5 pictures, position 4.
	  	// With none it becomes -1, which both buttons treat as nothing chosen.
	  	actpos = files.length -1;
		g.setSelection(actpos);

		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				FileName = files[position].getAbsolutePath();
				actpos = position;
			}
		});
		
		ibDeleteJsn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on actpos, which onItemSelected and item clicks keep in step with the
				// gallery. With no picture in the list there is nothing to delete.
				if (actpos < 0 || files.length <= actpos) return;
				FileName = files[actpos].getAbsolutePath();
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							File file = new File(FileName);
							boolean deleted = file.delete();
							if (deleted) {
								File pngfile = new File(files[actpos].getAbsolutePath());
								// Derives the companion data file from the picture path; for
								// example /x/play.png becomes /x/play.ajsn.
								String DelFilename = pngfile.getAbsolutePath().replace(".png", ".ajsn");
								if (pngfile.exists())
									if (!file.isDirectory())
										pngfile.delete();
								pngfile = new File(DelFilename);
								if (pngfile.exists())
									pngfile.delete();
								// The same folder the adapter read at start, reread so the deleted
								// entry leaves the gallery.
								String mPath = mContext.getApplicationInfo().dataDir + "/shared_prefs";
								imageAdapter.findPngList(mPath);
								imageAdapter.notifyDataSetChanged();
								// Moves back to the previous picture: deleting position 3 selects
								// 2, while deleting position 0 stays at 0.
								actpos -= 1;
								if (actpos < 0)
									actpos = 0;
								g.setSelection(actpos);
							}
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							// No button clicked
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("Are you sure you want to delete this file ?").setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
			}
		});
		
		ibLoadJsn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an index inside the list stores a path; the activity finishes either way,
				// so an empty list returns with the key left cleared.
				if (actpos >= 0 && files.length > actpos) {
					FileName = files[actpos].getAbsolutePath();
					SharedPreferences.Editor editor = mPref.edit();
					editor.putString("LoadFileName", FileName);			
					editor.commit();
				}
				finish();
			}
		});
	}

	@Override
	public View makeView() {
		// Called by the switcher to make its views; each one fills the frame on black and scales
		// the picture to fit while keeping its aspect.
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return i;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Keeps actpos in step with the gallery, so the buttons act on the picture being shown.
		pngInSd = files[position].getAbsolutePath();
		actpos = position;
		Bitmap bm = BitmapUtils.decodeBitmapCalculate(pngInSd);
		if (bm == null) {
			// If the sampled decode gives no bitmap, the full file is decoded and scaled to 100 by
			// 100; a file that cannot be decoded at all shows no picture.
			Bitmap myBitmap = BitmapFactory.decodeFile(pngInSd);
			if (myBitmap != null) bm = Bitmap.createScaledBitmap(myBitmap, 100, 100, true);
		}
		Drawable d = new BitmapDrawable(getResources(), bm);
		mSwitcher.setImageDrawable(d);
		// Shows only the name after the last slash, for example a.png from .../shared_prefs/a.png.
		Toast toast = Toast.makeText(getApplicationContext(), pngInSd.substring(pngInSd.lastIndexOf("/") + 1, pngInSd.length()), Toast.LENGTH_SHORT);
		toast.show();		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public class ImageAdapter extends BaseAdapter {
		public ImageAdapter(Context c) {
			mContext = c;
			String mPath = mContext.getApplicationInfo().dataDir + "/shared_prefs";
			findPngList(mPath);
		}

		/**
		 * Treats its argument as a folder: if it is one, files becomes its regular files ending in
		 * .png or .PNG, sorted by last-modified time; otherwise files keeps its earlier contents.
		 * Returns the index of an entry whose path equals the argument ignoring case, or -1; the
		 * callers here ignore this value.
		 */
		public int findPngList(String FileName) {
			int SelectPic = -1;
			File f = new File(FileName);
			if (f.isDirectory()) {
				files = f.listFiles(new FileFilter() {
					public boolean accept(File file) {
						return file.isFile() && (file.getName().endsWith(".png") || file.getName().endsWith(".PNG"));
					}
				});
			}
			// oldest first
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File f1, File f2) {
					return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
				}
			});

			if (files != null)
				for (int i = 0; i < files.length; i++) {
					if (files[i].toString().equalsIgnoreCase(FileName))
						SelectPic = i;
				}
			return SelectPic;
		}

		public int getCount() {
			return files.length;
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the file; the gallery's views come from
			// getView, which reads files directly.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a fresh view on each call, ignoring convertView, with a thumbnail decoded at
			// 100 by 100.
			ImageView i = new ImageView(mContext);
			try {
				i.setImageBitmap(BitmapUtils.decodeSampledBitmapFromFile(files[position].getAbsolutePath(), 100, 100));
			} catch (Exception e) {
				// If the sampled decode throws, the whole file is decoded and then scaled to 100
				// by 100.
				Bitmap myBitmap = BitmapFactory.decodeFile(files[position].getAbsolutePath());
				i.setImageBitmap(Bitmap.createScaledBitmap(myBitmap, 100, 100, true));
			}
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
			return i;
		}
	}
}
