/*
 * Stand-in for the aFileDialog library, which no package registry serves: a small file chooser
 * with only what this app uses. It lists a folder ("input_start_folder", else external storage),
 * enters sub-folders and goes up with "..", shows only the files whose names match
 * INPUT_REGEX_FILTER, and in folder mode shows folders only, with a button that selects the shown
 * folder. The choice comes back with RESULT_OK as a File under OUTPUT_FILE_OBJECT.
 */
package ar.com.daidalos.afiledialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserActivity extends Activity {

	public static final String INPUT_FOLDER_MODE = "input_folder_mode";
	public static final String INPUT_LABELS = "input_labels";
	public static final String INPUT_REGEX_FILTER = "input_regex_filter";
	public static final String OUTPUT_FILE_OBJECT = "output_file_object";
	/**
	 * This stub never puts OUTPUT_NEW_FILE_NAME into its result and offers no way to make a new
	 * file, unlike the aFileDialog chooser, which can return the name of a file the user has
	 * created together with its folder.
	 */
	public static final String OUTPUT_NEW_FILE_NAME = "output_new_file_name";

	private boolean folderMode;
	private String regexFilter;
	private File folder;
	private final List<File> entries = new ArrayList<File>();
	private TextView pathView;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		folderMode = intent.getBooleanExtra(INPUT_FOLDER_MODE, false);
		regexFilter = intent.getStringExtra(INPUT_REGEX_FILTER);
		FileChooserLabels labels = (FileChooserLabels) intent.getSerializableExtra(INPUT_LABELS);
		String start = intent.getStringExtra("input_start_folder");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		pathView = new TextView(this);
		layout.addView(pathView);
		listView = new ListView(this);
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		if (folderMode) {
			Button select = new Button(this);
			select.setText(labels != null && labels.labelSelectButton != null ? labels.labelSelectButton : "Select");
			select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(folder);
				}
			});
			layout.addView(select);
		}
		setContentView(layout);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = entries.get(position);
				if (file.isDirectory()) {
					showFolder(file);
				} else {
					choose(file);
				}
			}
		});

		File startFolder = start == null ? null : new File(start);
		showFolder(startFolder != null && startFolder.isDirectory() ? startFolder : Environment.getExternalStorageDirectory());
	}

	private void showFolder(File newFolder) {
		folder = newFolder;
		entries.clear();
		List<String> names = new ArrayList<String>();
		if (folder.getParentFile() != null) {
			entries.add(folder.getParentFile());
			names.add("..");
		}
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isDirectory() || (!folderMode && (regexFilter == null || file.getName().matches(regexFilter)))) {
					entries.add(file);
					names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
				}
			}
		}
		pathView.setText(folder.getPath());
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	private void choose(File file) {
		Intent result = new Intent();
		result.putExtra(OUTPUT_FILE_OBJECT, file);
		setResult(RESULT_OK, result);
		finish();
	}
}
