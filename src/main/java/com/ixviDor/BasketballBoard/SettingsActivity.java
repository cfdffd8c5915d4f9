/*
 * Builds the board's preference screen from R.xml.board and wires three lists: two team lists
 * ("TeamDown", "TeamUp") and a playing-field list. Each team list starts with just "DefaultTeam"
 * and its stored value. Clicking a team list rescans external storage for .jsn files, and choosing
 * a team shows the chosen path as the summary and opens TeamActivity. The field list offers five
 * fixed layouts. Other helpers list .jsn team files or write an XML list of .xml file names into
 * the app's shared_prefs directory.
 */
package com.ixviDor.BasketballBoard;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;

public class SettingsActivity extends PreferenceActivity {

	/**
	 * Filled only by FillFileList_, with the .jsn files it found, in the same order as the list
	 * entries after the two fixed ones.
	 */
	public File[]				files		= null;
	/**
	 * Shared with FillFileList, which writes into these arrays during its second pass. Local
	 * arrays of the same name in other methods hide these fields.
	 */
	CharSequence[]				entries		= null;
	CharSequence[]				entryValues	= null;
	/**
	 * Running count of .jsn files and the next free slot in entries and entryValues. Both the
	 * counting pass and the filling pass of FillFileList advance it.
	 */
	int							anzFile		= 0;

