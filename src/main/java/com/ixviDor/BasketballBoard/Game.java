/*
 * Holds one board state (ball, upper and lower team, drawn markers) and stores it as JSON under
 * the app's data directory in shared_prefs/Games. SaveGameAsJsn builds the target path into
 * JsnFileName and may ask before overwriting; SaveGame() then writes the whole Game with Gson, so
 * it depends on that path having been set first. LoadGameAsJsn reads a Team from the same folder,
 * and any read or parse error leaves the passed-in team unchanged.
 */
package com.ixviDor.BasketballBoard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixviDor.TeamEdit.Team;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Game
{
	public Ball mBall;
    //Upper team
    public Team mTeamUp;
    //Lower team
    public Team mTeamDown;
    
    public DrawingMarkers mDrawingMarkers;
	
	/**
	 * Set only by SaveGameAsJsn and read by SaveGame(); calling SaveGame() before any
	 * SaveGameAsJsn leaves it null.
	 */
	private String JsnFileName;
	
	
	public Game(Ball mball, Team mMainTeam,Team mDownTeam,DrawingMarkers mNewDrawingMarkers)
	{
		mBall = mball;
		mTeamUp = mMainTeam;
		mTeamDown = mDownTeam;
		mDrawingMarkers = mNewDrawingMarkers;
	}
	
	public Ball getmBall() {
		return mBall;
	}

	public void setmBall(Ball mBall) {
		this.mBall = mBall;
	}

	public Team getmTeamUp() {
		return mTeamUp;
	}

	public void setmTeamUp(Team mTeamUp) {
		this.mTeamUp = mTeamUp;
	}

	public Team getmTeamDown() {
		return mTeamDown;
	}

	public void setmTeamDown(Team mTeamDown) {
		this.mTeamDown = mTeamDown;
	}

	public DrawingMarkers getmDrawingMarkers() {
		return mDrawingMarkers;
	}

	public void setmDrawingMarkers(DrawingMarkers mDrawingMarkers) {
		this.mDrawingMarkers = mDrawingMarkers;
	}

	public void SaveGameAsJsn(final Context context, String TeamFileName, boolean CheckExists)
	{
		// The names "DefaultGame" and "NoTeam", in any letter case, are never written to disk.
		if(!TeamFileName.equalsIgnoreCase("DefaultGame") && !TeamFileName.equalsIgnoreCase("NoTeam"))
		{
			JsnFileName = 
					context.getApplicationInfo().dataDir+"/shared_prefs/Games/"+TeamFileName+".jsn" ;
				
				File Jsn = new  File(JsnFileName);
				// An overwrite prompt is shown only for an existing plain file and only when
				// CheckExists is true; otherwise the write happens at once.
				if (Jsn.exists() && !Jsn.isDirectory() && CheckExists)
				{
					//Ask before overwriting the existing file
					 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
					 {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        switch (which){
						        case DialogInterface.BUTTON_POSITIVE:
						        	// Runs after the method has already returned, so callers
						        	// cannot tell whether or when the file was written.
						        	SaveGame(context);
						            break;
	
						        case DialogInterface.BUTTON_NEGATIVE:
						            break;
						        }
						    }
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("File exists overwrite ?").setPositiveButton("Yes", dialogClickListener)
						    .setNegativeButton("No", dialogClickListener).show();
				}
				else
				{
					
					SaveGame(context);
				}
		}
	}
	
	public Team LoadGameAsJsn(Context context,String TeamFileName,Team mTeam)
	{
		// "DefaultTeam" returns the given team untouched, and "NoTeam" empties its player list in
		// place.
		if(!TeamFileName.equalsIgnoreCase("DefaultTeam"))
		{
			if(TeamFileName.equalsIgnoreCase("NoTeam"))
			{
				mTeam.PlayerList.clear();
			}
			else
			{
				String JsnFileName = context.getApplicationInfo().dataDir+"/shared_prefs/Games/"+TeamFileName+".jsn" ;
				File jsonFile = new File(JsnFileName);
				if (jsonFile.exists()) 
			    { 		          		
					Gson gson = new Gson();
					try {
						FileReader reader = new FileReader(JsnFileName);
						try {
							// mTeam is replaced only if fromJson returns; when it throws, the
							// caller's team object is returned.
							mTeam = gson.fromJson(reader, Team.class);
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
			}
		}
		return mTeam;
	}
	
	// Saves and shows a toast when that fails.
	private void SaveGame(Context context)
	{
		if (!SaveGame()) Toast.makeText(context, "File not saved", Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns false when the file cannot be written.
	 */
	public boolean SaveGame()
    {
    	File jsonFile = new File(JsnFileName);
	    try
	    {	    		    	
	    	// Passing false truncates any existing file rather than appending.
	    	FileWriter fileWriter = new FileWriter(jsonFile,false);
	    	Gson gson = new Gson();
	
			// Serializes this whole Game, including ball, both teams and markers.
			String TeamFile = gson.toJson(this);
			
	    	try
	    	{
	    		fileWriter.write(TeamFile);
	    		fileWriter.flush();
	    	}
	    	finally
	    	{
	    		fileWriter.close();
	    	}
	    	return true;
	    }	          
	    catch (IOException e)
	    {	
	     e.printStackTrace();
	     return false;
	    }
    }
	
	
	
}
