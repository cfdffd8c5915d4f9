/*
 * Stand-in for the aFileDialog library, which no package registry serves: only what this app
 * uses, the listener type of the chooser.
 */
package ar.com.daidalos.afiledialog;

import android.app.Dialog;

import java.io.File;

public class FileChooserDialog {

	public interface OnFileSelectedListener {

		void onFileSelected(Dialog source, File file);

		void onFileSelected(Dialog source, File folder, String name);
	}
}