	/*
	 * Create Option menu page
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		addPreferencesFromResource(R.xml.board);

		DynamicListPreference lpTeamDown = (DynamicListPreference) findPreference("TeamDown");
		initListPreferenceData(lpTeamDown);
		// Until this click listener runs, the list holds only the two entries set just above. A
		// click triggers the full file scan.
		lpTeamDown.setOnClickListner(onClickListener_downlist);
		
		lpTeamDown.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The new value is the selected file path, so the summary shows the path, not a
				// short name.
				preference.setSummary(newValue.toString());
				Intent myIntent = new Intent(getApplicationContext(), TeamActivity.class);
				startActivityForResult(myIntent, 0);
				// Returning true lets the preference store the chosen value.
				return true;
			}
		});

		DynamicListPreference lpTeamUp = (DynamicListPreference) findPreference("TeamUp");
		initListPreferenceData(lpTeamUp);
		lpTeamUp.setOnClickListner(onClickListener_uplist);

		lpTeamUp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(newValue.toString());
				Intent myIntent = new Intent(getApplicationContext(), TeamActivity.class);
				startActivityForResult(myIntent, 0);
				return true;
			}
		});

		ListPreference lpField = (ListPreference) findPreference("Field");

		setListPreferenceDataField(lpField);

		lpField.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				preference.setSummary(preference.getSummary());
				// Returning false lets the ListPreference carry on and open its choice dialog.
				return false;
			}
		});

		lpField.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(newValue.toString());
				return true;
			}
		});
	}

	public void onDistroy() {
		SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(this);
		int findex = Integer.valueOf(sprefs.getString("TeamUp", "DefaultTeam"));
		String filename = files[findex].getPath();
	}

	/*****************************
	 * Collect the .jsn files below dir (recursively) into the entries
	 ****************************/
	public void FillFileList(File dir, boolean SaveData) {
		// Directories pass the filter so the loop can descend into them. Only files ending in .jsn
		// are counted.
		File[] filelist = dir.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return (pathname.getName().endsWith(".jsn") || pathname.isDirectory());
			}
		});

		if (filelist != null)
			for (int a = 0; a < filelist.length; a++) {
				if (filelist[a].isDirectory()) {
					FillFileList(filelist[a], SaveData);
				} else {
					// With SaveData false the walk only counts, so the caller can size the arrays
					// before a second walk stores the paths.
					if (SaveData) {
						entries[anzFile] = filelist[a].getPath();
						entryValues[anzFile] = filelist[a].getPath();
					}
					anzFile++;
				}
			}
	}

	public void setListPreferenceData(ListPreference lp) {

		String xmlpath = Environment.getExternalStorageDirectory().getPath();
		if (xmlpath == "")
			xmlpath = getApplicationInfo().dataDir + "/shared_prefs";

		File sharedPref = new File(xmlpath);

		if (sharedPref.isDirectory()) {
			anzFile = 0;
			FillFileList(sharedPref, false);

			// One extra slot holds the fixed "DefaultTeam" entry at index 0. For example, 3 .jsn
			// files give arrays of length 4, with the paths in slots 1 to 3.
			entries = new CharSequence[anzFile + 1];
			entryValues = new CharSequence[anzFile + 1];

			anzFile = 0;
			entries[anzFile] = "DefaultTeam";
			entryValues[anzFile] = "DefaultTeam";

			// Starting at 1 keeps slot 0. The second walk must meet the same files as the counting
			// walk, or it writes past or short of the arrays.
			anzFile = 1;
			FillFileList(sharedPref, true);

			lp.setEntries(entries);
			lp.setEntryValues(entryValues);
			lp.setDefaultValue("1");
			// getEntry looks up the label for the currently stored value, so the summary follows
			// the saved choice once it appears in the new entries.
			lp.setSummary(lp.getEntry());
		}
	}

	public void initListPreferenceData(DynamicListPreference lp) {

		CharSequence[] entries = new CharSequence[2];
		CharSequence[] entryValues = new CharSequence[2];

		entries[0] = "DefaultTeam";
		entryValues[0] = "DefaultTeam";

		// The stored value is reused as the second entry, so the current choice can be shown and
		// selected before any scan has run.
		String EntryValue = lp.getValue();

		entries[1] = EntryValue;
		entryValues[1] = EntryValue;
		lp.setEntries(entries);
		lp.setEntryValues(entryValues);
		lp.setDefaultValue("1");
		lp.setSummary(lp.getEntry());

	}

	public void setListPreferenceData_(ListPreference lp) {

		String xmlpath = Environment.getExternalStorageDirectory().getPath();
		if (xmlpath == "")
			xmlpath = getApplicationInfo().dataDir + "/shared_prefs";

		File sharedPref = new File(xmlpath);
	}
	/**
	 * Both team lists use the same rescan on click; only the list passed in differs.
	 */
	private DynamicListPreference.DynamicListPreferenceOnClickListener	onClickListener_downlist	= new DynamicListPreference.DynamicListPreferenceOnClickListener() {

																			@Override
																			public void onClick(DynamicListPreference lpTeam) {
																				setListPreferenceData(lpTeam);
																			}
																		};
	private DynamicListPreference.DynamicListPreferenceOnClickListener	onClickListener_uplist		= new DynamicListPreference.DynamicListPreferenceOnClickListener() {

																			@Override
																			public void onClick(DynamicListPreference lpTeam) {
																				setListPreferenceData(lpTeam);
																			}
																		};

	public void FillFileList_(File ActFile, ListPreference lp) {
		if (ActFile.isDirectory()) {

			files = ActFile.listFiles(new FileFilter() {

				@Override
				public boolean accept(File filename) {
					// Skips names containing "preferences" or "Activity", so Android's own
					// preference files are left out of the team list.
					return filename.isFile() && filename.getName().endsWith(".jsn")
							&& (!filename.getName().contains("preferences") && (!filename.getName().contains("Activity")));
				}
			});
			CharSequence[] entries = new CharSequence[files.length + 2];
			CharSequence[] entryValues = new CharSequence[files.length + 2];
			entries[0] = "DefaultTeam";
			entries[1] = "NoTeam";
			// The two fixed choices get values under the scanned directory, so they look the same
			// as real team paths, just without an extension.
			entryValues[0] = ActFile.getPath() + "/DefaultTeam";
			entryValues[1] = ActFile.getPath() + "/NoTeam";

			for (int a = 0; a < files.length; a++) {
				// The label drops ".jsn" and so does the value. For example, "<dir>/Lakers.jsn"
				// becomes the entry "Lakers" with the value "<dir>/Lakers". replace removes every
				// ".jsn" in the name, not only the ending.
				entries[a + 2] = files[a].getName().replace(".jsn", "");
				entryValues[a + 2] = files[a].getPath().replace(".jsn", "");
			}

			lp.setEntries(entries);
			lp.setEntryValues(entryValues);
			lp.setDefaultValue("1");
			lp.setSummary(lp.getEntry());
		} else {
			CharSequence[] entries = new CharSequence[2];
			CharSequence[] entryValues = new CharSequence[2];
			entries[0] = "DefaultTeam";
			entries[1] = "NoTeam";
			entryValues[0] = ActFile.getPath() + "/DefaultTeam";
			entryValues[1] = ActFile.getPath() + "/NoTeam";
			lp.setEntries(entries);
			lp.setEntryValues(entryValues);
			lp.setDefaultValue("1");
			lp.setSummary(lp.getEntry());
		}
	}

	public void setListPreferenceDataField(ListPreference lp) {

		CharSequence[] entries = new CharSequence[5];
		CharSequence[] entryValues = new CharSequence[5];

		entries[0] = "Full";
		entries[1] = "Top";
		entries[2] = "Middle";
		entries[3] = "Down";
		entries[4] = "Scroll";
		entryValues[0] = "Full";
		entryValues[1] = "Top";
		entryValues[2] = "Middle";
		entryValues[3] = "Down";
		entryValues[4] = "Scroll";

		lp.setEntries(entries);
		lp.setEntryValues(entryValues);
		lp.setDefaultValue("1");
		lp.setSummary(lp.getEntry());
	}

	public static final SharedPreferences getAnwendungsEinstellungen(ContextWrapper ctx) {
		// Uses the same file name as the app's default shared preferences, opened in private mode.
		return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", MODE_PRIVATE);
	}

	/**
	 * Returns the .jsn files directly in shared_prefs, without recursion. Returns null if the
	 * directory is missing or cannot be listed.
	 */
	File[] ReadFiles() {
		File[] filelist = null;
		String xmlpath = getApplicationInfo().dataDir + "/shared_prefs";
		File sharedPref = new File(xmlpath);

		if (sharedPref.isDirectory()) {

			filelist = sharedPref.listFiles(new FileFilter() {

				@Override
				public boolean accept(File pathname) {
					return (pathname.getName().endsWith(".jsn") && (!pathname.getName().contains("preferences") && (!pathname
							.getName().contains("Activity"))));
				}
			});
		}
		if (filelist != null)
			return filelist;
		else
			return null;
	}

	public void BuildTeamXml() {
		String xmlpath = getApplicationInfo().dataDir + "/shared_prefs";
		File sharedPref = new File(xmlpath);

		if (sharedPref.isDirectory()) {
			_readDir(sharedPref);
		}
	}

	private void _readDir(File ActFile) {
		File[] filelist = ActFile.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return (pathname.getName().endsWith(".xml") && (!pathname.getName().contains("preferences") && (!pathname
						.getName().contains("Activity"))));

			}
		});
		if (filelist != null) {
			// The file is written into the same directory it lists. Its own name contains neither
			// "preferences" nor "Activity", so later runs list it too.
			File TeamXml = new File(ActFile + "/TeamList2.xml");
			try {
				// Opened in append mode, so each call adds another XML header and resources block
				// after whatever the file already holds.
				FileWriter aradFw = new FileWriter(TeamXml, true);
				aradFw.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				aradFw.write(System.getProperty("line.separator"));
				aradFw.write("<resources>");
				aradFw.write(System.getProperty("line.separator"));
				for (int a = 0; a < filelist.length; a++) {
					if (filelist[a].isFile()) {
						aradFw.write("<item name=\"Team\" type=\"string\">");
						// Only the file name, with its .xml extension, is written as the item
						// text.
						aradFw.write(filelist[a].getName());
						aradFw.write("</item>");
						aradFw.write(System.getProperty("line.separator"));
					}
				}
				aradFw.write("</resources>");
				aradFw.write(System.getProperty("line.separator"));
				aradFw.flush();
				aradFw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
