/*
 * Lists every .jsn team file found under external storage and lets the user select, create, edit,
 * delete or position a team. onCreate scans the storage root recursively with FillFileList into
 * listsTeam, which TeamsAdapter displays; selection lives in the TeamsList focus flags, read with
 * getFocus and cleared with resetFocus. The add button opens a folder chooser (request 1), whose
 * result yields a free file name passed to TeamListActivity (request 3); a result code of 1 from
 * that screen moves on to PositionActivity. After any returned result the list is cleared and
 * rescanned so it mirrors the files on disk.
 */
package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import ar.com.daidalos.afiledialog.FileChooserActivity;
import ar.com.daidalos.afiledialog.FileChooserLabels;

import com.ixviDor.TeamEdit.Team;
import com.ixviDor.TeamEdit.TeamListActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends Activity{

	private ListView lvTeams;
	private ImageButton ibAddTeam;
	private ImageButton ibEditTeam;
	private ImageButton ibDeleteTeam;
    private ImageButton ibPositionTeam;
    TeamsAdapter adapter;
    String selectedFilePath;
    /**
     * Row chosen for deletion; it is a field rather than a local so the dialog listener, which
     * runs after onClick has returned, can still read it.
     */
    int index;
    public Context mContext = null;
    List<TeamsList> listsTeam;
    /**
     * Count of .jsn files seen by FillFileList; it must be reset to 0 before each scan because
     * FillFileList only adds to it.
     */
    int anzFile = 0;
    /**
     * Root folder scanned on create and scanned again after every activity result.
     */
    File sdcard;
    String filePath;
    String[] players;
    String mTeamName;
    Team team;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teams);

    	lvTeams = (ListView) findViewById(R.id.lvTeams);

    	mContext = this;

        listsTeam = new ArrayList<TeamsList>();
               
        String path = Environment.getExternalStorageDirectory().getPath();
        if (path == "") {
        	path = getApplicationInfo().dataDir+"/shared_prefs";
        }
        sdcard = new File(path);
         // A scan runs only when the root is a directory; otherwise the list starts empty.
         if (sdcard.isDirectory()) 
        { 
            anzFile = 0;   
            FillFileList(sdcard,true);
        }
         
    	adapter = new TeamsAdapter(this,listsTeam);
    	lvTeams.setAdapter(adapter);
    	
		lvTeams.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
			{
				
				// Clearing every flag first keeps at most one row focused, so getFocus finds the
				// row just tapped.
				resetFocus();
				
	            listsTeam.get(position).setmIsFocus(true);
	            adapter.notifyDataSetChanged();
			}
		});
 
		lvTeams.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v,
                    final int pos, long id) {
            	
    			// Acts on the row focused by an earlier tap, not on pos; with nothing focused,
    			// nothing opens.
    			final int index = getFocus();

				if (index >= 0 ) {
					
		            mTeamName = listsTeam.get(index).getName();
                    
		            new Thread(new Runnable() {
		                public void run() {
		                	
		    				Intent myIntent = new Intent(getApplicationContext(),TeamListActivity.class);
		    				
		    				myIntent.putExtra("TeamName", mTeamName);
		    				myIntent.putExtra("ShowColor", true);
		    			    // Request code 3 lets onActivityResult chain to PositionActivity when
		    			    // the team editor returns result code 1.
		    			    startActivityForResult(myIntent,3);
		     
		                }
		            }).start();
				    
				}
            	
				// Focus is cleared after the launch, so this screen shows no selection on return.
				resetFocus();            	
           	
            	adapter.notifyDataSetChanged();
            	
                return false;
            }
        });
		
		ibAddTeam = (ImageButton) findViewById(R.id.ibAddTeam);   
        ibAddTeam.setOnClickListener(new ImageButton.OnClickListener(){

			@Override
			public void onClick(View arg0) {
								
				resetFocus();
				
				Intent intent = new Intent(getApplicationContext(), FileChooserActivity.class);
				// Folder mode makes the chooser return a directory, inside which onActivityResult
				// builds the new team file name.
				intent.putExtra("input_folder_mode", true);
				FileChooserLabels labels = new FileChooserLabels();
				labels.labelSelectButton = "Select Directory";
				intent.putExtra("input_labels", labels);
				startActivityForResult(intent, 1);
				
			}
		});

        ibDeleteTeam = (ImageButton) findViewById(R.id.ibDeleteTeam);   
        ibDeleteTeam.setOnClickListener(new ImageButton.OnClickListener(){

			@Override
			public void onClick(View arg0) {
			
    			index = getFocus();
    			
				if (index >= 0 ) {
					
	        		// FillFileList stores full paths as names, so the name can be opened directly
	        		// as a File.
	        		selectedFilePath = listsTeam.get(index).getName();

	        		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	switch (which){
				        	case DialogInterface.BUTTON_POSITIVE:

				        		File file = new File(selectedFilePath); 
				        		boolean deleted = file.delete();
				        		// The row is removed only when the file is really gone, keeping
				        		// the list in step with the disk.
				        		if(deleted) {
				            		listsTeam.remove(index);
				        		}
	
				        		resetFocus();
				        		
				            	adapter.notifyDataSetChanged();
				        		
				        		break;
				
				        	case DialogInterface.BUTTON_NEGATIVE:
	
				        		break;
				        	} 
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
					builder.setMessage("Are you sure ?").setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
					
				}
			}
		});        

        ibEditTeam = (ImageButton) findViewById(R.id.ibEditTeam);   
        ibEditTeam.setOnClickListener(new ImageButton.OnClickListener(){

			@Override
			public void onClick(View arg0) {
			
    			// Same launch as the long press, but a toast is shown when no team is selected.
    			int index = getFocus();
    			
				if (index >= 0 ) {
					
		            mTeamName = listsTeam.get(index).getName();

		            new Thread(new Runnable() {
		                public void run() {
		                	
		    				Intent myIntent = new Intent(getApplicationContext(),TeamListActivity.class);
		    				
		    				myIntent.putExtra("TeamName", mTeamName);
		    				myIntent.putExtra("ShowColor", true);
		    			    startActivityForResult(myIntent,3);
		     
		                }
		            }).start();
		            
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please select a Team", Toast.LENGTH_SHORT).show();
				}

				resetFocus();
				
            	adapter.notifyDataSetChanged();
            	
			}			
		});
        
        ibPositionTeam = (ImageButton) findViewById(R.id.ibPosition);   
        ibPositionTeam.setOnClickListener(new ImageButton.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				final int index = getFocus();
    			
				if (index >= 0 ) {
					
		            mTeamName = listsTeam.get(index).getName();
                    
		            new Thread(new Runnable() {
		                public void run() {
		                	
		    				Intent myIntent = new Intent(getApplicationContext(),PositionActivity.class);
		    				
		    				myIntent.putExtra("TeamName", mTeamName);
		    				// Request code 0 has no branch in onActivityResult; its return only
		    				// triggers the rescan.
		    				startActivityForResult(myIntent,0);
		     
		                }
		            }).start();
		            
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please select a Team", Toast.LENGTH_SHORT).show();
				}
				
				resetFocus();
				
            	adapter.notifyDataSetChanged();
				
			}			
		});

	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
            // output_file_object holds the chosen folder; output_new_file_name is present only
            // when a new name was typed, and it is then appended to that folder.
            if(resultCode == RESULT_OK)
            {
            	
                Bundle bundle = data.getExtras();
                if(bundle != null)
                {
                    if(bundle.containsKey("output_new_file_name")){
                        File fileObject = (File) bundle.get("output_file_object");
                        String newFileName = bundle.getString("output_new_file_name");
                        filePath = fileObject.getAbsolutePath() + "/" + newFileName;
                    }
                    else{
                        File fileObject = (File) bundle.get("output_file_object");
                        filePath = fileObject.getAbsolutePath();
                    }
                }
            	
            	// Request 1 comes from the add button: a free .jsn name in the chosen folder is
            	// opened for editing.
            	if (requestCode == 1) {
            		
            		String FileName = FindNextNewJsnFile(filePath);	
                    

    				Intent myIntent = new Intent(getApplicationContext(),TeamListActivity.class);
    				
    				myIntent.putExtra("TeamName", FileName);
    				myIntent.putExtra("ShowColor", true);
    			    startActivityForResult(myIntent,3);
            		
            	}            	
            	
            }
            
            else if (resultCode == 1)
            {
            	// Result code 1 from the team editor carries a TeamName extra, which is passed on
            	// to PositionActivity.
            	if (requestCode == 3)
            	{
            		Bundle b = data.getExtras();
            		
            		String TeamName = b.getString("TeamName");
            		            		
    				Intent myIntent = new Intent(getApplicationContext(),PositionActivity.class);
    				
    				myIntent.putExtra("TeamName", TeamName);
    			    startActivityForResult(myIntent,8);
            		
            	}
            }

    		// Runs after every result, including cancels, so files added or deleted on other
    		// screens show up.
    		anzFile = 0;       		
    		listsTeam.clear();
    		FillFileList(sdcard,true);
        	adapter.notifyDataSetChanged();
        	
    }
	
	/**
	 * Returns the first free name among team.jsn, Team_1.jsn up to Team_25.jsn in PathName. For
	 * example, if team.jsn and Team_1.jsn exist, the loop moves on to Team_1 and then Team_2,
	 * finds Team_2.jsn missing and returns it. Once i passes 25 the loop stops and returns
	 * Team_25.jsn without testing it.
	 */
	public String FindNextNewJsnFile(String PathName)
	{
		
        int i = 1;
        boolean found = false;
		
		String FileName = PathName + "/team.jsn";	
        
        // try team.jsn first, then Team_1.jsn up to Team_25.jsn
        do {
        	found = false;
        	if (new File(FileName).exists()) {
        		FileName = PathName + "/" + "Team_" + String.valueOf(i) + ".jsn";
        		i ++;
        	}
        	else
        	{
        		found = true;
        	}
        } while (!found && i <= 25);
		
		
		return FileName;
	}
	
	/**
	 * Fills the list with bare names, extension removed, of the .jsn files directly in the app's
	 * shared_prefs folder, skipping names containing preferences or Activity; it does not look
	 * into subfolders.
	 */
	public void findTeamList() {

		listsTeam.clear();
        String path = getApplicationInfo().dataDir+"/shared_prefs";                  
        File sdcard = new File(path); 
        if (sdcard.isDirectory()) { 
    	
	        File [] files=sdcard.listFiles(new FileFilter() { 
	            public boolean accept(File pathname) 
	            { 
	                    return ( 
	                    	pathname.isFile() && 
	                    	pathname.getName().endsWith(".jsn") && 
	                    	!pathname.getName().contains("preferences") &&
	                    	!pathname.getName().contains("Activity"));
	            } 
	        }); 
	      
	        for (int i=0; i<files.length; i++) 
	        { 
	        	listsTeam.add(new TeamsList(files[i].getName().replace(".jsn", ""),false));
	        }
	        
        }
	}	

	/**
	 * Walks list depth first, adding the full path of each .jsn file and counting it in anzFile;
	 * with Save false it only counts. For example, a root holding a/x.jsn and b.txt adds
	 * root/a/x.jsn and raises anzFile by 1. Callers clear listsTeam first, since entries are only
	 * appended.
	 */
	public void FillFileList(File list,boolean Save)
	{

        File flist[]=list.listFiles(new FileFilter() { 
            public boolean accept(File pathname) 
            { 
                    return ( pathname.getName().endsWith(".jsn")|| pathname.isDirectory()); 
            } 
        });      
        // listFiles returns null for unreadable or non-directory paths, which this check turns
        // into a no-op.
        if(flist != null)
        {
        for(int i=0;i<flist.length;i++) 
        { 
                if(flist[i].isDirectory()) 
                        FillFileList(flist[i],Save); 
                else { 
                    if (Save) {
                    	listsTeam.add(new TeamsList(flist[i].getPath(),false));
                    }
                    anzFile++; 
                   
                } 
        } 
        } 
	}

	public void resetFocus() {
		
    	for (int i = 0;i < listsTeam.size();i++) {
    		listsTeam.get(i).setmIsFocus(false);
    	}
		
	}
	
	/**
	 * Returns the index of the last focused row, or -1 when none is focused or the list is empty;
	 * callers treat any negative value as no selection.
	 */
	public int getFocus() {
		
		int res = -1;
		
    	for (int i = 0; i < listsTeam.size();i++) {
    		if (listsTeam.get(i).getmIsFocus()) res = i;
    	}
		
		return res;
	}
	
}
