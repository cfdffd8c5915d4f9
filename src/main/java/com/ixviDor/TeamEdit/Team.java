/*
 * Keeps a team as an ordered list of players. It can place them in fixed formations, save and load
 * the whole team as JSON with Gson, and draw it with OpenGL ES through the inherited DrawUtil
 * helpers. The formation methods write place positions on a 70 by 100 reference field. TeamPlaceUp
 * or TeamPlaceDown then mirror and scale those positions to the real field, so run them once after
 * each formation; a second call scales again. mPlayer is scratch state that the constructor and
 * every loop reuse, so it holds whichever player was touched last. SaveTeamAsJsn must record
 * JsnFileName before the no-argument SaveTeam can write.
 */
package com.ixviDor.TeamEdit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.albetix.DUColor;
import com.albetix.DrawUtil;
import com.albetix.GLText;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Team extends DrawUtil {
	/**
	 * Order matters: index 0 is the keeper in formations that place one at Y 0, and drawAvatar
	 * pairs index i with mTextureIDs[i].
	 */
	public ArrayList<Player> PlayerList = new ArrayList<Player>();
	/**
	 * Shared scratch reference overwritten by most loops. Gson also serializes it, so the last
	 * player touched appears twice in the JSON, and after loading it is a separate object from the
	 * list element.
	 */
	public Player mPlayer;
	public DUColor mColor;
	public double mPlayerSize;
	public int mAnzPlayer;
	public String mTeamName;
	/**
	 * The constructor replaces this initial value with the external storage path.
	 */
	public String mSearchPath = "";
	/**
	 * Set by SaveTeamAsJsn before any check, so a later overwrite answer still writes to this
	 * name.
	 */
	public String JsnFileName;
	/**
	 * Chooses between move positions and place positions in all three draw methods.
	 */
	public boolean useMovePos = false;
	
	public String getTeamName() {
		return mTeamName;
	}

	public void setTeamName(String teamName) {
		mTeamName = teamName;
	}

	public String getSearchPath() {
		return mSearchPath;
	}

	public void setSearchPath(String searchPath) {
		mSearchPath = searchPath;
	}
			
	/**
	 * Builds anzPlayer players, passing i+1 for both numeric arguments: anzPlayer 3 gives
	 * Player(1,1), Player(2,2), Player(3,3). Zero or a negative count leaves the list empty, and
	 * every player shares the one color object.
	 */
	public Team(int anzPlayer, DUColor color){
		mColor = color;
		mAnzPlayer = anzPlayer;
		for (int i=0; i < anzPlayer; i++){
			mPlayer = new Player(i+1, i+1, mColor);
			PlayerList.add(mPlayer);
		}
		mSearchPath = Environment.getExternalStorageDirectory().toString();
	}
	
	/**
	 * Copies only the players, each through Player.clone, plus the shared color reference. The new
	 * team's constructor builds default players that are then discarded, and it resets
	 * mSearchPath. Team name, JsnFileName and useMovePos are not carried over.
	 */
	public Team clone(){
		ArrayList<Player> cPlayerList = new ArrayList<Player>();
		int anzPlayer = PlayerList.size();
		Team cTeam = new Team(anzPlayer, mColor);
		for ( int i=0; i < anzPlayer; i++){
			cPlayerList.add(PlayerList.get(i).clone());
		}
		cTeam.PlayerList = cPlayerList;
		return cTeam;
	}
	
	/**
	 * Does nothing unless there are exactly 11 players. Example positions: keeper (35, 0);
	 * defenders X 14, 28, 42, 56 at Y 25; midfield the same X at Y about 47.62; attackers X about
	 * 23.33 and 46.67 at Y about 66.67.
	 */
	public void Set_4_4_2(){
		double FieldLength = 100;
		double FieldWidth = 70;
		// Player 0 is Keeper
		if (PlayerList.size() == 11){
			PlayerList.get(0).setPlacePosX(FieldWidth / 2.0);
			PlayerList.get(0).setPlacePosY(0);
			// Player 1-4 is Defense
			PlayerList.get(1).setPlacePosX(FieldWidth / 5.0 * 1.0);
			PlayerList.get(1).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(2).setPlacePosX(FieldWidth / 5.0 * 2.0);
			PlayerList.get(2).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(3).setPlacePosX(FieldWidth / 5.0 * 3.0);
			PlayerList.get(3).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(4).setPlacePosX(FieldWidth / 5.0 * 4.0);
			PlayerList.get(4).setPlacePosY(FieldLength / 4.0);
			// Player 5-8 is Midfield
			PlayerList.get(5).setPlacePosX(FieldWidth / 5.0 * 1.0);
			PlayerList.get(5).setPlacePosY(FieldLength / 2.1);
			PlayerList.get(6).setPlacePosX(FieldWidth / 5.0 * 2.0);
			PlayerList.get(6).setPlacePosY(FieldLength / 2.1);
			PlayerList.get(7).setPlacePosX(FieldWidth / 5.0 * 3.0);
			PlayerList.get(7).setPlacePosY(FieldLength / 2.1);
			PlayerList.get(8).setPlacePosX(FieldWidth / 5.0 * 4.0);
			PlayerList.get(8).setPlacePosY(FieldLength / 2.1);
			// Player 9-10 is Attack
			PlayerList.get(9).setPlacePosX(FieldWidth / 3.0 * 1.0);
			PlayerList.get(9).setPlacePosY(FieldLength / 1.5);
			PlayerList.get(10).setPlacePosX(FieldWidth / 3.0 * 2.0);
			PlayerList.get(10).setPlacePosY(FieldLength / 1.5);
		}
	}
	/**
	 * Needs exactly 5 players and puts all of them in one row at Y 25, with X = 14 times 0.1, 1.3,
	 * 2.5, 3.7 and 4.9, giving 1.4, 18.2, 35, 51.8 and 68.6.
	 */
	public void Set_5(){
		double FieldLength = 100;
		double FieldWidth = 70;
		if (PlayerList.size() == 5){
			PlayerList.get(0).setPlacePosX(FieldWidth / 5.0 * 0.1);
			PlayerList.get(0).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(1).setPlacePosX(FieldWidth / 5.0 * 1.3);
			PlayerList.get(1).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(2).setPlacePosX(FieldWidth / 5.0 * 2.5);
			PlayerList.get(2).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(3).setPlacePosX(FieldWidth / 5.0 * 3.7);
			PlayerList.get(3).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(4).setPlacePosX(FieldWidth / 5.0 * 4.9);
			PlayerList.get(4).setPlacePosY(FieldLength / 4.0);
		}
	}
	/**
	 * Also needs 5 players but gives a different layout: (35, 0), then X 17.5 and 52.5 at Y 25,
	 * then the same X at Y about 66.67.
	 */
	public void Set_5_4(){
		double FieldLength = 100;
		double FieldWidth = 70;
		if (PlayerList.size() == 5){
			PlayerList.get(0).setPlacePosX(FieldWidth / 2.0);
			PlayerList.get(0).setPlacePosY(0);
			PlayerList.get(1).setPlacePosX(FieldWidth / 4.0);
			PlayerList.get(1).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(2).setPlacePosX(FieldWidth / 4.0 * 3.0);
			PlayerList.get(2).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(3).setPlacePosX(FieldWidth / 4.0);
			PlayerList.get(3).setPlacePosY(FieldLength / 1.5);
			PlayerList.get(4).setPlacePosX(FieldWidth / 4.0 * 3.0);
			PlayerList.get(4).setPlacePosY(FieldLength / 1.5);
		}
	}
	/**
	 * Like Set_5_4 with a sixth, central player at (35, about 45.45).
	 */
	public void Set_6(){
		double FieldLength = 100;
		double FieldWidth = 70;
		if (PlayerList.size() == 6){
			PlayerList.get(0).setPlacePosX(FieldWidth / 2.0);
			PlayerList.get(0).setPlacePosY(0);
			PlayerList.get(1).setPlacePosX(FieldWidth / 4.0);
			PlayerList.get(1).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(2).setPlacePosX(FieldWidth / 4.0 * 3.0);
			PlayerList.get(2).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(3).setPlacePosX(FieldWidth / 4.0 * 2.0);
			PlayerList.get(3).setPlacePosY(FieldLength / 2.2);
			PlayerList.get(4).setPlacePosX(FieldWidth / 4.0);
			PlayerList.get(4).setPlacePosY(FieldLength / 1.5);
			PlayerList.get(5).setPlacePosX(FieldWidth / 4.0 * 3.0);
			PlayerList.get(5).setPlacePosY(FieldLength / 1.5);
		}
	}
	/**
	 * Keeper at (35, 0), then six players at Y 25 with X = 70/6 times 0.1 to 5.9: about 1.17,
	 * 15.17, 29.17, 42, 54.83 and 68.83.
	 */
	public void Set_7(){
		double FieldLength = 100;
		double FieldWidth = 70;
		if (PlayerList.size() == 7){
			PlayerList.get(0).setPlacePosX(FieldWidth / 2.0);
			PlayerList.get(0).setPlacePosY(0);

			PlayerList.get(1).setPlacePosX(FieldWidth / 6.0 * 0.1);
			PlayerList.get(1).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(2).setPlacePosX(FieldWidth / 6.0 * 1.3);
			PlayerList.get(2).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(3).setPlacePosX(FieldWidth / 6.0 * 2.5);
			PlayerList.get(3).setPlacePosY(FieldLength / 4.0);

			PlayerList.get(4).setPlacePosX(FieldWidth / 6.0 * 3.6);
			PlayerList.get(4).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(5).setPlacePosX(FieldWidth / 6.0 * 4.7);
			PlayerList.get(5).setPlacePosY(FieldLength / 4.0);
			PlayerList.get(6).setPlacePosX(FieldWidth / 6.0 * 5.9);
			PlayerList.get(6).setPlacePosY(FieldLength / 4.0);
		}
	}
	
	
	/**
	 * A save that fails is reported in a toast.
	 */
	public void SaveTeamAsJsn(final Context context, String FileName, boolean CheckExists){
		JsnFileName = FileName;
		File file = new File(FileName);
		// Only an existing non-directory asks first. A missing path or a directory goes straight
		// to SaveTeam, and a directory then fails to open and shows the toast.
		if ((file.exists())&&(!file.isDirectory())){
			if (CheckExists){
				// Runs later on the UI thread, after SaveTeamAsJsn has returned. That is why
				// context is final and the call goes through Team.this.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				        	Team.this.SaveTeam(context);
				            break;
				        case DialogInterface.BUTTON_NEGATIVE:
				            //No button clicked
				            break;
				        }
				    }
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// show() does not block, so the method returns before the user answers and "No"
				// writes nothing.
				builder.setMessage("File " + FileName + " overwrite ?").setPositiveButton("Yes", dialogClickListener)
				    .setNegativeButton("No", dialogClickListener).show();
			} else 
				this.SaveTeam(context);
		} else 
			this.SaveTeam(context);
	}
	// Saves to JsnFileName and shows a toast when that fails.
	private void SaveTeam(Context context){
		if (!SaveTeam()) Toast.makeText(context, "File " + JsnFileName + " not saved", Toast.LENGTH_LONG).show();
	}
	/**
	 * Returns a newly parsed Team, or PutCurTeam unchanged when the file is missing, cannot be
	 * read or parsed, or yields null (as an empty file does). The caller must use the return value
	 * because the passed team is never modified. Errors are only printed, not shown to the user.
	 */
	public Team LoadTeamAsJsn(Context context, String FileName, Team PutCurTeam){
		File file = new File(FileName);
		if ((file.exists())){
			Gson gson = new Gson();
			Team jsnTeam;
			FileReader reader;
			try {
				reader = new FileReader(FileName);
				try {
					// Team has no no-argument constructor, so Gson creates it without running the
					// constructor or field initializers. Fields absent from the JSON keep Java
					// defaults such as null.
					jsnTeam = gson.fromJson(reader, Team.class);
				} finally {
					// Closing in finally releases the file even when parsing throws.
					reader.close();
				}
				if (jsnTeam != null){
					PutCurTeam = jsnTeam;
					// The team name becomes the full path that was loaded.
					PutCurTeam.mTeamName = FileName;
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JsonIOException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return PutCurTeam;
	}
	/**
	 * Overwrites the file, since append is false. Every field of this object is serialized. Returns
	 * false when the file cannot be written. A null JsnFileName makes new File throw
	 * NullPointerException.
	 */
	public boolean SaveTeam(){
		File file = new File(JsnFileName);
		FileWriter out;
		try {
			out = new FileWriter(file, false);
			Gson gson = new Gson();
			String TeamFile = gson.toJson(this);
			try {
				out.write(TeamFile);
				out.flush();
			} finally {
				// Closing in finally releases the file even when write or flush throws; the
				// IOException still reaches the catch below.
				out.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Mirrors each position within the 70 by 100 reference field, then scales it to the real
	 * field. Example: (14, 25) on a 140 by 200 field becomes (56, 75) and then (112, 150).
	 */
	public void TeamPlaceUp(double FieldLength, double FieldWidth) {
		double ScaleX = FieldWidth / 70.0;
		double ScaleY = FieldLength / 100.0;
		int anzPlayer = PlayerList.size();
		for (int i=0; i < anzPlayer; i++){
			mPlayer = PlayerList.get(i);
			mPlayer.mPlacePosX = 70.0 - mPlayer.mPlacePosX;
			mPlayer.mPlacePosY = 100.0 - mPlayer.mPlacePosY;
			mPlayer.mPlacePosX = mPlayer.mPlacePosX * ScaleX;
			mPlayer.mPlacePosY = mPlayer.mPlacePosY * ScaleY;
		}
	}
	/**
	 * Scales only, with no mirroring: (14, 25) on a 140 by 200 field becomes (28, 50).
	 */
	public void TeamPlaceDown(double FieldLength, double FieldWidth) {
		double ScaleX = FieldWidth / 70.0;
		double ScaleY = FieldLength / 100.0;
		int anzPlayer = PlayerList.size();
		for (int i=0; i < anzPlayer; i++){
			mPlayer = PlayerList.get(i);
			mPlayer.mPlacePosX = mPlayer.mPlacePosX * ScaleX;
			mPlayer.mPlacePosY = mPlayer.mPlacePosY * ScaleY;
		}
	}

	public void draw(GL10 gl, double PlayerSize){
		int anzPlayer = PlayerList.size();
		// Iterates from last to first, so player 0 is drawn last.
		for (int i=anzPlayer- 1; i >= 0; i--){
			mPlayer = PlayerList.get(i);
			mPlayer.draw(gl, true, useMovePos, PlayerSize);
		}
	}

	/**
	 * Picks one of three paths. With names, the player body is drawn with size 0 and a label holds
	 * the number and/or the name. With numbers only, the label is the shirt number. With neither,
	 * the body is drawn at PlayerSize.
	 */
	public void draw(GL10 gl, GLText glText, double PlayerSize, boolean ShowShirtNumber, boolean ShowPlayerName){
		int anzPlayer = PlayerList.size();
		if (ShowPlayerName) {
			for (int i=anzPlayer- 1; i >= 0; i--){
				String PlayerText = "";
				mPlayer = PlayerList.get(i);
				mPlayer.draw(gl, !ShowShirtNumber, useMovePos, 0);
				if (ShowShirtNumber)
					PlayerText = String.valueOf(mPlayer.mShirtNumber);
				// String.valueOf turns a null name into "null", so null is skipped before length()
				// is called; a name literally spelled "null", in any case, is skipped too.
				if ( (!String.valueOf(mPlayer.mName).equalsIgnoreCase("null")) && (mPlayer.mName.length() > 0))
					PlayerText = PlayerText + ' ' + String.valueOf(mPlayer.mName);
				if (PlayerText.length() > 0)
					if (useMovePos)
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mMovePosX, mPlayer.mMovePosY, PlayerSize);
					else 
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mPlacePosX, mPlayer.mPlacePosY, PlayerSize);
			}
		} else {
			if (ShowShirtNumber){
				for (int i=anzPlayer- 1; i >= 0; i--){
					mPlayer = PlayerList.get(i);
					mPlayer.draw(gl, !ShowShirtNumber, useMovePos, 0);
					String PlayerText = String.valueOf(mPlayer.mShirtNumber);
					if (useMovePos)
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mMovePosX, mPlayer.mMovePosY, PlayerSize);
					else 
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mPlacePosX, mPlayer.mPlacePosY, PlayerSize);
				}
			} else {
				for (int i=anzPlayer- 1; i >= 0; i--){
					mPlayer = PlayerList.get(i);
					mPlayer.draw(gl, !ShowShirtNumber, useMovePos, PlayerSize);
				}
			}
		}
	}
	
	/**
	 * Draws in three passes: textured squares, optional borders, then optional names. mTextureIDs
	 * needs at least as many entries as there are players. On return the texture environment mode
	 * is DECAL, and the vertex and color client arrays are still enabled.
	 */
	public void drawAvatar(GL10 gl, GLText glText, double PlayerSize, int[] mTextureIDs, boolean ShowAvatarBorder, boolean ShowShirtNumber, boolean ShowPlayerName){
		int anzPlayer = PlayerList.size();

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);   
		for (int i=anzPlayer- 1; i >= 0; i--){
			mPlayer = PlayerList.get(i);
			// Binds the texture by list index, so textures must be ordered like PlayerList.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// Each square spans PlayerSize on every side of the position: (35, 25) with size 3
			// covers (32, 22) to (38, 28).
			if (useMovePos)
				drawRectTextur(gl, mPlayer.mColor, mPlayer.mMovePosX - PlayerSize, mPlayer.mMovePosY - PlayerSize, mPlayer.mMovePosX + PlayerSize, mPlayer.mMovePosY + PlayerSize);
			else
				drawRectTextur(gl, mPlayer.mColor, mPlayer.mPlacePosX - PlayerSize, mPlayer.mPlacePosY - PlayerSize, mPlayer.mPlacePosX + PlayerSize, mPlayer.mPlacePosY + PlayerSize);
		}
		gl.glDisable(GL10.GL_TEXTURE_2D);    
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		if (ShowAvatarBorder){
			// Borders use width 3, and width is reset to 1 after the loop.
			gl.glLineWidth(3);
			for (int i=anzPlayer- 1; i >= 0; i--){
				mPlayer = PlayerList.get(i);
				if (useMovePos)
					drawRect(gl, mPlayer.mColor, mPlayer.mMovePosX - PlayerSize, mPlayer.mMovePosY - PlayerSize, mPlayer.mMovePosX + PlayerSize, mPlayer.mMovePosY + PlayerSize);
				else
					drawRect(gl, mPlayer.mColor, mPlayer.mPlacePosX - PlayerSize, mPlayer.mPlacePosY - PlayerSize, mPlayer.mPlacePosX + PlayerSize, mPlayer.mPlacePosY + PlayerSize);
			}
			gl.glLineWidth(1);
		}

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_DECAL);
		if (ShowPlayerName){
			for (int i=anzPlayer- 1; i >= 0; i--){
				String PlayerText = "";
				mPlayer = PlayerList.get(i);
				mPlayer.draw(gl, !ShowShirtNumber, useMovePos, 0);
				// Only the name is used as the label here. ShowShirtNumber affects only
				// Player.draw's second argument.
				if ( (!String.valueOf(mPlayer.mName).equalsIgnoreCase("null")) && (mPlayer.mName.length() > 0))
					PlayerText = PlayerText + String.valueOf(mPlayer.mName);
				if (PlayerText.length() > 0)
					if (useMovePos)
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mMovePosX, mPlayer.mMovePosY - (PlayerSize * 1.5), PlayerSize / 2.0);
					else 
						drawText(gl, glText, mPlayer.mColor, PlayerText, mPlayer.mPlacePosX, mPlayer.mPlacePosY - (PlayerSize * 1.5), PlayerSize / 2.0);
			}
		}
	}
}
