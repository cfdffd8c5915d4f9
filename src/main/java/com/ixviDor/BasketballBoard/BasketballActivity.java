/*
 * Builds a basketball field, a ball and a set of drawing markers, then hands them to the GL
 * surface view from the boardstart layout together with its seek bar and two buttons. After
 * returning from settings and on each resume, the layout and surface view are rebuilt, and the old
 * view's teams (and on resume also its ball and markers) are carried into the new one. Team names
 * from the default shared preferences are compared with the names held in fields, and only a
 * changed name reloads that team from its stored JSON and places it on its half of the field. A
 * pending load flag on resume replaces the board state from a saved file.
 */
package com.ixviDor.BasketballBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.SeekBar;

import com.ixviDor.TeamEdit.Team;
import com.albetix.DUColor;

public class BasketballActivity extends Activity {

    /** Main Activity */

    private BoardGlSurfaceView basketballGLSurfaceView;
    private Context mContext;

    // Board Settings
    private BasketballField mBasketballField;
    /**
     * The initial value is replaced in onCreate by the stored "BallColor" preference before the
     * ball is built.
     */
    private int mBallColor = 0xFF0F0F0F;
    /**
     * Captured from the old view just before a rebuild, so an unchanged team can be put back into
     * the new view.
     */
    private Team mTeamUp;                           // Team stored at begin
    private Team mTeamDown;                         // Team stored at begin
    /**
     * Compared with the "TeamUp"/"TeamDown" preferences to decide whether a team must be reloaded.
     */
    private String TeamNameUp;                      // TeamName to Check Change
    private String TeamNameDown;                    // TeamName to Check Change
    private Ball mBall;                             // Ball for Basketball

    /** Miscellaneous */
    private DrawingMarkers mDrawingMarkers;         // Drawing Tools


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Preferences Einlesen
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        // The ball is placed at the field centre, half of mBreite on X and half of mLaenge on Y.
        mBasketballField = new BasketballField(this);
        mBallColor = mPref.getInt("BallColor", 0xFFFF000F);  // Read actual Ball Color

        // Create Ball
        mBall = new Ball(0, 0, new DUColor(mBallColor));
        mBall.setPlacePosX(mBasketballField.mBreite / 2.0);
        mBall.setPlacePosY(mBasketballField.mLaenge / 2.0);

        // Create Drawing Marker
        mDrawingMarkers = new DrawingMarkers();

        // The seek bar and both buttons are put into the view's fields before the start call, the
        // same sequence repeated in onActivityResult and onResume.
        setContentView(R.layout.boardstart);
        basketballGLSurfaceView = (BoardGlSurfaceView) findViewById(R.id.GLView);
        basketballGLSurfaceView.sbMove = (SeekBar) findViewById(R.id.sbMove);
        basketballGLSurfaceView.btPlay = (Button) findViewById(R.id.btPlay);
        basketballGLSurfaceView.btPos  = (Button) findViewById(R.id.btPos);

