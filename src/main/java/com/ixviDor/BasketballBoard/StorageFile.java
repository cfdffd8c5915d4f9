/*
 * Holds one board snapshot (two teams, the ball, the on-screen buttons and the drawn markers) that
 * Gson writes to and reads from a JSON file in full. FindNextNewAjsnFile picks the file name
 * before SaveStorage writes this object, and LoadStorage returns a new instance rather than
 * filling this one. Gson reads the public fields directly, so any field added here becomes part of
 * the saved file format.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.widget.Toast;

import com.ixviDor.TeamEdit.Team;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class StorageFile {

	public Team				mTeamOben;
	public Team				mTeamUnten;

	public Ball				mBall;
	public GlButtons		mGlButtons;
	public DrawingMarkers	mDrawingMarkers;

	public StorageFile() {
	}

	public Team getmTeamOben() {
		return mTeamOben;
	}

	public void setmTeamOben(Team mTeamOben) {
		this.mTeamOben = mTeamOben;
	}

	public Team getmTeamUnten() {
		return mTeamUnten;
	}

	public void setmTeamUnten(Team mTeamUnten) {
		this.mTeamUnten = mTeamUnten;
	}

	public Ball getmBall() {
		return mBall;
	}

	public void setmBall(Ball mBall) {
		this.mBall = mBall;
	}

	public GlButtons getmGlButtons() {
		return mGlButtons;
	}

	public void setmGlButtons(GlButtons mGlButtons) {
		this.mGlButtons = mGlButtons;
	}

	public DrawingMarkers getmDrawingMarkers() {
		return mDrawingMarkers;
	}

	public void setmDrawingMarkers(DrawingMarkers mDrawingMarkers) {
		this.mDrawingMarkers = mDrawingMarkers;
	}

	/*****************************************************************
	 * 
	 * @param PathName
	 * @return Filename of ajsn
	 * 
	 *         Find the next free ajsn-File
	 */
	public String FindNextNewAjsnFile(String PathName, Context context, int StorageNum) {
		// The plain name is tried first; after that come numbered names starting at
		// animation_1.ajsn.
		String FileName = PathName + "/animation.ajsn";
		boolean Found = false;
		int FileNr = 1;
		while (!Found) {
			File f = new File(FileName);
			if (f.exists()) {
				// Trace with StorageNum 2 and all files present: animation.ajsn, then animation_1,
				// then animation_2. When FileNr reaches 3, the limit is hit, the toast is shown,
				// and the name stays animation_2.ajsn. That existing file is returned, and a save
				// writes over it.
				if (FileNr > StorageNum) {
					Found = true;
					FileNr = StorageNum;
					Toast.makeText(context, "Maximum Storage Files\nPlease  delete Items", Toast.LENGTH_SHORT).show();
				}
				FileName = PathName + "/" + "animation_" + String.valueOf(FileNr) + ".ajsn";
				FileNr++;
			} else {
				Found = true;
			}
		}
		return FileName;
	}

	public boolean SaveStorage(String FileName) {
		// Write this object as JSON
		File ajsnFile = new File(FileName);

		try {

			// Any existing file is overwritten. A write error returns false.
			FileWriter ajsnFw = new FileWriter(ajsnFile, false);
			Gson gson = new Gson();

			// Serializes every field of this object, including the nested team, ball, button and
			// marker objects.
			String Storagefile = gson.toJson(this);

			try {
				ajsnFw.write(Storagefile);
				ajsnFw.flush();
			} finally {
				// The finally block closes the writer even when write or flush throws. The
				// IOException still reaches the outer catch.
				ajsnFw.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public StorageFile LoadStorage(String FileName) {
		// Read a StorageFile from JSON, null if missing or unreadable
		StorageFile jsnStorage = null;
		File ajsnFile = new File(FileName);
		if (ajsnFile.exists()) {

			Gson gson = new Gson();

			try {
				FileReader reader = new FileReader(FileName);
				try {
					// Gson builds a new StorageFile from the JSON; fields missing from the file
					// stay null.
					jsnStorage = gson.fromJson(reader, StorageFile.class);
				} finally {
					reader.close();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JsonIOException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jsnStorage;
	}
}
