/*
 * Stand-in for the aFileDialog library, which no package registry serves: only what this app
 * uses. The labels of the chooser's buttons.
 */
package ar.com.daidalos.afiledialog;

import java.io.Serializable;

public class FileChooserLabels implements Serializable {

	/** Text of the button that selects the shown folder (folder mode). */
	public String labelSelectButton;
}
