/*
 * Runs the team-editing menu: each of five buttons opens a chooser screen with its own request
 * code, and onActivityResult sends the pick on to the next screen. The selected path is kept in
 * filePath, which every result handler reads, so a step always works on the path from the most
 * recent chooser result. Picture flow: request 1 opens the image browser, its result goes to
 * ClipPicActivity under code 7, and cancelling that clipper reopens the browser. Team flows lead
 * to TeamListActivity or PositionActivity, and code 4 asks before deleting the chosen file.
 */
package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ar.com.daidalos.afiledialog.FileChooserActivity;
import ar.com.daidalos.afiledialog.FileChooserDialog;
import ar.com.daidalos.afiledialog.FileChooserLabels;

import com.ixviDor.ClipBitmap.ClipPicActivity;
import com.ixviDor.ImageFolder.ImageFolderActivity;
import com.ixviDor.TeamEdit.TeamListActivity;

import java.io.File;

public class EditTeamActivity extends Activity
{
	//Path of the currently selected file
	public  String filePath = "";
	public  Bitmap bitmap = null;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_edit_team);
		    
		    // Each button gets a listener that only starts a chooser; all follow-up work happens
		    // in onActivityResult, keyed by the request code the listener used.
		    Button bnClipPic = (Button) findViewById(R.id.dialog_ClipPic);
		    bnClipPic.setOnClickListener(clClipPic);
		    Button bnCreateTeam = (Button) findViewById(R.id.dialog_create_team);
		    bnCreateTeam.setOnClickListener(clCreateTeam);
		    Button bnOpenTeam = (Button) findViewById(R.id.dialog_open_team);
		    bnOpenTeam.setOnClickListener(clOpenTeam);
		    Button bnPosTeam = (Button) findViewById(R.id.dialog_pos_team);
		    bnPosTeam.setOnClickListener(clPosTeam);
		    Button bnDelteFile = (Button) findViewById(R.id.dialog_delete);
		    bnDelteFile.setOnClickListener(clDeleteFile);
	    }
		
		 private View.OnClickListener clClipPic = new View.OnClickListener() 
		 {	
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), ImageFolderActivity.class);
            	
            	// Passes the last chosen path so the image browser can start from it, and asks it
            	// to list all bitmaps.
            	myIntent.putExtra("initalPath",filePath);
            	myIntent.putExtra("AllBitmap",true);
            	// Request code 1 makes onActivityResult forward the chosen picture to
            	// ClipPicActivity.
            	startActivityForResult(myIntent, 1);	
			}			
		 };
		
		 private View.OnClickListener clCreateTeam = new View.OnClickListener() 
		 {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), FileChooserActivity.class);
        	    	            	
            	// Folder mode makes the chooser return a directory, which request code 2 uses as
            	// the place for a new team file.
            	intent.putExtra(FileChooserActivity.INPUT_FOLDER_MODE, true);

            	FileChooserLabels lab = new FileChooserLabels();
            	
        		lab.labelSelectButton = "Select Directory";	            	
 			    intent.putExtra(FileChooserActivity.INPUT_LABELS, lab);
 			    
				startActivityForResult(intent, 2);	
			}
		 };
		 private View.OnClickListener clOpenTeam = new View.OnClickListener() 
		 {
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), FileChooserActivity.class);
            	// The filter accepts names ending in all-lowercase "jsn" or all-uppercase "JSN"; a
            	// mixed-case ending such as ".Jsn" is not listed.
            	myIntent.putExtra(FileChooserActivity.INPUT_REGEX_FILTER, ".*jsn|.*JSN");	            	
				startActivityForResult(myIntent, 3);
			}
		 };
		 private View.OnClickListener clDeleteFile = new View.OnClickListener() 
		 {
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), FileChooserActivity.class);
				// No filter is set, so any file can be picked; request code 4 leads to the delete
				// confirmation.
				startActivityForResult(myIntent, 4);	      
			}
		 };
		 private View.OnClickListener clPosTeam = new View.OnClickListener() 
		 {
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), FileChooserActivity.class);
            	myIntent.putExtra(FileChooserActivity.INPUT_REGEX_FILTER, ".*jsn|.*JSN");	            	
				// Same filter as opening a team, but request code 5 sends the team file to
				// PositionActivity.
				startActivityForResult(myIntent, 5);	
			}
		 };
		 
		 /**
		  * Routes a file picked in a chooser dialog by its ending: team files open in the team
		  * list, any other file opens in the picture clipper.
		  */
		 private  FileChooserDialog.OnFileSelectedListener onFileSelectedListener = new  FileChooserDialog.OnFileSelectedListener()
			{
				@Override
				public void onFileSelected(Dialog source, File file)
				{
					if(file.getPath().endsWith(".jsn") || file.getPath().endsWith(".JSN"))
					{
						Intent myIntent = new Intent(getApplicationContext(), TeamListActivity.class);
			            myIntent.putExtra("TeamName",file.getPath());			            
			            myIntent.putExtra("ShowColor",true);			              
			      	    startActivityForResult(myIntent,1);
					}
					else
					{
						Intent myIntent = new Intent(getApplicationContext(), ClipPicActivity.class);
		            	myIntent.putExtra("FileName", file.getPath());
		            	startActivityForResult(myIntent,2);			
					}
				}

				// The folder-plus-new-name callback is left empty, so such a selection starts
				// nothing.
				@Override
				public void onFileSelected(Dialog source, File folder, String name) {
				}
			};
	        		 
	   @Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data)	
	   {
		   // Only a RESULT_OK result refreshes filePath from the chooser's extras; any other
		   // result code skips that and goes to the else branch.
		   if(resultCode== RESULT_OK)
		   {
			   
			   Bundle bundle = data.getExtras();
			 	
			  if (bundle != null)
			  {
			      // A new-file-name key means the chooser returned a folder plus a typed name, so
			      // the two are joined; otherwise the returned File is the chosen file itself.
			      if(bundle.containsKey(FileChooserActivity.OUTPUT_NEW_FILE_NAME))
			      {
			    	  File folder =(File) bundle.get(FileChooserActivity.OUTPUT_FILE_OBJECT);
			    	  String name =  bundle.getString(FileChooserActivity.OUTPUT_NEW_FILE_NAME);
			    	  // Example: folder "/sdcard/teams" with name "a.jsn" gives
			    	  // "/sdcard/teams/a.jsn".
			    	  filePath = folder.getAbsolutePath()+"/"+name;
			      }
			      else
			      {
			    	  File file = (File)bundle.get(FileChooserActivity.OUTPUT_FILE_OBJECT);
			    	  filePath  = file.getAbsolutePath();
			      }
			  }
			  
			  if(requestCode == 1)
			  {			   
			  	  Intent myIntent = new Intent(getApplicationContext(), ClipPicActivity.class);
			  	  myIntent.putExtra("FileName", filePath);
			  	  startActivityForResult(myIntent,7);			  
			  }
			  else if(requestCode == 2)
			  {
			  	  // Example: if "/sdcard/teams/team.jsn" already exists, the new team is opened as
			  	  // "/sdcard/teams/Team_1.jsn".
			  	  String FileName = FindNextNewJsnFile(filePath);			  
			  	  Intent myIntent = new Intent(getApplicationContext(), TeamListActivity.class);
		          myIntent.putExtra("TeamName",FileName);
		          myIntent.putExtra("ShowColor",true);
		          startActivityForResult(myIntent,8);
			  }
			  else if(requestCode == 3)
			  {
				  // Checked again here because the path comes from the chooser result, not from
				  // the filter.
				  if(filePath.endsWith(".jsn") || filePath.endsWith(".JSN"))
				  {
					  Intent myIntent = new Intent(getApplicationContext(), TeamListActivity.class);
		              myIntent.putExtra("TeamName",filePath);
		              myIntent.putExtra("ShowColor",true);
		              startActivityForResult(myIntent,9);           
				  }
			  }
			  else if( requestCode == 4)
			  {
				  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
				  {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					        switch (which){
					        case DialogInterface.BUTTON_POSITIVE:
					        	 File fileToDelete = new File(filePath);
					             fileToDelete.delete();
					            break;

					        case DialogInterface.BUTTON_NEGATIVE:
					        	//Reopen the chooser in the folder of the file
					        	Intent myIntent = new Intent(getApplicationContext(), FileChooserActivity.class);
				            	// Keeps everything up to and including the last slash, e.g.
				            	// "/sdcard/a/b.png" becomes "/sdcard/a/"; a path without a slash
				            	// gives an empty string.
				            	String path = filePath.substring(0, filePath.lastIndexOf("/")+1);
				            	myIntent.putExtra("input_start_folder",path); 
				      	        // Reuses request code 4, so the next pick again ends in the delete
				      	        // confirmation.
				      	        startActivityForResult(myIntent, 4);
					            break;
					        }
					        
					    }
					};

					// The activity is the dialog context; the actual delete runs only later, when
					// Yes is tapped.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Are you sure that you want to delete the file "+filePath+" ?").setPositiveButton("Yes", dialogClickListener)
					    .setNegativeButton("No", dialogClickListener).show();				        
			  }
			  else if( requestCode == 5)
			  {
				  Intent myIntent = new Intent(getApplicationContext(), PositionActivity.class);
		          myIntent.putExtra("TeamName",filePath);
		          // Request code 0 has no branch in this method, so the result of the position
		          // screen is ignored.
		          startActivityForResult(myIntent,0);  
			  }
		   }
		   else
		   {
			   
			   if(resultCode == RESULT_CANCELED)
			   {
				   // Cancelling the clipper (code 7) brings the user back to the image browser
				   // rather than to this menu.
				   if(requestCode == 7)
				   {
						Intent myIntent = new Intent(getApplicationContext(), ImageFolderActivity.class);
		            	
		            	myIntent.putExtra("initalPath",filePath);
		            	myIntent.putExtra("AllBitmap",true);
		            	startActivityForResult(myIntent, 1);	 
				   }					  				  
			   }
			   else if(resultCode == 1)
			   {
				    // Result code 1 from the image browser carries the chosen picture under
				    // "SelectFileName"; it is read from data's extras directly, without the null
				    // check used above.
				    if(requestCode == 1)
			        {
				    	filePath = data.getExtras().getString("SelectFileName");
				    	Intent myIntent = new Intent(getApplicationContext(), ClipPicActivity.class);
				    	myIntent.putExtra("FileName", filePath);
				    	startActivityForResult(myIntent, 7);	  
			        }
				
			   }
			 
		   }	   
	   }
	   /**
	    * Returns a team file name in PathName that does not exist yet. Candidates are team.jsn,
	    * then Team_1.jsn, Team_2.jsn and so on.
	    */
	   public String FindNextNewJsnFile(String PathName)
	   {
		   String FileName = PathName + "/team.jsn";
		   boolean found = false;
		   int index = 1;
		   while(!found)
		   {
			    File imgFile = new  File(FileName);
			    if (imgFile.exists())
			    {			    
				   // Example: with team.jsn and Team_1.jsn present, the loop tests team.jsn, then
				   // Team_1.jsn, then returns ".../Team_2.jsn".
				   FileName = PathName + "/" + "Team_" + String.valueOf(index)+".jsn";
				   index++;
			    }
			    else
			    {
			    	found = true;
			    }
		   }

		   return FileName;
	   }
}
