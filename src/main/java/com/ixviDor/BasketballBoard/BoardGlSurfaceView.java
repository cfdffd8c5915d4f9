/*
 * Hosts BoardView as the OpenGL renderer and turns touch events into edits of the board: dragging
 * players, drawing and deleting arrows, and opening settings, saving or loading.
 * BoardGlSurfaceViewStart must run once, after sbMove, btPlay and btPos have been assigned,
 * because it uses all three without checks and creates mBoardView, which onTouchEvent needs. The
 * field status drives a small state machine. A tap that opens the on-board buttons switches to
 * CheckButtons, and the next ACTION_DOWN picks a mode by button index. The one-shot modes
 * (Settings, SaveJsn, LoadJsn) are carried out on the following ACTION_UP.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixviDor.TeamEdit.Player;
import com.albetix.DUColor;

public class BoardGlSurfaceView extends GLSurfaceView  {

    public BoardView mBoardView = null;
    
    public Context mContext; 
    private static final int MENU_SETTINGS = Menu.FIRST;
	/**
	 * A previous position of (0, 0) counts as "not set yet", and the next event seeds it.
	 */
	private float mDownX = 0, mDownY = 0, mPreviousX, mPreviousY;
	public  SharedPreferences mPref;
	/**
	 * Set on every ACTION_DOWN that does not hit a button or arrow mode. While it is non-null,
	 * ACTION_MOVE drags this player.
	 */
	private Player mPlayer = null;
	private float worldX = 0, worldY = 0;
	
	/**
	 * The arrow currently being extended in DrawArrowEnd, or the arrow last looked up in
	 * DeletArrow.
	 */
	private Arrow mArrow = null;
	
	public enum Status {DrawAll, MovePlayer, DrawArrowStart, DrawArrowEnd, DeletArrow, CheckButtons, Settings, SaveJsn, LoadJsn}; 
	private Status status;
	/**
	 * Pixel threshold on either axis before ACTION_MOVE adds another arrow point.
	 */
	private int mLineTuning = 2;
	private int mLineColor = 0xFF000000;
	/**
	 * Read from an int preference and widened to double.
	 */
	private double mArrowSize = 1;
	
	public SeekBar sbMove = null;
	public Button btPlay = null;
	public Button btPos = null;
	private Thread mPlayThread = null;
	
	/**
	 * GLSurfaceView requires the client version to be set before setRenderer(), which happens
	 * later in BoardGlSurfaceViewStart.
	 */
	public BoardGlSurfaceView(Context context, AttributeSet attrs) {
    	super(context, attrs);  
    	mContext = context;
	   	this.setEGLContextClientVersion(1);	
    }

	/**
	 * GLSurfaceView allows setRenderer() only once, so this method must not be called twice on the
	 * same view.
	 */
	public void BoardGlSurfaceViewStart(Context context, PlayingField mBasketballField, Ball mBall, DrawingMarkers mDrawingMarkers, boolean UseButtons){
		 
		mBoardView = new BoardView(context, mBasketballField, mBall, mDrawingMarkers, UseButtons);				
		this.setRenderer(mBoardView);
		// A frame is drawn only after requestRender().
		this.setRenderMode(RENDERMODE_WHEN_DIRTY);
						
		
		mPref = PreferenceManager.getDefaultSharedPreferences(context);
		mLineTuning = mPref.getInt("sbLineTuning", 2);	
		mLineColor = mPref.getInt("LineColor", 0xFF000000);
		mArrowSize = mPref.getInt("sbArrowSize", 2);
		
		status = Status.DrawAll;
		
		// The animation controls stay hidden until an arrow mode is picked.
		sbMove.setVisibility(SeekBar.GONE);
		sbMove.setOnSeekBarChangeListener( new SeekBarListener());
		sbMove.setMax(mPref.getInt("sbAnimationFrames", 100));		
		// Keeps mEndMove equal to the slider maximum. With the default of 100, playback stops
		// after step 99.
		mBoardView.mEndMove = sbMove.getMax();
				
		btPlay.setVisibility(SeekBar.GONE);	
		btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	
				// Playback runs from the current move up to mEndMove - 1, sleeping between frames.
				// At 100 frames and the default 10 ms, that is about one second. Each
				// setProgress() updates mActMove through SeekBarListener. A tap during a playback
				// starts no second one.
				if (mPlayThread != null && mPlayThread.isAlive()) return;
				mPlayThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                    	// Playback resumes from wherever the slider currently stands, not from
                    	// zero.
                    	int StartMove = mBoardView.mActMove;
                    	int sleepTime = mPref.getInt("sbAnimationSpeed", 10);
    					for (int i = StartMove; i < mBoardView.mEndMove; i++) {
    						sbMove.setProgress(i);						
    						requestRender();	
    						try {
								Thread.sleep(sleepTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}								
    					}									
                    }
                });
				mPlayThread.start();	          	 
            }
    	});	
		
        // Spieler auf Endposition bringen
		btPos.setVisibility(SeekBar.GONE);	
		btPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// The view then returns to the button menu: mDrawButtons is set and status becomes
            	// CheckButtons, so the next tap is read as a button choice.
            	mBoardView.PlayerMoveToPlace();
				mBoardView.mDrawButtons = true;
	        	status = Status.CheckButtons;
				sbMove.setVisibility(SeekBar.GONE);
				btPlay.setVisibility(SeekBar.GONE);
				btPos.setVisibility(SeekBar.GONE);
				requestRender();
	          	 
            }
    	});
	}
	
	/**
	 * Only MENU_SETTINGS does anything; any other mode is ignored.
	 */
	public void setViewParameter( int ViewMode   )
	{
		switch (ViewMode) {		
		case MENU_SETTINGS:
		    
			new Thread(new Runnable() {
	                @Override
	                public void run() {
	                	
	                	Intent myIntent = new Intent(mContext, SettingsActivity.class);
	        		    mContext.startActivity(myIntent);
	                }
	            }).start();				
			
			requestRender();
			break;		
		default:
			break;			
		}				
	}		
	
	@Override
    public boolean onTouchEvent(MotionEvent e) {
		
        float x = e.getX();
        float y = e.getY();
        
        // Seeds the previous position on the first event, so the first ACTION_MOVE does not
        // measure a jump from (0, 0).
        if( mPreviousX == 0 && mPreviousY == 0){
        	mPreviousX = x;
        	mPreviousY = y;
        }
        
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:

        	mDownX = x;
            mDownY = y;
            
            worldX = 0;
    		worldY = 0;
    		
    		// BoardView converts screen pixels into court coordinates. Both of its functions take
    		// x and y.
    		worldX = mBoardView.ScreenToWrldX(x,  y);	
    		worldY = mBoardView.ScreenToWrldY(x,  y);
    		
    		if( status ==  Status.CheckButtons){

				mBoardView.mDrawButtons = false;
				 // Button gedrückt			
	    		int buttonInd = mBoardView.mGlButtons.getButtonIndex(worldX, worldY);
	    		
				if (buttonInd < 0) {
					status = Status.DrawAll; sbMove.setVisibility(SeekBar.GONE); btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); this.invalidate();
				} else if (buttonInd == 0) {
					status = Status.Settings; 	sbMove.setVisibility(SeekBar.GONE);  btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); this.invalidate();		
				} else if (buttonInd == 1) {
					status = Status.DrawAll;   	sbMove.setVisibility(SeekBar.GONE); btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); this.invalidate();	           	
				} else if (buttonInd == 2) {
					status = Status.DeletArrow;  sbMove.setVisibility(SeekBar.VISIBLE);  btPlay.setVisibility(SeekBar.VISIBLE); btPos.setVisibility(SeekBar.VISIBLE); sbMove.setProgress(0); this.invalidate();		
				} else if (buttonInd == 3) {
					status = Status.DrawArrowStart;   sbMove.setVisibility(SeekBar.VISIBLE);  btPlay.setVisibility(SeekBar.VISIBLE); btPos.setVisibility(SeekBar.VISIBLE); sbMove.setProgress(0); this.invalidate();		
				} else if (buttonInd == 4) {
					status = Status.SaveJsn;   sbMove.setVisibility(SeekBar.GONE);  btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); sbMove.setProgress(0); this.invalidate();		
				} else if (buttonInd == 5) {
					status = Status.LoadJsn; sbMove.setVisibility(SeekBar.GONE);  btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); this.invalidate();		
				} else {
					status = Status.DrawAll; sbMove.setVisibility(SeekBar.GONE);  btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); this.invalidate();
				}								
				requestRender();
    		} else if( status == Status.DrawArrowStart){ // Neuen Punkt am Pfeil anlegen
    			
    			sbMove.setProgress(0);    			
    			
    			// DrawButtons decides whether this tap opens the button menu. If it does not, a
    			// new arrow starts at the tap point.
    			mBoardView.mDrawButtons = mBoardView.DrawButtons(worldX, worldY);
    			
    			if( mBoardView.mDrawButtons == true ){
    				sbMove.setVisibility(SeekBar.GONE); btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); 
    				status = Status.CheckButtons;
    				requestRender();
    			} else {    			
	    			mArrow = new Arrow(worldX,  worldY, new DUColor(mLineColor), mArrowSize);
	    			// The arrow is added right away, so it is drawn while ACTION_MOVE extends it.
	    			// In DrawArrowEnd, ACTION_UP sets its end point and switches back to
	    			// DrawArrowStart for the next arrow.
	    			mBoardView.mDrawingMarkers.AddArrow(mArrow);
	    			status = Status.DrawArrowEnd; 
				}
    			
    		}else if( status == Status.DeletArrow){ // Pfeil löschen 
    			// Removes the arrow with a point within 6 units of the tap. If no arrow is near,
    			// the tap may open the button menu instead. After a deletion the mode stays
    			// DeletArrow.
    			mArrow = mBoardView.mDrawingMarkers.FindNearestArrow(worldX, worldY);
    			if( mArrow == null ){
    				mBoardView.mDrawButtons = mBoardView.DrawButtons(worldX, worldY);
        			
        			if( mBoardView.mDrawButtons == true ){
        				sbMove.setVisibility(SeekBar.GONE); btPlay.setVisibility(SeekBar.GONE); btPos.setVisibility(SeekBar.GONE); 
        				status = Status.CheckButtons;
        				requestRender();
        			}
    			} else {
    				mBoardView.mDrawingMarkers.DelArrow(mArrow);
    				requestRender();
    			}    	    		
        		
    		} else {
	    		// A hit player is kept in mPlayer for dragging. A miss leaves mPlayer null and
	    		// lets the tap open the button menu.
	    		mPlayer = mBoardView.FindNearestPlayer(worldX, worldY);
	    		mBoardView.mDrawButtons = false;	    		
	    		if( mPlayer == null ) {    			
	    			// Button gedrückt
	    			mBoardView.mDrawButtons = mBoardView.DrawButtons(worldX, worldY);
	    			if( mBoardView.mDrawButtons == true){
	    				status = Status.CheckButtons;	    				    				    				
	    			}
	    		} else {
	    			// Spieler gedrückt
	    			status = Status.DrawAll;
	    		}	    	
	    		
	    		requestRender();
    		}
    		return true;
	
        case MotionEvent.ACTION_MOVE:
        	
            // These deltas are measured from the previous event, which is stored at the end of
            // this method.
            float dx = mPreviousX - x;          
            float dy = mPreviousY - y;
            
            worldX = 0;
    		worldY = 0;
            
            worldX = mBoardView.ScreenToWrldX(x,  y);	
    		worldY = mBoardView.ScreenToWrldY(x,  y);
    		
            // A grabbed player follows the finger every time, with no threshold.
            if( mPlayer != null ){
            	// Player verschieben
            	mPlayer.setPlacePosX(worldX);
    		    mPlayer.setPlacePosY(worldY);
    		    requestRender();
            } else {
	           	if( status == Status.DrawArrowEnd ){ // Pfeil Bearbeiten
	           		// A point is added only when one axis moved more than mLineTuning pixels since
	           		// the last added point: until then mPreviousX/Y stay where they are.
	           		if( mArrow != null && (Math.abs(dx) > mLineTuning || Math.abs(dy) > mLineTuning) ){
		           		mArrow.SetArrowPnt(worldX, worldY);
		           		requestRender();
	           		} else {
	           			return true;
	           		}
	           	}
            }
            
    		break;
    		
        case MotionEvent.ACTION_UP:
        	
            // Here the deltas are measured from the touch-down point, giving the length of the
            // whole swipe.
            dx = mDownX - x;          
            dy = mDownY - y;
            
            worldX = 0;
    		worldY = 0;
    		
    		worldX = mBoardView.ScreenToWrldX(x,  y);	
    		worldY = mBoardView.ScreenToWrldY(x,  y);
    		
           	if( status == Status.DrawArrowEnd  &&  mArrow != null ){   
           		
           		mArrow.SetArrowEndpt(worldX, worldY);
           		status = Status.DrawArrowStart; 
           		requestRender();    			
           	}
        	
        	// Rotation by swipe happens only when the Field preference contains "Scroll", no
        	// player was grabbed and the swipe is longer than 40 px. From mode 0 any swipe goes to
        	// 1. Otherwise dx > 0 (the finger moved left) steps up and dx ≤ 0 steps down. Example:
        	// mode 3 and a left swipe gives 4, which wraps to 0. Mode 1 and a right swipe gives 0.
        	if( status == Status.DrawAll ){ 
        		String mPlayingField = mPref.getString("Field", "Full");        		
        		if( mPlayingField.contains("Scroll") && mPlayer == null  ){
	        		if ((float) Math.hypot(dx, dy) > 40) {
	        			if (mBoardView.mOrientationMode == 0) {
	        				mBoardView.mOrientationMode++;
	        			} else if( dx > 0 && mBoardView.mOrientationMode > 0 ) {
	        				mBoardView.mOrientationMode++;
	        			} else {
	        				mBoardView.mOrientationMode--;
	        			}  	
	        			
	        			if( mBoardView.mOrientationMode > 3){
	        				mBoardView.mOrientationMode = 0;
	        			} else if( mBoardView.mOrientationMode < 0){
	        				mBoardView.mOrientationMode = 1;
	        			}
	        			
	        		}
        		}
        		requestRender();
        		
        	} else if( status == Status.Settings ){
        		 Intent myIntent = new Intent(mContext, SettingsActivity.class);
        		 mContext.startActivity(myIntent);       		
        		status = Status.DrawAll;        		
        	}  else if( status == Status.SaveJsn){
        		
        		
        		String mPgnFileName = "";
				// The snapshot holds the board's current ball, teams, buttons and markers as they
				// are assigned here.
				StorageFile mStorageFile = new StorageFile();
				mStorageFile.mBall = mBoardView.mBall;
				mStorageFile.mTeamOben = mBoardView.mTeamOben;
				mStorageFile.mTeamUnten = mBoardView.mTeamUnten;
				mStorageFile.mGlButtons = mBoardView.mGlButtons;
				mStorageFile.mDrawingMarkers = mBoardView.mDrawingMarkers;
				
				String PrefDir = mContext.getApplicationInfo().dataDir + "/shared_prefs";
				
				// The storage count preference (default 25) and the shared_prefs directory are
				// passed to FindNextNewAjsnFile to choose the file name.
				int StmNum = mPref.getInt("sbStorageNum", 25);
				mPgnFileName = mStorageFile.FindNextNewAjsnFile(PrefDir, mContext, StmNum);
				
				// The chosen name is written with a synchronous commit() before saving. A failed
				// save is only reported by a toast; mSavePgn and mPgnFileName are set either way.
				SharedPreferences.Editor editor = mPref.edit();
				editor.putString("SaveFileName", mPgnFileName);
				editor.commit();				
				// Spielzug Speichern
				if (!mStorageFile.SaveStorage(mPgnFileName)) Toast.makeText(mContext, "File not saved", Toast.LENGTH_LONG).show();	
				
				mBoardView.mSavePgn = true;
				mBoardView.mPgnFileName = mPgnFileName;
                  
                status = Status.DrawAll;
                
                requestRender();  	
        		
        	} else if( status == Status.LoadJsn){
        		// The flag is set before LoadPgnGridActivity starts, so BoardView can see that a
        		// load was requested.
        		mBoardView.mStartLoadActivity = true;
				Intent myIntent = new Intent(mContext, LoadPgnGridActivity.class);
	    		mContext.startActivity(myIntent);       		
	    		status = Status.DrawAll;
	    		
	    		requestRender();
				
        	}

    		break;

        // These actions fall through to update the previous position and return true.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_POINTER_UP:
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            break;

        default:
            // Unhandled actions return false and leave the previous position unchanged.
            return false;
        }
        
        // Stored for the next ACTION_MOVE delta. The early return in DrawArrowEnd skips this step.
        mPreviousX = x;
        mPreviousY = y;
        this.invalidate();
        return true;
}
	
	/**
	 * Copies the slider position into mActMove, which the renderer uses to pick the animation
	 * step. This happens for user drags and for the setProgress() calls made by the play thread.
	 */
	private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,	boolean fromUser) {

			mBoardView.mActMove = progress;
			if (progress > 0) {
				// btPos is made visible for any progress value, including 0.
				btPos.setVisibility(SeekBar.VISIBLE);
			} else {
				btPos.setVisibility(SeekBar.VISIBLE);
			}

			requestRender();

		}

		/**
		 * No action on drag start or end; onProgressChanged handles every update.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	}

}