        basketballGLSurfaceView.BoardGlSurfaceViewStart(mContext, mBasketballField, mBall, mDrawingMarkers, true);
        // Placeholder names: onResume runs after onCreate, and unless a preference holds exactly
        // these strings, it finds them different from the stored names (default "DefaultTeam") and
        // loads both teams on the first resume.
        TeamNameUp = "TeamNameUp";
        TeamNameDown = "TeamNameDown";
    }

    /**
     * Request code 1 is used both by this menu entry and by startSettings, and onActivityResult
     * reacts only to code 1.
     */
    private static final int MENU_SETTINGS = Menu.FIRST;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);           // Call the onCreateOptionsMenu method of the super class
        menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones other than settings.
        if (item.getItemId() == MENU_SETTINGS) {
            Intent myIntent = new Intent(mContext, SettingsActivity.class);
            startActivityForResult(myIntent, 1);
        }
        return true;
    }

    public void startSettings() {
        Intent myIntent = new Intent(mContext, SettingsActivity.class);
        startActivityForResult(myIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so any return from the settings screen rebuilds the
        // view.
        if (requestCode == 1) {
                // Teams are taken from the current view before setContentView replaces it, since
                // the new view is built afresh.
                mTeamUp = basketballGLSurfaceView.mBoardView.mTeamOben;
                mTeamDown = basketballGLSurfaceView.mBoardView.mTeamUnten;
                setContentView(R.layout.boardstart);
                basketballGLSurfaceView = (BoardGlSurfaceView) findViewById(R.id.GLView);
                basketballGLSurfaceView.sbMove = (SeekBar) findViewById(R.id.sbMove);
                basketballGLSurfaceView.btPlay = (Button) findViewById(R.id.btPlay);
                basketballGLSurfaceView.btPos  = (Button) findViewById(R.id.btPos);
                basketballGLSurfaceView.BoardGlSurfaceViewStart(mContext, mBasketballField, mBall, mDrawingMarkers, true);
                // Preferences Einlesen
                SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                if(!TeamNameUp.equals(mPref.getString("TeamUp", "DefaultTeam"))) {
                    TeamNameUp = mPref.getString("TeamUp", "DefaultTeam");
                    // A new 11-player team is created and passed to LoadTeamAsJsn, whose result
                    // replaces it before it is placed with the field length and width.
                    basketballGLSurfaceView.mBoardView.mTeamOben = new Team(11, new DUColor(1.0f, 0.0f, 0.0f, 1.0f));
                    basketballGLSurfaceView.mBoardView.mTeamOben = basketballGLSurfaceView.mBoardView.mTeamOben.LoadTeamAsJsn(mContext, TeamNameUp, basketballGLSurfaceView.mBoardView.mTeamOben);
                    basketballGLSurfaceView.mBoardView.mTeamOben.TeamPlaceUp(mBasketballField.mLaenge, mBasketballField.mBreite);
                }else{
                    // Name unchanged, so the team captured from the old view is restored
                    // unchanged.
                    basketballGLSurfaceView.mBoardView.mTeamOben = mTeamUp;
                }
                // onResume runs after this method, and because TeamNameUp and TeamNameDown are
                // already updated here, it keeps the teams chosen here.
                if(!TeamNameDown.equals(mPref.getString("TeamDown", "DefaultTeam"))) {
                    TeamNameDown = mPref.getString("TeamDown", "DefaultTeam");
                    basketballGLSurfaceView.mBoardView.mTeamUnten = new Team(11, new DUColor(1.0f, 0.0f, 0.0f, 1.0f));
                    basketballGLSurfaceView.mBoardView.mTeamUnten = basketballGLSurfaceView.mBoardView.mTeamUnten.LoadTeamAsJsn(mContext, TeamNameDown, basketballGLSurfaceView.mBoardView.mTeamUnten);
                    basketballGLSurfaceView.mBoardView.mTeamUnten.TeamPlaceDown(mBasketballField.mLaenge, mBasketballField.mBreite);
                }else{
                    basketballGLSurfaceView.mBoardView.mTeamUnten = mTeamDown;
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old view's teams, ball, markers and load flag are read before the layout is set
        // again, as the new view starts without them.
        mTeamUp = basketballGLSurfaceView.mBoardView.mTeamOben;
        mTeamDown = basketballGLSurfaceView.mBoardView.mTeamUnten;
        mBall = basketballGLSurfaceView.mBoardView.mBall;
        mDrawingMarkers = basketballGLSurfaceView.mBoardView.mDrawingMarkers;
        boolean mStartLoadActivity = basketballGLSurfaceView.mBoardView.mStartLoadActivity;
        // Preferences Einlesen
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A new field is built on every resume, so the team placements below use its current
        // length and width.
        mBasketballField = new BasketballField(this);
        setContentView(R.layout.boardstart);
        basketballGLSurfaceView = (BoardGlSurfaceView) findViewById(R.id.GLView);
        basketballGLSurfaceView.sbMove = (SeekBar) findViewById(R.id.sbMove);
        basketballGLSurfaceView.btPlay = (Button) findViewById(R.id.btPlay);
        basketballGLSurfaceView.btPos  = (Button) findViewById(R.id.btPos);
        basketballGLSurfaceView.BoardGlSurfaceViewStart(mContext, mBasketballField, mBall, mDrawingMarkers, true);

        if(!TeamNameUp.equals(mPref.getString("TeamUp", "DefaultTeam"))) {
            TeamNameUp = mPref.getString("TeamUp", "DefaultTeam");
            // Here a 5-player team is built and Set_5 is called before loading, unlike the
            // 11-player team in onActivityResult; the lower team starts blue instead of red.
            basketballGLSurfaceView.mBoardView.mTeamOben = new Team(5, new DUColor(1.0f, 0.0f, 0.0f, 1.0f));
            basketballGLSurfaceView.mBoardView.mTeamOben.Set_5();
            basketballGLSurfaceView.mBoardView.mTeamOben = basketballGLSurfaceView.mBoardView.mTeamOben.LoadTeamAsJsn(mContext, TeamNameUp, basketballGLSurfaceView.mBoardView.mTeamOben);
            basketballGLSurfaceView.mBoardView.mTeamOben.TeamPlaceUp(mBasketballField.mLaenge, mBasketballField.mBreite);
        }else{
            basketballGLSurfaceView.mBoardView.mTeamOben = mTeamUp;
        }
        if(!TeamNameDown.equals(mPref.getString("TeamDown", "DefaultTeam"))) {
            TeamNameDown = mPref.getString("TeamDown", "DefaultTeam");
            basketballGLSurfaceView.mBoardView.mTeamUnten = new Team(5, new DUColor(0.0f, 0.0f, 1.0f, 1.0f));
            basketballGLSurfaceView.mBoardView.mTeamUnten.Set_5();
            basketballGLSurfaceView.mBoardView.mTeamUnten = basketballGLSurfaceView.mBoardView.mTeamUnten.LoadTeamAsJsn(mContext, TeamNameDown, basketballGLSurfaceView.mBoardView.mTeamUnten);
            basketballGLSurfaceView.mBoardView.mTeamUnten.TeamPlaceDown(mBasketballField.mLaenge, mBasketballField.mBreite);
        }else{
            basketballGLSurfaceView.mBoardView.mTeamUnten = mTeamDown;
        }
        // The flag is cleared on the new view so the saved file is loaded only once per request.
        if(mStartLoadActivity) {
            basketballGLSurfaceView.mBoardView.mStartLoadActivity = false;

            // An empty stored name means no file was chosen. Otherwise the ".png" name maps to its
            // board file, e.g. "play.png" becomes "play.ajsn".
            String ActFileName = mPref.getString("LoadFileName", "");
            if(!ActFileName.equals("")){
                ActFileName = ActFileName.replace(".png", ".ajsn");
                StorageFile storageFile = new StorageFile();
                storageFile = storageFile.LoadStorage(ActFileName);
                // On a null result the teams set above are kept; on success the ball, both teams,
                // buttons and markers are replaced, the move index goes back to 0 and a redraw is
                // requested.
                if(storageFile != null) {
                    basketballGLSurfaceView.mBoardView.mBall = storageFile.mBall;
                    basketballGLSurfaceView.mBoardView.mTeamOben = storageFile.mTeamOben;
                    basketballGLSurfaceView.mBoardView.mTeamUnten = storageFile.mTeamUnten;
                    basketballGLSurfaceView.mBoardView.mGlButtons = storageFile.mGlButtons;
                    basketballGLSurfaceView.mBoardView.mDrawingMarkers = storageFile.mDrawingMarkers;
                    basketballGLSurfaceView.mBoardView.mActMove = 0;
                    basketballGLSurfaceView.requestRender();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // switch off Activity
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a Yes/No dialog and returns without the superclass handling; only Yes calls
        // finish, and No just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Exit Basketball Board ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
