/*
 * Opens the board on a PositionField, with no ball or markers, to place the players of one team.
 * The team named by the "TeamName" intent extra is loaded into the upper team and saved back under
 * the same name whenever the activity stops. The lower team gets 0 players. Its one menu item
 * passes its id to the board view's setViewParameter.
 */
package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.SeekBar;

import com.ixviDor.TeamEdit.Team;
import com.albetix.DUColor;

public class PositionActivity extends Activity {

	private Context mContext;
	private Ball mBall;
	private PositionField mPositionField;

	private BoardGlSurfaceView positionGLSurfaceView;
	private DrawingMarkers mDrawingMarkers;
	private String mTeamName;
	private static final int MENU_SETTINGS = Menu.FIRST;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // The starting intent must carry extras with this key; the same name is used both to load
        // and to save the team.
        mTeamName = getIntent().getExtras().getString("TeamName");
        
        mPositionField = new PositionField(this);
        mBall = null;
        mDrawingMarkers = null;

        setContentView(R.layout.boardstart); 

		positionGLSurfaceView = (BoardGlSurfaceView) findViewById(R.id.GLView);
		// The seek bar and buttons are handed to the view before BoardGlSurfaceViewStart is called
		// with the field.
		positionGLSurfaceView.sbMove = (SeekBar) findViewById(R.id.sbMove);
		positionGLSurfaceView.btPlay = (Button) findViewById(R.id.btPlay);
		positionGLSurfaceView.btPos = (Button) findViewById(R.id.btPos);
		
		positionGLSurfaceView.BoardGlSurfaceViewStart(mContext, mPositionField, mBall, mDrawingMarkers, false);
		positionGLSurfaceView.mBoardView.mTeamOben = new Team(11, new DUColor(1.0f, 0.0f, 0.0f, 1.0f));
		// The 11-player red team is only a starting object: it is replaced by whatever
		// LoadTeamAsJsn returns for this name.
		positionGLSurfaceView.mBoardView.mTeamOben = positionGLSurfaceView.mBoardView.mTeamOben.LoadTeamAsJsn(mContext, mTeamName, positionGLSurfaceView.mBoardView.mTeamOben );
		positionGLSurfaceView.mBoardView.mTeamUnten = new Team(0, new DUColor(1.0f, 0.0f, 0.0f, 1.0f));

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, writing the upper team back under the name it was loaded from.
		positionGLSurfaceView.mBoardView.mTeamOben.SaveTeamAsJsn(mContext, mTeamName, false);
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
	    return true;
	}
		    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		positionGLSurfaceView.setViewParameter(item.getItemId());
		return true;
	}
}
