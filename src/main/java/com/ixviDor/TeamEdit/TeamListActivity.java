/*
 * Edits one team whose name arrives in the launching intent's extras. The team is loaded as JSON
 * into mTeam and its players are copied into listTeam, the row list that TeamAdapter shows. Every
 * selection, reorder, add, delete and player edit from PlayerActivity works on listTeam only.
 * Saving rebuilds mTeam.PlayerList from those rows, writes the team under the edited name and
 * returns that name with result code 1. The focus flag on each row holds the selection, and
 * IsTeamEdit holds whether Back should offer to save.
 */
package com.ixviDor.TeamEdit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ixviDor.R;
import com.albetix.BitmapUtils;
import com.albetix.DUColor;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TeamListActivity extends Activity {
	
	private EditText etTeamName;
	/**
	 * Team name from the extras; it is the key for loading and the source of the bitmap search
	 * path.
	 */
	String mTeamName;
	Team mTeam; 
	
	//Hilfsvariablen um Daten von PlayerActivity auf die List zu legen 
	Bitmap mPlayerBitmap;
	String mPlayerBitmapName = "";
	/**
	 * Values copied from the selected row before the worker thread sends them to PlayerActivity as
	 * extras.
	 */
	String mPlayerName, mPlayerNumber, mPlayerPosition;
	/**
	 * Read from the ShowColor extra; false hides the colour button.
	 */
	boolean mShowColor;
		
	private ListView lvTeamList;
	/**
	 * Working rows shown by the adapter; their order becomes player order, and each row's index
	 * becomes its player id on save.
	 */
	List<TeamList> listTeam;
	TeamAdapter adapter;
	
	private Button btColor;
	private ImageButton ibDelete, ibSave, ibEdit, ibAdd, ibUp, ibDown;
	
	float[] currentColorHsv = new float[3];
	BitmapUtils bitmapUtils = new BitmapUtils();
	Intent myIntent;
	int index;
	Context mContext;
    /**
     * Set by colour changes, adds, deletes and player edits, so that Back offers to save; cleared
     * by the save loop and when the Back prompt opens.
     */
    boolean IsTeamEdit;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.player_list);
		
		mContext = this;
		
		//Daten bekommen
		Bundle mExtras = getIntent().getExtras();			
		mTeamName = mExtras.getString("TeamName");
		mShowColor = mExtras.getBoolean("ShowColor");
		
		etTeamName = (EditText) findViewById(R.id.etTeam);
		etTeamName.setText(mTeamName);
		// A default team with id 1 is handed to LoadTeamAsJsn, and the team it returns replaces
		// mTeam.
		mTeam = new Team(1,new DUColor(0.5f, 0.5f, 0, 1f));
		mTeam = mTeam.LoadTeamAsJsn(mContext,mTeamName,mTeam);
	    // The search path is the team name up to and including its last "/". For example,
	    // "teams/Blue" gives "teams/". A name with no "/" gives an empty path, because lastIndexOf
	    // returns -1.
	    mTeam.setSearchPath(mTeamName.substring(0, mTeamName.lastIndexOf("/") + 1));

		// A freshly loaded team has no unsaved changes.
		IsTeamEdit = false;
		
		//Button um auf die Farbpalette zu zugreifen
		btColor = (Button) findViewById(R.id.btColor);
		
		//Versteckt den ColorButton
		if(!mShowColor){
			// INVISIBLE rather than GONE, so the button keeps its place in the layout.
			btColor.setVisibility(View.INVISIBLE);
		}
				
		btColor.setBackgroundColor(mTeam.mColor.getIntFromDUColor());
		btColor.setOnClickListener(new View.OnClickListener() {
			@Override
		public void onClick(View v) {
			      //Farbpalette auf TeamColor legen
				  AmbilWarnaDialog dialog = new AmbilWarnaDialog(mContext, mTeam.mColor.getIntFromDUColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
				          @Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
				        	  //Farbe übernehmen und auf den Button übertragen
				        	  IsTeamEdit = true;
					  		  mTeam.mColor.setDUColor(color);
							  ((Button)findViewById(R.id.btColor)).setBackgroundColor(mTeam.mColor.getIntFromDUColor());
				          }
				                  
				          @Override
						public void onCancel(AmbilWarnaDialog dialog) {}
				  });
				  dialog.show();       
			  }
		  });  
			
		lvTeamList = (ListView) findViewById(R.id.listTeam);
			
		//Teamliste erstellen und anzeigen
		listTeam = new ArrayList<TeamList>();
		Bitmap PlayerPic;
		
		// One row per loaded player, all unfocused. A player without a bitmap shows the launcher
		// drawable, and its bitmap name is set to the search path.
		for (int i=0; i < mTeam.PlayerList.size(); i++){
		    if (mTeam.PlayerList.get(i).getBitmap() == null){
		    	PlayerPic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher__);
				mTeam.PlayerList.get(i).mBitmapName = mTeam.getSearchPath();
		    }else{
		    	if (mTeam.PlayerList.get(i).getBitmap() != null){
		    		PlayerPic = mTeam.PlayerList.get(i).getBitmap();
		    	}else{
		    		PlayerPic = BitmapUtils.decodeBitmapCalculate(mTeam.PlayerList.get(i).mBitmapName);
		    	}      
		    }
		    // The shirt number is stored as text here and parsed back to an int on save.
		    listTeam.add(new TeamList(PlayerPic, mTeam.PlayerList.get(i).getName(), String.valueOf(mTeam.PlayerList.get(i).getShirtNumber()), mTeam.PlayerList.get(i).getPosition(), false, mTeam.PlayerList.get(i).mPlacePosX, mTeam.PlayerList.get(i).mPlacePosY, mTeam.PlayerList.get(i).mBitmapName));
		}
		adapter = new TeamAdapter(this, listTeam);
		lvTeamList.setAdapter(adapter);
		
		lvTeamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
			public void onItemClick(AdapterView<?> parent, View view,
        	        int position, long id) {
        		// Clearing every flag before setting one keeps at most one row focused, which
        		// getFocus relies on.
        		resetFocus();
        		listTeam.get(position).setmIsFocus(true);
        		adapter.notifyDataSetChanged();  		
        	}
        	
        });
        
		lvTeamList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
 			@Override
 			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) { 
 				// The pressed row becomes the selected one, which onActivityResult fills.
 				int index = position;
 				resetFocus();
 				listTeam.get(position).setmIsFocus(true);
 				adapter.notifyDataSetChanged();
				if (index >= 0){
					// Copied into fields because the Runnable below reads them when it runs.
					mPlayerName = listTeam.get(index).getName();
					mPlayerNumber = listTeam.get(index).getNumber();
					mPlayerPosition = listTeam.get(index).getPosition();
					mPlayerBitmap = listTeam.get(index).getBitmap(); 
					mPlayerBitmapName = listTeam.get(index).getBitmapName(); 
		            
					//Thread erstellen
					Thread t = new Thread(new Runnable() {
		            	@Override
		            	public void run() {
		            		IsTeamEdit = true;
	    					// Request code 0; onActivityResult writes the reply into whichever row
	    					// is focused when it returns.
	    					myIntent = new Intent(mContext, PlayerActivity.class);				
    						myIntent.putExtra("PlayerName",mPlayerName);
    						myIntent.putExtra("PlayerNumber",mPlayerNumber);
    						myIntent.putExtra("PlayerPosition",mPlayerPosition);
    						myIntent.putExtra("PlayerBitmap",mPlayerBitmap);
							myIntent.putExtra("PlayerBitmapName",mPlayerBitmapName);
    						startActivityForResult(myIntent, 0);
		            	}
		            });
		            // Threadstart
		            t.start();				
				}
				return false;         
 			}
 		});          
               
		ibUp = (ImageButton) findViewById(R.id.ibOben);
		ibUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				//Spielerliste nach Oben schieben
				int tmpindex = getFocus();
				// Fails for index 0 and for -1 (nothing selected). The focused row moves with the
				// swap, so focus follows it and repeated presses keep moving it up; for example,
				// focus at 2 swaps rows 1 and 2 and leaves focus at 1.
				if(tmpindex > 0){
					TeamList tmpList = listTeam.get(tmpindex-1);
					// Tausch Werte
					listTeam.set(tmpindex-1, listTeam.get(tmpindex));
					listTeam.set(tmpindex, tmpList);
				}else{
					Toast.makeText(getApplicationContext(), "Please select an Item", Toast.LENGTH_SHORT).show();
				}
	        	adapter.notifyDataSetChanged();          
            }
        });
		ibDown = (ImageButton) findViewById(R.id.ibDown);
		ibDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				//Spielerliste nach unten schieben
				int tmpindex = getFocus();
				// Begrenzungen
				if((tmpindex >= 0) && (tmpindex < listTeam.size()-1)){
					TeamList tmpList = listTeam.get(tmpindex+1);
					// Tausch Werte
					listTeam.set(tmpindex+1, listTeam.get(tmpindex));
					listTeam.set(tmpindex, tmpList);
				}else{
					Toast.makeText(getApplicationContext(), "Please select an Item", Toast.LENGTH_SHORT).show();
				}
	        	adapter.notifyDataSetChanged();          
            }
        });
		
		ibAdd = (ImageButton) findViewById(R.id.ibAdd);
		ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				IsTeamEdit = true;
				resetFocus();
        		// The new row is focused, so it becomes the selection. It gets the default
        		// picture, an empty name and position, and the number size+1 (three rows give
        		// "4"). Its place is 0,0 and its bitmap name is the current search path.
        		listTeam.add(new TeamList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher__),"","" + (listTeam.size()+1),"",true,0.0,0.0, mTeam.getSearchPath()));
	        	adapter.notifyDataSetChanged();          
            }
        });  

		ibDelete = (ImageButton) findViewById(R.id.ibDelete);
		ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				//Spieler aus der Teamliste löschen
				int tmpindex = getFocus();
				if (tmpindex >= 0){
					// With nothing selected, nothing is removed, the flag is not set and no toast
					// appears.
					listTeam.remove(tmpindex);
					IsTeamEdit = true;}
				resetFocus();
	        	adapter.notifyDataSetChanged();          
            }
        });         
		
		ibEdit = (ImageButton) findViewById(R.id.ibEdit);
		ibEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				//Ausgewählten Spieler bearbeiten
				int index = getFocus();
				if (index >= 0){
		    		mPlayerName = listTeam.get(index).getName();
					mPlayerNumber = listTeam.get(index).getNumber();
					mPlayerPosition = listTeam.get(index).getPosition();
					mPlayerBitmap = listTeam.get(index).getBitmap(); 
					mPlayerBitmapName = listTeam.get(index).getBitmapName(); 
		            
		            //Thread erstellen
		            Thread t = new Thread(new Runnable() {
		            	@Override
		            	public void run() {
		            		IsTeamEdit = true;
	    					myIntent = new Intent(mContext, PlayerActivity.class);				
    						myIntent.putExtra("PlayerName",mPlayerName);
    						myIntent.putExtra("PlayerNumber",mPlayerNumber);
    						myIntent.putExtra("PlayerPosition",mPlayerPosition);
    						myIntent.putExtra("PlayerBitmap",mPlayerBitmap);
    						myIntent.putExtra("PlayerBitmapName",mPlayerBitmapName);
    						startActivityForResult(myIntent, 0);
        				}
		            });
		            // Threadstart
		            t.start();
				}else{
					Toast.makeText(getApplicationContext(), "Please select an Item", Toast.LENGTH_SHORT).show();
				}
            }
        });
		
		ibSave = (ImageButton) findViewById(R.id.ibSave);
		ibSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				//Team speichern
    			
            	mTeam.PlayerList.clear();
    			for (int i=0; i<listTeam.size(); i++){
    				// Cleared inside the loop, so with an empty list IsTeamEdit keeps its value.
    				IsTeamEdit = false;
    				// Empty or non-numeric shirt number text gives 0.
    				int number = 0;
    				try { number = Integer.valueOf(listTeam.get(i).getNumber()); } catch (NumberFormatException e) {}
    				Player tmp = new Player(i,number,mTeam.mColor);
    				tmp.setName(listTeam.get(i).getName());
    				tmp.setPosition(listTeam.get(i).getPosition());
    				tmp.setPlacePosX(listTeam.get(i).getPlacePosX());
    				tmp.setPlacePosY(listTeam.get(i).getPlacePosY());
    				tmp.setBitmapName(listTeam.get(i).getBitmapName());
    				tmp.setBitmap(listTeam.get(i).getBitmap());
    				mTeam.PlayerList.add(tmp);
    			}
   					
				// Saved under the text now in the name field, which can differ from the name
				// loaded in onCreate; the Back prompt calls this with false instead of true.
				mTeam.SaveTeamAsJsn(mContext, etTeamName.getText().toString(), true);
		    	
				//Daten mitgeben
				Bundle extras = getIntent().getExtras();
				extras.putString("TeamName",etTeamName.getText().toString());
   		 		// Einen neuen Intent aufmachen
   		 		Intent mIntent = new Intent();
   		 		// Daten in Bundle dem Intent zuweisen
   		 		mIntent.putExtras(extras);
   		 		// Resultat ist OK
				setResult(1, mIntent);
  
            }
        });
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// The reply goes to the focused row; when nothing is focused (-1), or the result code is
		// not 1, it is dropped.
		int index = getFocus();
		if(index >= 0){
			if (resultCode == 1) {
				// Alle Übergabeparameter einlesen
				Bundle extras = data.getExtras();
				String tmpName = extras.getString("PlayerName");
				listTeam.get(index).setName(tmpName);
				String tmpNumber = extras.getString("PlayerNumber");
				listTeam.get(index).setNumber(tmpNumber);
				String tmpPosition = extras.getString("PlayerPosition");
				listTeam.get(index).setPosition(tmpPosition);
				Bitmap tmpBitmap = extras.getParcelable("PlayerBitmap");
				listTeam.get(index).setBitmap(tmpBitmap);
				String tmpBitmapName = extras.getString("PlayerBitmapName");
				listTeam.get(index).setBitmapName(tmpBitmapName);
				// The returned bitmap name becomes the search path, so rows added later start from
				// it.
				mTeam.setSearchPath(tmpBitmapName);
				// Selection is cleared once the row has been updated, so the next move, edit or
				// delete needs a new selection.
				resetFocus();
	        	adapter.notifyDataSetChanged();
			}
		}
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

    	// The save prompt appears only after an edit. The flag is cleared first, so the next Back
    	// press goes straight to the default handling.
    	if(IsTeamEdit && keyCode == KeyEvent.KEYCODE_BACK){
    		IsTeamEdit = false;
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					// Only Yes acts; No just dismisses. Neither closes the activity, and the flag
					// is already cleared, so the next Back leaves.
					case DialogInterface.BUTTON_POSITIVE:
						mTeam.PlayerList.clear();
		    			for (int i=0; i<listTeam.size(); i++){
		    				// This is the same rebuild as the save button, so empty or non-numeric
		    				// shirt number text again gives 0.
		    				int number = 0;
		    				try { number = Integer.valueOf(listTeam.get(i).getNumber()); } catch (NumberFormatException e) {}
		    				Player tmp = new Player(i,number,mTeam.mColor);
		    				tmp.setName(listTeam.get(i).getName());
		    				tmp.setPosition(listTeam.get(i).getPosition());
		    				tmp.setPlacePosX(listTeam.get(i).getPlacePosX());
		    				tmp.setPlacePosY(listTeam.get(i).getPlacePosY());
		    				tmp.setBitmapName(listTeam.get(i).getBitmapName());
		    				tmp.setBitmap(listTeam.get(i).getBitmap());
		    				mTeam.PlayerList.add(tmp);
		    			}
		   					
						// Same rebuild as the save button, but the third argument here is false.
						mTeam.SaveTeamAsJsn(mContext, etTeamName.getText().toString(), false);
				    	//Daten mitgeben
						Bundle extras = getIntent().getExtras();
						extras.putString("TeamName",etTeamName.getText().toString());
		    		 	// Einen neuen Intent aufmachen
		    		 	Intent mIntent = new Intent();
		    		 	// Daten in Bundle dem Intent zuweisen
		    		 	mIntent.putExtras(extras);
		    			// Resultat ist OK
						setResult(1, mIntent);
						break;
					}
				}
			};
			new AlertDialog.Builder(mContext).setMessage("Save File ?").setPositiveButton("Yes", dialogClickListener)
			    .setNegativeButton("No", dialogClickListener).show();
			
			
    	}else{
    		// Other keys, and Back when there are no edits, go to the default handling (for Back
    		// this finishes the activity); true is returned.
    		super.onKeyDown(keyCode, event);
    		return true;
    	}
    	// Reached only after the save prompt has been shown.
    	return false;
    }

	/**
	 * Clears every row's flag; callers refresh the adapter themselves.
	 */
	public void resetFocus(){
        for (int i = 0; i < listTeam.size(); i++) {
        	listTeam.get(i).setmIsFocus(false);
        }
	}

	/**
	 * Scans all rows and keeps the last focused index, or -1 for an empty list or no selection;
	 * for example, flags false, true, false give 1.
	 */
	public int getFocus(){
        int index = -1;
        for (int i = 0; i < listTeam.size(); i++) {  
        	if(listTeam.get(i).getmIsFocus()){
        		index = i;
        	}
        }
        return index;
	}
}
