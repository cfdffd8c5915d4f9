/*
 * Edit screen for one player's name, number, position and picture. Starting values come from the
 * launching intent's extras, and the edited values go back under the same keys. Tapping the
 * picture opens ImageFolderActivity; when it returns result code 1, the chosen file is decoded and
 * shown. The picture and its file name survive screen recreation through onSaveInstanceState. Save
 * returns result 1 with the edits, and Revert returns RESULT_CANCELED with the original extras.
 */
package com.ixviDor.TeamEdit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixviDor.ImageFolder.ImageFolderActivity;
import com.ixviDor.R;
import com.albetix.BitmapUtils;

//PlayerName 넘어온 값	
//PlayerNumber 넘어온값
//PlayerPosition 넘어온 값
//PlayerBitmap 넘어온 값

public class PlayerActivity extends Activity {
	
	private EditText etName;
	private EditText etNumber;
	private EditText etPosition;
	
	private ImageView ivPlayer;
	
	BitmapUtils bitmapUtils=new BitmapUtils();
	
	/**
	 * Only the picture and its file name change after onCreate; the three text values serve only
	 * to fill the edit fields.
	 */
	String mPlayerName;
	String mPlayerNumber;
	String mPlayerPosition;
	Bitmap mPlayerBitmap;
	String mPlayerBitmapName;
	
	
	private ImageButton ibSave;
	private ImageButton ibRevert;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);

		Bundle extras=this.getIntent().getExtras();
		mPlayerName = extras.getString("PlayerName");
		mPlayerNumber = extras.getString("PlayerNumber");
		mPlayerPosition = extras.getString("PlayerPosition");
		mPlayerBitmap=extras.getParcelable("PlayerBitmap");
		mPlayerBitmapName=extras.getString("PlayerBitmapName");
		// A picture chosen before the screen was recreated stays.
		if (savedInstanceState != null) {
			// Runs after the intent values are read, so on recreation the saved picture replaces
			// the one the caller passed in.
			mPlayerBitmap=savedInstanceState.getParcelable("PlayerBitmap");
			mPlayerBitmapName=savedInstanceState.getString("PlayerBitmapName");
		}
		// Name 설정
		etName=(EditText)findViewById(R.id.etName);
		etName.setText(mPlayerName);
		
		// Number 설정
		etNumber=(EditText)findViewById(R.id.etNumber);
		etNumber.setText(mPlayerNumber);
		
		// Position 설정
		etPosition=(EditText)findViewById(R.id.etPosition);
		etPosition.setText(mPlayerPosition);
		
		ivPlayer = (ImageView)findViewById(R.id.ivPlayer);
		ivPlayer.setImageBitmap(mPlayerBitmap);
		
		ivPlayer.setOnClickListener(new View.OnClickListener(){
    		@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(getApplicationContext(),ImageFolderActivity.class); 
				// The key is spelled "initalPath" and must match what the picker reads.
				// onActivityResult checks only the result code, not this request code 1.
				myIntent.putExtra("initalPath", mPlayerBitmapName);
				myIntent.putExtra("AllBitmap", false);
				startActivityForResult(myIntent,1);
			}
    	});
		
		ibSave=(ImageButton)findViewById(R.id.ibSavePlayer);
		ibSave.setOnClickListener(new View.OnClickListener(){
    		@Override
			public void onClick(View arg0) {
    			// Starts from the launching extras, so any keys the caller sent besides these five
    			// go back unchanged.
    			Bundle bundle=getIntent().getExtras();
    			
    			String PlayerName=etName.getText().toString();
    			bundle.putString("PlayerName", PlayerName);
    			
    			String PlayerNumber=etNumber.getText().toString();
    			bundle.putString("PlayerNumber", PlayerNumber);
    			
    			String PlayerPosition=etPosition.getText().toString();
    			bundle.putString("PlayerPosition", PlayerPosition);
    			
    			// The picture and its name come from the fields, not the views, so they reflect
    			// the latest pick or the restored state.
    			bundle.putParcelable("PlayerBitmap", mPlayerBitmap);
    			bundle.putString("PlayerBitmapName", mPlayerBitmapName);
    
    			Intent mIntent=new Intent();
    			mIntent.putExtras(bundle);
    			// Result code 1 means the changes were saved. Revert uses RESULT_CANCELED.
    			setResult(1, mIntent);
    			finish();
    			
			}
    	});
		
		ibRevert=(ImageButton)findViewById(R.id.ibRevert);
		ibRevert.setOnClickListener(new View.OnClickListener(){
    		@Override
			public void onClick(View arg0) {
    			// The original extras go back untouched, so the caller sees its own values again.
    			Bundle bundle=getIntent().getExtras();

    			Intent mIntent=new Intent();
    			mIntent.putExtras(bundle);
    			setResult(RESULT_CANCELED, mIntent);
    			finish();
			}
    	});
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the picture and its name are stored here; the text fields are not.
		outState.putParcelable("PlayerBitmap", mPlayerBitmap);
		outState.putString("PlayerBitmapName", mPlayerBitmapName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);	     
	    // Any other result, including a cancelled picker, keeps the current picture.
	    if(resultCode == 1)	{
	    	Bundle extras = data.getExtras();
	    	String BitmapName= extras.getString("SelectFileName");
	    	mPlayerBitmap=BitmapUtils.decodeBitmapCalculate(BitmapName);
	    	ivPlayer.setImageBitmap(mPlayerBitmap);
	    	// Storing the name lets the next picker open at this file and lets Save return it.
	    	mPlayerBitmapName=BitmapName;
	    }
	}
}
